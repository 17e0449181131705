/*
 * Screen contract that RegisterWidget forwards loading, content, empty-state, login-navigation and
 * finish calls to.
 */
package com.app.register;

import com.app.model.LoadingState;
import com.app.ui.BaseView;

public interface RegisterView extends BaseView {
    void showLoadingMessage(String msg);
    LoadingState getStartProcess();
    void showContent();
    void showEmpty(String msg);
	void goToLogin();
	void finish();
}
