package com.app.yuanfenzhishu.view;

import com.app.ui.BaseView;

/**
 * “爱情真心话”开始界面（YFSplashActivity）的接口
 */
public interface SplashView extends BaseView {

  /** 开始设置问题 */
  void startQuestion();
}
