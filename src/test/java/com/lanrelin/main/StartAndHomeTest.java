/*
 * Covers start-up and the main screen against a fresh stub server per test: the splash screen's
 * routing with no session, a stale session and a saved one, the main screen's tabs and recommend
 * link, password login and logout, and the paged home list with its greet and details actions.
 * Screens do not launch each other here. Each test takes the Intent from Robolectric's
 * started-activity queue and builds the next activity from it. The splash delay is passed by
 * advancing the main looper's clock, and server replies are awaited with StubServerRule.waitFor.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.controller.ServiceLocator;
import com.app.model.AppContext;
import com.app.model.ProfileModel;
import com.app.model.form.ParamForm;
import com.app.model.form.WebForm;
import com.app.model.protocol.bean.MessageB;
import com.app.yuanfen.YuanfenAdapter;
import com.app.yuanfen.activity.DetailsActivity;
import com.app.yuanfen.activity.GreetMessageActivity;
import com.app.yuanfen.activity.LoginActivity;
import com.app.yuanfen.activity.MainActivity;
import com.app.yuanfen.activity.NearbyActivity;
import com.app.yuanfen.activity.RankActivity;
import com.app.yuanfen.activity.RegisterActivity;
import com.app.yuanfen.activity.UserMainActivity;
import com.app.yuanfen.activity.UserSettingActivity;
import com.app.yuanfen.activity.WebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import yuanfen.server.Store;

/** 启动、标签页、登录、退出和首页列表，对替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

  @Rule
  public StubServerRule api = new StubServerRule();

  /**
   * Removes and returns the next started Intent, or null when nothing more has been started; that
   * null lets the recommend-link check prove that nothing else was launched.
   */
  private static Intent nextStarted(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Moves the main looper's clock forward by the splash delay and runs what falls due, so the
   * splash's timed step runs without real waiting.
   */
  private static void leaveSplash() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
  }

  @Test
  public void newUserAndASessionTheServerNoLongerKnowsAreSentToRegistration() {
    // With no saved session, the splash goes to registration.
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    leaveSplash();
    assertEquals(RegisterActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

    // A session id the server does not know must also end on registration, and the app must clear
    // it; this path waits on a server reply, hence the wait for the splash to finish.
    ProfileModel.getInstance().setSid("gone");
    Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
    leaveSplash();
    StubServerRule.waitFor(again::isFinishing);
    assertEquals(RegisterActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    assertNull(ProfileModel.getInstance().getSid());
  }

  @Test
  public void savedSessionOpensMainWithItsDefaultTabAndEachTabOpensItsScreen() {
    Store.User me = api.addUser("阿明", 1, "28", "北京");
    Store.User hong = api.addUser("小红", 0, "25", "上海");
    // A greet from 小红 to me, which is the one row the message tab's greet list must show.
    api.store().relate("greet", hong.uid, me.uid, null);
    api.loginAs(me);
    // Clearing the in-memory user means the splash must rebuild it from the saved sid through the
    // server, with the same uid and sid.
    ProfileModel.getInstance().setCurrentUser(null);
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    leaveSplash();
    StubServerRule.waitFor(() -> splash.isFinishing());
    assertEquals(me.uid, ServiceLocator.getUserDataManager().getCurrentUser().getUid());
    assertEquals(ProfileModel.getInstance().getSid(), ServiceLocator.getUserDataManager().getCurrentUser().getSid());
    Intent main = nextStarted(splash);
    // The controller is kept so a later Intent can be delivered to this same main screen.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
    MainActivity activity = controller.get();
    assertEquals("缘分", title(activity));
    // 默认标签（消息）打开打招呼消息，其中有小红的招呼
    Activity greets = Robolectric.buildActivity(GreetMessageActivity.class, nextStarted(activity)).setup().get();
    ListView list = greets.findViewById(R.id.prl_widget_greet_message);
    StubServerRule.waitFor(() -> list.getCount() == 1);
    assertEquals("小红", ((MessageB) list.getItemAtPosition(0)).getNickname());

    // Each tap starts that tab's screen, and nextStarted consumes the Intent, so each check sees
    // only its own tab's launch.
    tap(activity, MainActivity.TAB_COIN);
    Intent coin = nextStarted(activity);
    assertEquals(WebActivity.class.getName(), coin.getComponent().getClassName());
    // The coin tab opens a web page on the money products path.
    assertTrue(((WebForm) coin.getSerializableExtra(AppController.KEY_PARAM)).getUrl().contains("/m/products?fee_type=money"));
    tap(activity, MainActivity.TAB_RECOMMEND);
    assertEquals(RankActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    tap(activity, MainActivity.TAB_MESSAGE);
    assertEquals(GreetMessageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    tap(activity, MainActivity.TAB_ME);
    Intent mine = nextStarted(activity);
    assertEquals(UserMainActivity.class.getName(), mine.getComponent().getClassName());
    // The me tab's screen is built from its Intent to check that it loads the nickname and that
    // its settings row opens settings.
    Activity page = Robolectric.buildActivity(UserMainActivity.class, mine).setup().get();
    StubServerRule.waitFor(() -> "阿明".equals(((TextView) page.findViewById(R.id.txtView_usermain_nickname)).getText()));
    page.findViewById(R.id.layout_usermain_setting).performClick();
    assertEquals(UserSettingActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    tap(activity, MainActivity.TAB_NEARBY);
    assertEquals(NearbyActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    assertEquals(R.id.rdogroup_third_rdbtn_first, ((RadioGroup) activity.findViewById(R.id.rdogroup_third)).getCheckedRadioButtonId());

    // The recommend Intent must resolve to MainActivity; delivered to the running main screen with
    // newIntent, it must start RankActivity, keep the title and start nothing else.
    ServiceLocator.getAppController().getNavigator().openRecommendTab();
    Intent recommend = nextStarted(activity);
    assertEquals(MainActivity.class.getName(),
        activity.getPackageManager().resolveActivity(recommend, 0).activityInfo.name);
    controller.newIntent(recommend);
    assertEquals(RankActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    assertEquals("缘分", title(activity));
    assertNull(nextStarted(activity));
  }

  private static String title(Activity activity) {
    return ((TextView) activity.findViewById(R.id.txt_top_center)).getText().toString();
  }

  /**
   * Uses tab as a child position in the radio group, so the tab constants must match the order of
   * its buttons.
   */
  private static void tap(MainActivity main, int tab) {
    ((RadioGroup) main.findViewById(R.id.rdogroup_third)).getChildAt(tab).performClick();
  }

  @Test
  public void logInWithTheServersPasswordAndLogOut() {
    Store.User me = api.addUser("阿明", 1, "28", "北京");
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.edittext_login_account)).setText(me.uid);
    ((EditText) login.findViewById(R.id.edittext_login_password)).setText("wrong");
    login.findViewById(R.id.btn_login).performClick();
    StubServerRule.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(AppContext.getInstance().loggedIn);

    ((EditText) login.findViewById(R.id.edittext_login_password)).setText(me.password);
    login.findViewById(R.id.btn_login).performClick();
    // With the right password, the login screen finishes once the app is logged in.
    StubServerRule.waitFor(login::isFinishing);
    assertTrue(AppContext.getInstance().loggedIn);

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Logout through the navigator must start login, finish the main screen, clear the sid and
    // reset loggedIn.
    ServiceLocator.getAppController().getNavigator().logout();
    assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    assertTrue(main.isFinishing());
    assertNull(ProfileModel.getInstance().getSid());
    assertFalse(AppContext.getInstance().loggedIn);
  }

  @Test
  public void homeListPagesGreetsAndOpensDetails() {
    Store.User me = api.addUser("阿明", 1, "28", "北京");
    // Adds 25 women. The expected counts fit pages of ten users shown two per row, with me and 阿强
    // left out: 10 users give 5 rows, 20 give 10 and 25 give 13.
    for (int i = 0; i < 25; i++) {
      api.addUser("小美" + i, 0, String.valueOf(20 + i), i == 0 ? "上海" : "广东").detail.addProperty("height", "165");
    }
    api.addUser("阿强", 1, "30", "北京");
    api.loginAs(me);
    MainActivity main = Robolectric.buildActivity(MainActivity.class,
        new Intent().putExtra(MainActivity.KEY_TAB_INDEX, MainActivity.TAB_HOME)).setup().get();
    ListView list = ((PullToRefreshListView) main.findViewById(R.id.prl_widget_yuanfen)).getRefreshableView();
    YuanfenAdapter adapter = (YuanfenAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter())
        .getWrappedAdapter();
    StubServerRule.waitFor(() -> adapter.getCount() == 5);
    assertEquals("上海", ((TextView) main.findViewById(R.id.btn_top_right)).getText().toString());

    adapter.loadMore();
    StubServerRule.waitFor(() -> adapter.getCount() == 10);
    adapter.loadMore();
    StubServerRule.waitFor(() -> adapter.getCount() == 13); // 第 25 位单独成一行
    // Row 12 is the last row; its second slot is hidden because 小美24 has no partner.
    android.view.View last = adapter.getView(12, null, list);
    assertTrue(((TextView) last.findViewById(R.id.txt_yuanfen_info_1)).getText().toString().startsWith("小美24"));
    assertEquals(android.view.View.INVISIBLE, ((android.view.View) last.findViewById(R.id.img_yuanfen_avatar_2).getParent()).getVisibility());
    adapter.loadMore();
    // A load after the last page gives the no-more-data toast; refresh goes back to the first page
    // of 5 rows.
    StubServerRule.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    adapter.refresh();
    StubServerRule.waitFor(() -> adapter.getCount() == 5);

    android.view.View row = adapter.getView(0, null, list);
    // Row text is the nickname, a newline, then province, age with 岁 and height with cm.
    assertEquals("小美0\n上海 20岁 165cm", ((TextView) row.findViewById(R.id.txt_yuanfen_info_1)).getText().toString());
    ImageView heart = row.findViewById(R.id.img_yuanfen_heart_1);
    heart.performClick();
    // The heart is disabled once the greet request returns, and the store must then hold a greet
    // from me to the row's first user.
    StubServerRule.waitFor(() -> !heart.isEnabled());
    String first = adapter.getItemData(0).getThrees()[0].getUid();
    assertTrue(api.store().related("greet", me.uid, first));

    // The second avatar opens details for the row's second user, whose uid is passed in the
    // ParamForm extra.
    row.findViewById(R.id.img_yuanfen_avatar_2).performClick();
    Intent details = nextStarted(main);
    assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
    assertEquals(adapter.getItemData(0).getThrees()[1].getUid(),
        ((ParamForm) details.getSerializableExtra(AppController.KEY_PARAM)).getUid());
  }
}
