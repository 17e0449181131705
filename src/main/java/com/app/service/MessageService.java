package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 消息服务基类<br/>
 * 应用启动后常驻，供通知 ({@code NotifyLauncher.startNotifyService}) 启动。
 */
public class MessageService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

}
