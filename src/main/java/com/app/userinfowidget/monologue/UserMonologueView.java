package com.app.userinfowidget.monologue;

import com.app.ui.BaseView;

/**
 * 修改内心独白界面（UserMonologueActivity）的接口
 */
public interface UserMonologueView extends BaseView {

  /** 独白字数不够 */
  void showLengthTip();
}
