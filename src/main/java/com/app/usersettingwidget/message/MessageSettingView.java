package com.app.usersettingwidget.message;

import java.util.Map;

/**
 * 免打扰设置控件（UserSettingMessageWidget）供它的 presenter 调用的接口
 */
public interface MessageSettingView extends UserMessageView {

  /** 显示各开关的状态（开关名到是否打开） */
  void showSettings(Map<String, Boolean> settings);
}
