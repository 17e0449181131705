package com.app.reganswerwidget;

import com.app.ui.BaseView;

/**
 * 注册问答控件供 RegAnswerPresenter 调用的接口
 */
public interface RegAnswerView extends BaseView {

  /** 关闭界面（问答结束且没有启动流程时） */
  void finish();
}
