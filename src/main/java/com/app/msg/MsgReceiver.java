/*
 * Passes each broadcast it receives to the MessageObserver given at construction. A receiver made
 * with the no-argument constructor has no observer and drops every broadcast.
 */
package com.app.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息广播接收者基类，把收到的消息交给观察者
 */
public class MsgReceiver extends BroadcastReceiver {

  private MessageObserver observer = null;

  public MsgReceiver() {
  }

  public MsgReceiver(MessageObserver observer) {
    this.observer = observer;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A null intent is ignored as well.
    if (observer != null && intent != null) {
      observer.onMessage(context, intent);
    }
  }

}
