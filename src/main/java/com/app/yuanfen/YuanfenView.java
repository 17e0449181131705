/*
 * Callbacks a presenter uses to report load results, messages, greeting state and the province
 * shown to the list's screen.
 */
package com.app.yuanfen;

import android.widget.ImageView;

import com.app.ui.BaseView;

public interface YuanfenView extends BaseView {


	void showMessage(String message);

	void getDataSuccess();


	void showError(String message);


	void showSuccess(String message);


	void setGreetImage(String uid, String msg, ImageView image);


	void showEmpty();


	void showProvince(String province);


	void onGreet(String uid);

}
