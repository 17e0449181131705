/*
 * Declares what the host screen of the voice greeting must offer: right-hand text and closing.
 */
package com.app.hellovoice;

import com.app.ui.BaseView;

public interface HelloVoiceActivityView extends BaseView {

	void showRightText(String rightText);

	void finish();

}
