package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 消息服务基类<br/>
 * 应用启动后常驻，供通知 ({@code NotifyLauncher.startNotifyService}) 启动。
 */
public class MessageService extends Service {

  /** 启动参数：类型 */
  public static final String KEY_TYPE = "type";

  private int lastType = -1;

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      lastType = intent.getIntExtra(KEY_TYPE, -1);
    }
    return START_STICKY;
  }

  /**
   * 最近一次启动的类型，未启动过为 -1
   */
  public int getLastType() {
    return lastType;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

}
