package com.app.pkwidget;

import com.app.model.protocol.bean.UserSimpleB;

/**
 * PK 控件（PKManWidget、PKWomanWidget）供 PKPresenter 调用的接口
 */
public interface PKView extends PKActivityView {

  /** 显示一对候选用户 */
  void showPair(UserSimpleB leftUser, UserSimpleB rightUser);

  /** 候选用户已取得 */
  void onUsersLoaded();
}
