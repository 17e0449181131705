/*
 * Host interface that adds resume and pause plus the widget stop and destroy callbacks on top of
 * RegAnswerView.
 */
package com.app.reganswerwidget;

/**
 * 注册问答控件（RegAnswerWidget）的宿主（Activity）接口：
 * 控件把生命周期和关闭界面转给它。
 */
public interface RegAnswerController extends RegAnswerView {

  void onResume();

  void onPause();

  /** 控件停止 */
  void onStopWidget();

  /** 控件销毁 */
  void onDestroyWidget();
}
