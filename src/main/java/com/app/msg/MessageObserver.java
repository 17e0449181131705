package com.app.msg;

import android.content.Context;
import android.content.Intent;

/**
 * 消息观察者，由 {@link MsgReceiver} 通知
 */
public interface MessageObserver {

  /**
   * 收到一条消息广播
   */
  void onMessage(Context context, Intent intent);

}
