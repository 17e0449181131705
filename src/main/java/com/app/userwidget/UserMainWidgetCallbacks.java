package com.app.userwidget;

import com.app.model.protocol.UserDetailP;

/**
 * 用户主页控件（UserMainWidget）供 UserMainPresenter 调用的接口，在宿主接口 UserMainView 之上
 */
public interface UserMainWidgetCallbacks extends UserMainView {

  /** 显示当前用户的资料 */
  void bindUserDetail(UserDetailP user);

  /** 刷新 */
  void refresh();

  /** 没有取得资料 */
  void showError();

  /** 取资料出错 */
  void showErrorMessage(String message);

  /** 显示通知 */
  void showNotice(String notice);
}
