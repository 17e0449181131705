/*
 * Host-side screen contract that receives the new credit widget's four navigation requests.
 */
package com.app.usersettingwidget.newcredit;

import com.app.ui.BaseView;

public interface NewCreditView extends BaseView{
	public void openIdentity();
	public void openBindMobile();
	public void openPostPhoto();
	public void openCreditInfo();
}
