package com.app.usersettingwidget.newcredit;

import com.app.usersettingwidget.credit.CreditWidgetCallbacks;

/**
 * 新版诚信控件（NewCreditWidget）的接口：与 CreditWidgetCallbacks 相同，宿主接口是 NewCreditView
 */
public interface NewCreditWidgetCallbacks extends CreditWidgetCallbacks, NewCreditView {
}
