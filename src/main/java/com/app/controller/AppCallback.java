package com.app.controller;

/**
 * 界面向应用发出的请求（开始聊天、结束游客模式）
 */
public interface AppCallback {

  /** 开始聊天 */
  void startChat();

  /** 游客结束浏览，回到应用入口 */
  void exitGuestMode();
}
