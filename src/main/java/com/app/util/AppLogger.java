package com.app.util;

import android.util.Log;

/**
 * 日志；DEBUG 为 false 时不输出（AppContext.init 按 AppConfig.debugMode 设置）
 */
public class AppLogger {

  public static boolean DEBUG = false;

  public static void log(String tag, String msg) {
    if (DEBUG) {
      Log.d(tag, String.valueOf(msg));
    }
  }
}
