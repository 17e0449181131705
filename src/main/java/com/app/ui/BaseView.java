package com.app.ui;

/**
 * 界面接口的公共部分：请求数据过程中的界面状态。<br/>
 * 由 YFBaseActivity、BaseWidget 实现，控件转给所在的 Activity。
 */
public interface BaseView {

  /** 开始请求数据（显示进度） */
  void startRequestData();

  /** 请求结束（隐藏进度） */
  void hideProgress();

  /** 显示提示 */
  void showMessage(String message);

  /** 请求出错，message 为错误说明 */
  void showError(String message);

  /** 请求失败（没有得到应答） */
  void onRequestFailed();

  /** 网络不可用 */
  void netUnable();

  /** 界面数据需要刷新 */
  void refresh();
}
