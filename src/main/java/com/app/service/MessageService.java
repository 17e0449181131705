package com.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.AppConfig;
import com.app.model.AppContext;
import com.app.model.form.NotifyForm;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.receiver.Receiver;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息服务基类<br/>
 * 应用启动后常驻，供通知 ({@code NotifyLauncher.startNotifyService}) 启动。
 * 用户登录时，启动后及之后每隔一段时间向服务器查询未读通知，每条新的通知发一个系统通知；
 * 点击系统通知时把该通知（NotifyForm）广播给应用的 {@link Receiver}。
 */
public class MessageService extends Service {

  /** 查询未读通知的间隔 */
  private static final int POLL_INTERVAL = 60000;
  private static final String CHANNEL_ID = "notify";
  /** 各类通知的内容，下标为 NotifiesItemB.NotifyType 的值 */
  private static final String[] NOTIFY_TEXTS = {"给你发来了通知", "给你发来了消息", "喜欢了你", "回答了你的问题", "看了你"};

  private Handler handler = null;
  private Runnable pollTask = null;
  /** 上次查询到的未读通知（类型:uid），都已发过系统通知 */
  private Set<String> posted = new HashSet<String>();
  private int notificationId = 0;

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // onStartCommand runs on every start request; the null check keeps a single poll loop.
    if (pollTask == null) {
      handler = new Handler();
      pollTask = new Runnable() {
        @Override
        public void run() {
          if (AppContext.getInstance().loggedIn) {
            requestNotifies();
          }
          // Rescheduled even when logged out, so polling resumes within one interval after login.
          handler.postDelayed(this, POLL_INTERVAL);
        }
      };
      // The first query runs at once, not after the first interval.
      handler.post(pollTask);
    }
    // The system restarts the service after killing it.
    return START_STICKY;
  }

  private void requestNotifies() {
    ServiceLocator.getUserDataManager().getUnreadNotifies(new ResultCallback<NotifiesP>() {

      @Override
      public void onResult(NotifiesP obj) {
        if (obj == null || obj.getList() == null) {
          return;
        }
        Set<String> unread = new HashSet<String>();
        for (NotifiesItemB item : obj.getList()) {
          String key = item.getType() + ":" + item.getUid();
          // Key is type:uid. A key is posted only if it was not unread in the previous poll, and
          // duplicates within one reply post once. For example, previous {2:a} and reply [2:a,
          // 3:b, 3:b] posts only 3:b.
          if (unread.add(key) && !posted.contains(key)) {
            showNotification(item);
          }
        }
        // Replaced, not merged, so a notice that leaves the unread list and later returns is
        // posted again.
        posted = unread;
      }
    });
  }

  private void showNotification(NotifiesItemB item) {
    NotifyForm form = new NotifyForm();
    form.setNotifyType(item.getType());
    form.setUid(item.getUid());
    form.setNickname(item.getNickname());
    form.setAvatar(item.getAvatar());
    // Limits the broadcast to this app's receiver.
    Intent intent = new Intent(Receiver.ACTION_NOTIFY).setPackage(getPackageName());
    intent.putExtra(Receiver.KEY_PARAM, form);
    // Used as both request code and notification id. Distinct request codes stop
    // FLAG_UPDATE_CURRENT from overwriting an earlier notification's extras, and distinct ids keep
    // notifications from replacing each other.
    int id = ++notificationId;
    PendingIntent content = PendingIntent.getBroadcast(this, id, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    AppConfig config = ServiceLocator.getAppController().getAppConfig();
    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Required on O and above. Creating an existing channel id again does not add a second
      // channel.
      manager.createNotificationChannel(
          new NotificationChannel(CHANNEL_ID, config.dialogTitle, NotificationManager.IMPORTANCE_DEFAULT));
      builder = new Notification.Builder(this, CHANNEL_ID);
    } else {
      builder = new Notification.Builder(this);
    }
    // Types outside 1..length-1 fall back to the index 0 text, so the array index never overflows.
    int type = item.getType() > 0 && item.getType() < NOTIFY_TEXTS.length ? item.getType() : 0;
    builder.setSmallIcon(config.iconResId)
        .setContentTitle(config.dialogTitle)
        .setContentText(item.getNickname() + NOTIFY_TEXTS[type])
        .setContentIntent(content)
        .setAutoCancel(true);
    manager.notify(id, builder.build());
  }

  @Override
  public void onDestroy() {
    if (handler != null) {
      // Stops the poll loop. Without this, the handler keeps rescheduling after the service is
      // gone.
      handler.removeCallbacks(pollTask);
    }
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

}
