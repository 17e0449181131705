package com.app.webwidget;

import com.app.model.form.WebForm;
import com.app.ui.BaseView;

/**
 * 网页界面（宿主 Activity）接口
 */
public interface WebView extends BaseView {

  /**
   * 打开界面时传入的网页参数
   */
  WebForm getForm();

  /**
   * 显示网页标题
   */
  void showTitle(String title);

}
