/*
 * Base broadcast receiver that hands a broadcast to NotifyLauncher, passing itself along, when the
 * broadcast carries the KEY_PARAM extra. Subclasses supply the chat and detail activity classes
 * through the two abstract methods.
 */
package com.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 通知广播接收者基类<br/>
 * 收到带通知参数的广播时交给 {@link NotifyLauncher} 打开对应的界面。
 */
public abstract class Receiver extends BroadcastReceiver {

  /** 通知参数在 Intent 中的键 */
  public static final String KEY_PARAM = "param";
  /** 通知的广播（点击消息服务发出的系统通知时） */
  public static final String ACTION_NOTIFY = "com.app.receiver.NOTIFY";

  @Override
  public void onReceive(Context context, Intent intent) {
    // A null context or intent ends the call without doing anything.
    if (context == null || intent == null) {
      return;
    }
    Bundle bundle = intent.getExtras();
    // Broadcasts with no extras, or with extras that lack KEY_PARAM, are ignored.
    if (bundle != null && bundle.containsKey(KEY_PARAM)) {
      NotifyLauncher.handleNotifyIntent(context, intent, this);
    }
  }

  /**
   * 聊天界面
   */
  public abstract Class<?> getChatActivityClass();

  /**
   * 用户详情界面
   */
  public abstract Class<?> getDetailsActivityClass();

}
