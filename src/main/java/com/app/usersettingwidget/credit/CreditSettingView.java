/*
 * Host-side screen contract that receives the credit widget's four navigation requests.
 */
package com.app.usersettingwidget.credit;

import com.app.ui.BaseView;

public interface CreditSettingView extends BaseView{
	public void openBindMobile();
	public void openIdentity();
	public void openCreditInfo();
	public void openPostPhoto();
}
