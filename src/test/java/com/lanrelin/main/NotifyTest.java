package com.lanrelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.controller.ServiceLocator;
import com.app.model.form.NotifyForm;
import com.app.model.form.ParamForm;
import com.app.model.protocol.bean.NotifiesItemB.NotifyType;
import com.app.receiver.Receiver;
import com.app.yuanfen.YAService;
import com.app.yuanfen.YFMessage;
import com.app.yuanfen.activity.ChatActivity;
import com.app.yuanfen.activity.DetailsActivity;
import com.app.yuanfen.activity.GiftReceiveActivity;
import com.app.yuanfen.activity.GreetMessageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import yuanfen.server.Store;

/** 通知打开详情、聊天或应用；消息服务把服务器的未读通知发成系统通知；服务器的聊天、招呼和礼物 */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

  @Rule public StubServerRule api = new StubServerRule();

  private Application app;
  private Store.User me;
  private Store.User hong;

  @Before
  public void twoUsers() {
    app = RuntimeEnvironment.getApplication();
    me = api.addUser("阿强", 1, "30", "北京");
    hong = api.addUser("小红", 2, "25", "上海");
  }

  @Test
  public void followerNotifyOpensDetailsOfThatUserAndMarksNotifiesRead() {
    // 小红 follows him through the app itself, so the server holds a real follow and its unread
    // notify.
    as(hong, done -> ServiceLocator.getUserDataManager().follow(me.uid, r -> done.set(true)));
    api.loginAs(me);

    // A follower notify opens that user's details. It also marks his notifies read, which the
    // store records as a notify_read relation from him to himself.
    Intent started = notify(NotifyType.NotifyFollowers.getValue());
    assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(hong.uid, ((ParamForm) started.getSerializableExtra(AppController.KEY_PARAM)).getUid());
    StubServerRule.waitFor(() -> api.store().related("notify_read", me.uid, me.uid));
    StubServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // 标记已读之后进度框关闭
    // Opening the details records a visit from him to her.
    Robolectric.buildActivity(DetailsActivity.class, started).setup();
    StubServerRule.waitFor(() -> api.store().related("visit", me.uid, hong.uid));
  }

  @Test
  public void newSenderNotifyOpensChatWithTheServersMessagesAndReplies() {
    // Her "你好" is the one message the chat must load before he replies.
    as(hong, done -> ServiceLocator.getUserDataManager().sendMessage(me.uid, "你好", r -> done.set(true)));
    api.loginAs(me);

    Intent started = notify(NotifyType.NotifyNewSender.getValue());
    assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
    Activity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
    assertEquals("小红", ((TextView) chat.findViewById(R.id.txt_top_center)).getText().toString());
    ListView list = chat.findViewById(R.id.prl_message_chat);
    StubServerRule.waitFor(() -> list.getCount() == 1);
    assertEquals("小红", text(list, 0, android.R.id.text1));

    ((TextView) chat.findViewById(R.id.edtTxt_face_moji_content)).setText("在吗");
    chat.findViewById(R.id.btn_face_moji_send).performClick();
    // His own reply makes the second row, labelled with his nickname.
    StubServerRule.waitFor(() -> list.getCount() == 2);
    assertEquals("阿强", text(list, 1, android.R.id.text1));
    assertEquals("在吗", api.store().relations("message", r -> r.from.equals(me.uid)).get(0).data);
  }

  @Test
  public void otherNotifyBringsTheAppToTheFront() {
    // Type 0 matches none of the handled types, so the notify only brings the app to the front
    // through its main intent.
    Intent started = notify(0);
    assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(Intent.ACTION_MAIN, started.getAction());
  }

  @Test
  public void messageServiceStartedWithTheAppPostsEachNewNotifyOnceAndItsTapOpensItsScreen() throws Exception {
    // Launching the app starts the message service. The recorded start intent is reused to build
    // it.
    Intent start = shadowOf(app).getNextStartedService();
    assertEquals(YAService.class.getName(), start.getComponent().getClassName());
    as(hong, done -> ServiceLocator.getUserDataManager().follow(me.uid, r -> done.set(true)));
    api.loginAs(me);
    Robolectric.buildService(YAService.class, start).create().startCommand(0, 1);
    ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));
    // The one unread follow gives exactly one system notification.
    StubServerRule.waitFor(() -> posted.size() == 1);
    Notification follow = posted.getAllNotifications().get(0);
    assertEquals("小红喜欢了你", follow.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

    // 下一次查询：关注仍未读，不再发；新的来访发一个
    api.store().relate("visit", hong.uid, me.uid, null);
    // One minute of main-looper time triggers the next query. The follow is still unread and must
    // not be posted again, while the new visit is, so the total is 2.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    StubServerRule.waitFor(() -> posted.size() >= 2);
    assertEquals(2, posted.size());

    // Tapping the follow notification opens her details and marks the notifies read.
    follow.contentIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
    Intent details = shadowOf(app).getNextStartedActivity();
    assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
    assertEquals(hong.uid, ((ParamForm) details.getSerializableExtra(AppController.KEY_PARAM)).getUid());
    StubServerRule.waitFor(() -> api.store().related("notify_read", me.uid, me.uid));

    // 已读之后：新发消息的人的第一条消息发一个通知，点击打开聊天
    api.store().relate("message", hong.uid, me.uid, "你好");
    // Once the notifies are read, her first message is posted as a third notification.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    StubServerRule.waitFor(() -> posted.size() >= 3);
    assertEquals(3, posted.size());
    // The notification is found by its text, so the test does not depend on the order of posting.
    Notification message = posted.getAllNotifications().stream()
        .filter(n -> "小红给你发来了消息".equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()))
        .findFirst().get();
    message.contentIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void greetAndGiftScreensListWhatIReceivedAndAGreetOpensChat() {
    as(hong, done -> ServiceLocator.getUserDataManager().greet(me.uid, null, r -> done.set(true)));
    // A gift worth "30" makes the gift row start with "送你一份礼物，价值30".
    api.store().relate("gift", hong.uid, me.uid, "30");
    api.loginAs(me);

    Activity greets = Robolectric.buildActivity(GreetMessageActivity.class).setup().get();
    ListView list = greets.findViewById(R.id.prl_widget_greet_message);
    StubServerRule.waitFor(() -> list.getCount() == 1);
    assertEquals("小红", text(list, 0, android.R.id.text1));
    list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    Intent chat = shadowOf(greets).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals(hong.uid, ((ParamForm) chat.getSerializableExtra(AppController.KEY_PARAM)).getUid());

    Activity gifts = Robolectric.buildActivity(GiftReceiveActivity.class).setup().get();
    ListView giftList = gifts.findViewById(R.id.prl_receive_gift);
    StubServerRule.waitFor(() -> giftList.getCount() == 1);
    assertEquals("小红", text(giftList, 0, android.R.id.text1));
    assertTrue(text(giftList, 0, android.R.id.text2).startsWith("送你一份礼物，价值30"));
  }

  /** 向 YFMessage 广播小红发来的 type 类型通知，返回它打开的 Activity */
  private Intent notify(int type) {
    NotifyForm form = new NotifyForm();
    form.setNotifyType(type);
    form.setUid(hong.uid);
    form.setNickname("小红");
    // The broadcast goes straight to the YFMessage receiver. Idling the main looper runs it, so it
    // has started its activity before this method returns.
    app.sendBroadcast(new Intent(app, YFMessage.class).putExtra(Receiver.KEY_PARAM, form));
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(app).getNextStartedActivity();
  }

  private static String text(ListView list, int position, int id) {
    return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
  }

  /** 以 user 的身份经应用执行 call，等到应答 */
  private void as(Store.User user, Consumer<AtomicBoolean> call) {
    // After her call is answered, the current user is cleared so the test's own login as him
    // starts from no user.
    api.loginAs(user);
    AtomicBoolean done = new AtomicBoolean();
    call.accept(done);
    StubServerRule.waitFor(done::get);
    ServiceLocator.getUserDataManager().setCurrentUser(null);
  }
}
