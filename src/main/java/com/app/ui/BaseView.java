package com.app.ui;

/**
 * 界面接口的公共部分：请求数据过程中的界面状态。<br/>
 * 默认什么也不做，需要时由界面实现。
 */
public interface BaseView {

  /** 开始请求数据（显示进度） */
  default void startRequestData() {
  }

  /** 请求结束（隐藏进度） */
  default void hideProgress() {
  }

  /** 显示提示 */
  default void showMessage(String message) {
  }

  /** 请求出错，message 为错误说明 */
  default void showError(String message) {
  }

  /** 请求失败（没有得到应答） */
  default void onRequestFailed() {
  }

  /** 网络不可用 */
  default void netUnable() {
  }

  /** 界面数据需要刷新 */
  default void refresh() {
  }
}
