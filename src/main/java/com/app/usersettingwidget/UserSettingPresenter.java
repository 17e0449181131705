package com.app.usersettingwidget;

import com.app.activity.base.BasePresenter;
import com.app.controller.UrlHandler;
import com.app.ui.BaseView;
import com.app.yuanfen.activity.UserMessageActivity;

/**
 * 设置：各行经导航打开对应页面，退出登录
 */
public class UserSettingPresenter extends BasePresenter {

  private UserSettingView view;

  public UserSettingPresenter(UserSettingView view) {
    this.view = view;
  }

  @Override
  public BaseView getView() {
    return view;
  }

  /** 页面导航 */
  public UrlHandler getNavigator() {
    return getAppController().getNavigator();
  }

  /** 打开消息设置（免打扰） */
  public void openMessages() {
    getAppController().openActivity(UserMessageActivity.class, null, false, -1);
  }

  /** 退出登录 */
  public void logout() {
    getNavigator().logout();
  }
}
