/*
 * Follows registration and the onboarding flow after it against the stub server. It covers account
 * creation and its failure, the question screen saving answers, batch greeting, the man's and
 * woman's PK screens, and the greeting voice recorder. The LoadingState that registered returns
 * tracks the flow's step, and tests call proceed on it to move the flow along. next takes the
 * activity the flow started from the application's queue and checks its class. atPk seeds
 * opposite-sex users and brings the flow to the PK step, and tap sends real touch events so
 * disabled views do not react.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.controller.ServiceLocator;
import com.app.model.LoadingState;
import com.app.model.ProfileModel;
import com.app.yuanfen.activity.BatchGreetActivity;
import com.app.yuanfen.activity.HelloVoiceActivity;
import com.app.yuanfen.activity.MainActivity;
import com.app.yuanfen.activity.PKManActivity;
import com.app.yuanfen.activity.PKWomanActivity;
import com.app.yuanfen.activity.RegAnswerActivity;
import com.app.yuanfen.activity.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kankan.wheel.widget.WheelView;

import yuanfen.server.ApiServer;
import yuanfen.server.Store;

/** 注册和开始流程（问题、批量打招呼、PK、打招呼语音），对替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

  /**
   * Holds the stub server; a new instance serves each test.
   */
  @Rule
  public StubServerRule api = new StubServerRule();

  private static Intent next(Class<? extends Activity> expected) {
    // Robolectric removes each started intent as it returns it, so consecutive calls check started
    // activities in order.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    return intent;
  }

  private static <T extends Activity> T open(Class<T> activity, Intent intent) {
    return Robolectric.buildActivity(activity, intent).setup().get();
  }

  /** 注册开始的流程，它的界面为当前界面（如注册之后） */
  private static LoadingState registered() {
    return open(RegisterActivity.class, null).getStartProcess();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Reads under the store's lock because server handlers may be writing the user at the same time.
   */
  private String field(Store.User user, String name) {
    synchronized (api.store()) {
      return user.text(name);
    }
  }

  /**
   * Checked under the store's lock for the same reason as field.
   */
  private boolean greeted(Store.User from, Store.User to) {
    synchronized (api.store()) {
      return api.store().related("greet", from.uid, to.uid);
    }
  }

  @Test
  public void registeringCreatesTheAccountKeepsTheSessionAndStartsTheQuestions() {
    // No age is chosen, so the new account gets "24". After the page finishes, the session id in
    // ProfileModel must map to a female server user (sex 0) who is also the app's current user.
    // The question screen starts next.
    RegisterActivity register = open(RegisterActivity.class, null);
    register.findViewById(R.id.rdbtn_reg_gril).performClick();
    register.findViewById(R.id.btn_regist).performClick();
    StubServerRule.waitFor(register::isFinishing);
    Store.User me = api.store().session(ProfileModel.getInstance().getSid());
    assertEquals(0, me.sex());
    assertEquals("24", field(me, "age"));
    assertEquals(me.uid, ServiceLocator.getUserDataManager().getCurrentUser().getUid());
    next(RegAnswerActivity.class);
  }

  @Test
  public void failedRegistrationShowsTheServersError() {
    // With the register endpoint replaced by a failure, its message is toasted, the page stays
    // open and no session id is kept.
    api.server().add("/api/user/register", true, call -> ApiServer.fail("注册人数已满"));
    RegisterActivity register = open(RegisterActivity.class, null);
    register.findViewById(R.id.rdbtn_reg_gril).performClick();
    register.findViewById(R.id.btn_regist).performClick();
    StubServerRule.waitFor(() -> "注册人数已满".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(register.isFinishing());
    assertNull(ProfileModel.getInstance().getSid());
  }

  @Test
  public void answersAreSavedOnTheServerAndTheManGoesToPk() {
    Store.User me = api.addUser("阿明", 1, "28", "北京");
    api.loginAs(me);
    // proceed(1) leads to the question screen, which opens with six questions left.
    registered().proceed(1);
    RegAnswerActivity answers = open(RegAnswerActivity.class, next(RegAnswerActivity.class));
    assertEquals("还有6题即可完成注册", text(answers, R.id.txt_register_step_messages));
    ListView options = (ListView) answers.findViewById(R.id.noscroll_listview);
    String[] occupations = answers.getResources().getStringArray(R.array.OCCUPATION);
    // The first question lists 9 occupation options and also shows the grid view.
    assertEquals(9, options.getAdapter().getCount());
    assertEquals(View.VISIBLE, answers.findViewById(R.id.noscroll_gridview).getVisibility());
    // Option 2 answers occupation and moves to marriage; five picks of option 0 answer the rest,
    // and waiting for love_type to be set shows the save reached the server.
    options.getAdapter().getView(2, null, options).performClick();
    assertEquals("你的婚姻状况是？", text(answers, R.id.txt_register_tip_messages));
    for (int i = 1; i < 6; i++) {
      options.getAdapter().getView(0, null, options).performClick();
    }
    StubServerRule.waitFor(() -> !field(me, "love_type").isEmpty());
    assertEquals(occupations[2], field(me, "occupation"));
    assertEquals("未婚", field(me, "marriage"));
    // Once saved, the question screen finishes and the PK screen for a man starts.
    assertTrue(answers.isFinishing());
    next(PKManActivity.class);
  }

  @Test
  public void aFailedSaveOfTheAnswersShowsTheServersErrorAndStays() {
    Store.User me = api.addUser("阿明", 1, "28", "北京");
    api.loginAs(me);
    registered().proceed(1);
    // A failing update endpoint makes the screen toast the server's message, stay open and start
    // nothing else.
    api.server().add("/api/user/update", false, call -> ApiServer.fail("保存失败"));
    RegAnswerActivity answers = open(RegAnswerActivity.class, next(RegAnswerActivity.class));
    ListView options = (ListView) answers.findViewById(R.id.noscroll_listview);
    for (int i = 0; i < 6; i++) {
      options.getAdapter().getView(0, null, options).performClick();
    }
    StubServerRule.waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(answers.isFinishing());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void areaPickedWhileTheProvinceWheelStillScrollsIsACityOfThatProvince() {
    RegisterActivity register = open(RegisterActivity.class, null);
    register.findViewById(R.id.layout_register_area).performClick();
    Dialog picker = ShadowDialog.getLatestDialog();
    WheelView provinces = picker.findViewById(R.id.wheelview_first);
    ((WheelView) picker.findViewById(R.id.wheelview_second)).setCurrentItem(15); // 天津的第 16 个区
    // A DOWN then MOVE with no UP leaves the province wheel mid-scroll while its index jumps to 2.
    long t = SystemClock.uptimeMillis();
    provinces.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
    provinces.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200, 0));
    provinces.setCurrentItem(2); // 滚到河北（11 个城市），还没有松手时点确定
    // Confirming now must give a city of 河北, here 石家庄, rather than reuse the stale city index 15
    // that 河北's 11 cities cannot hold.
    picker.findViewById(R.id.linear_actionsheet_dialog_ok).performClick();
    assertEquals("河北   石家庄", text(register, R.id.txt_register_area));
  }

  @Test
  public void skippedQuestionsLeadToBatchGreetWhichGreetsTheShownUsers() {
    Store.User me = api.addUser("小美", 0, "24", "上海");
    // Eight men are added, but only six are shown and greeted.
    Store.User[] men = new Store.User[8];
    for (int i = 0; i < men.length; i++) {
      men[i] = api.addUser("阿强" + i, 1, "30", "北京");
    }
    api.loginAs(me);
    registered().proceed(0);
    // Backing out of the question screen sends the flow to batch greeting.
    open(RegAnswerActivity.class, next(RegAnswerActivity.class)).onBackPressed();
    BatchGreetActivity greet = open(BatchGreetActivity.class, next(BatchGreetActivity.class));
    ListView list = (ListView) greet.findViewById(R.id.lv_batch_greet);
    // The list shows six users; after submit, the first six men added are greeted and men 6 and 7
    // are not.
    StubServerRule.waitFor(() -> list.getAdapter().getCount() == 6);
    greet.findViewById(R.id.btn_submit).performClick();
    StubServerRule.waitFor(() -> greeted(me, men[5]));
    for (int i = 0; i < men.length; i++) {
      assertEquals(i < 6, greeted(me, men[i]));
    }
    // After greeting, the voice screen and then the main screen are started, and the batch screen
    // finishes.
    next(HelloVoiceActivity.class);
    next(MainActivity.class);
    assertTrue(greet.isFinishing());
  }

  @Test
  public void batchGreetShowsAndGreetsFewerThanSixUsers() {
    Store.User me = api.addUser("小美", 0, "24", "上海");
    Store.User[] men = {api.addUser("阿强", 1, "30", "北京"), api.addUser("阿伟", 1, "31", "北京")};
    api.loginAs(me);
    LoadingState process = registered();
    process.proceed(0);
    // proceed(0) then proceed(-1) reaches batch greeting without opening the question screen; with
    // only two men, both are listed and greeted.
    process.proceed(-1);
    BatchGreetActivity greet = open(BatchGreetActivity.class, next(BatchGreetActivity.class));
    ListView list = (ListView) greet.findViewById(R.id.lv_batch_greet);
    StubServerRule.waitFor(() -> list.getAdapter().getCount() == 2);
    greet.findViewById(R.id.btn_submit).performClick();
    StubServerRule.waitFor(() -> greeted(me, men[0]) && greeted(me, men[1]));
  }

  /** 添加 count 位异性，me 登录后流程走到 PK 这一步（问答给出了性别） */
  private LoadingState atPk(Store.User me, int count) {
    for (int i = 0; i < count; i++) {
      // Opposite-sex users get names with index suffixes, ages 20+i and city 上海.
      api.addUser((me.sex() == 1 ? "小美" : "阿强") + i, 1 - me.sex(), String.valueOf(20 + i), "上海");
    }
    api.loginAs(me);
    LoadingState process = registered();
    process.proceed(me.sex());
    process.proceed(me.sex());
    return process;
  }

  @Test
  public void eachPkPickIsGreetedAndSixRoundsFinishTheStep() {
    Store.User me = api.addUser("阿明", 1, "28", "北京");
    // With 12 women, each round reads both users' ids from the button tags, picks the left one and
    // checks that only the picked user was greeted; six rounds leave the flow at step 3 and start
    // the voice screen.
    LoadingState process = atPk(me, 12);
    PKManActivity pk = open(PKManActivity.class, next(PKManActivity.class));
    StubServerRule.waitFor(() -> !text(pk, R.id.txt_welcome_pk_user1).isEmpty());
    for (int round = 0; round < 6; round++) {
      View left = pk.findViewById(R.id.btn_welcome_pk_user1);
      View right = pk.findViewById(R.id.btn_welcome_pk_user2);
      Store.User picked = api.store().user((String) left.getTag());
      Store.User other = api.store().user((String) right.getTag());
      left.performClick();
      StubServerRule.waitFor(() -> greeted(me, picked));
      assertFalse(greeted(me, other));
    }
    assertEquals(3, process.getStep());
    next(HelloVoiceActivity.class);
  }

  @Test
  public void pkWithFewerThanTwelveWomenFinishesAfterTheLastPair() {
    // With only 3 women, a single pick ends the PK step at 3.
    LoadingState process = atPk(api.addUser("阿明", 1, "28", "北京"), 3);
    PKManActivity pk = open(PKManActivity.class, next(PKManActivity.class));
    StubServerRule.waitFor(() -> !text(pk, R.id.txt_welcome_pk_user1).isEmpty());
    pk.findViewById(R.id.btn_welcome_pk_user2).performClick();
    StubServerRule.waitFor(() -> process.getStep() == 3);
    next(HelloVoiceActivity.class);
  }

  /** 像手指一样点一下（不可用的按钮不响应） */
  private static void tap(View view) {
    long now = SystemClock.uptimeMillis();
    // Touch events are used because performClick would call the listener even on a disabled view.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    // The 300 ms of fake time lets the click that the UP event posts run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  @Test
  public void womansHeartGreetsTheShownMenAndFinishesTheStepOnceHoweverOftenTapped() {
    Store.User me = api.addUser("小美", 0, "24", "上海");
    LoadingState process = atPk(me, 4);
    PKWomanActivity pk = open(PKWomanActivity.class, next(PKWomanActivity.class));
    // The fourth avatar's tag being set means all four men are loaded.
    StubServerRule.waitFor(() -> pk.findViewById(R.id.imgview_avatar_4).getTag() != null);
    View heart = pk.findViewById(R.id.btn_welcome_woman_pk_skip);
    // The heart is tapped twice, yet the flow must still end with exactly four greets from me and
    // step 3.
    tap(heart);
    tap(heart);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    StubServerRule.waitFor(() -> api.store().relations("greet", r -> r.from.equals(me.uid)).size() == 4);
    assertEquals(3, process.getStep());
    next(HelloVoiceActivity.class);
  }

  @Test
  public void helloVoiceUploadsARecordingAndFetchesItBack() throws Exception {
    Store.User me = api.addUser("阿明", 1, "28", "北京");
    api.loginAs(me);
    registered();
    // Opened after registered, the voice screen waits for its hold-to-record prompt.
    HelloVoiceActivity voice = open(HelloVoiceActivity.class, null);
    StubServerRule.waitFor(() -> text(voice, R.id.txtView_title_message).startsWith("按住开始录音"));
    View mic = voice.findViewById(R.id.message_sound);
    long tap = SystemClock.uptimeMillis();
    // The first press lasts only 1 s of looper time and is rejected as too short.
    mic.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 10, 10, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    mic.dispatchTouchEvent(MotionEvent.obtain(tap, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertEquals("录制声音过短", ShadowToast.getTextOfLatestToast());
    long down = SystemClock.uptimeMillis();
    mic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    // The second press adds 3.1 s of real sleep to 1 s of looper time before release; the
    // recording is then accepted and the screen offers playback.
    Thread.sleep(3100);
    mic.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    StubServerRule.waitFor(() -> "点击播放".equals(text(voice, R.id.txtView_title_message)));
    // The top-right button ends the flow: the loading state is cleared to null and the screen
    // finishes.
    voice.findViewById(R.id.btn_top_right).performClick();
    assertNull(ServiceLocator.getAppController().getLoadingState());
    assertTrue(voice.isFinishing());

    // A fresh screen fetches the saved recording back and shows its play prompt and a length of 3
    // seconds.
    HelloVoiceActivity again = open(HelloVoiceActivity.class, null);
    StubServerRule.waitFor(() -> "点击播放".equals(text(again, R.id.txtView_title_message)));
    assertEquals("3秒", text(again, R.id.chronometer1));
  }
}
