package com.app.usersettingwidget.newcredit;

import com.app.usersettingwidget.credit.CreditSettingPresenter;

/**
 * 新版诚信控件的 presenter：与 CreditSettingPresenter 相同
 */
public class NewCreditPresenter extends CreditSettingPresenter {

  /**
   * Takes the new widget's interface, so only a new-version credit widget can drive this
   * presenter.
   */
  public NewCreditPresenter(NewCreditWidgetCallbacks view) {
    super(view);
  }
}
