package com.app.usersettingwidget;

import com.app.controller.AppController;
import com.app.model.protocol.SoftVersionP;
import com.app.ui.BaseView;

/**
 * 设置界面（UserSettingActivity）的接口
 */
public interface UserSettingView extends BaseView {

  /** 打开诚信 */
  void openCredit();

  /** 打开账号 */
  void openAccount();

  /** 正在检查新版本 */
  void onCheckingVersion();

  /**
   * 检查新版本的结果
   *
   * @param softVersionP 新版本，已是最新时为 null
   */
  void onCheckVersion(AppController appController, SoftVersionP softVersionP);
}
