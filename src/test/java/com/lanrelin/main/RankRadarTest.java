/*
 * Checks the charm and wealth leaderboards and the nearby radar against the stub server. The chart
 * test seeds greet and gift relations, then checks ranking, paging, greeting from a row, the
 * wealth tab and the charm rules page. Charm follows greetings received and wealth follows the
 * gift value. The radar tests push the main looper's clock with scanUntil until a user card
 * appears. They check that users appear one at a time, that the greeting limit message shows, and
 * that a user without an avatar is passed over. The adapter helper unwraps the pull-to-refresh
 * list's header adapter to reach the rank adapter.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.charmrankwidget.RankListAdapter;
import com.app.controller.ServiceLocator;
import com.app.yuanfen.activity.CharmaboutActivity;
import com.app.yuanfen.activity.NearbyActivity;
import com.app.yuanfen.activity.RankActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import yuanfen.server.ApiServer;
import yuanfen.server.Store;

/** 魅力榜、财富榜及其规则和雷达，对替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class RankRadarTest {

  /**
   * Holds the stub server; a new instance serves each test.
   */
  @Rule
  public StubServerRule api = new StubServerRule();

  private static Intent nextStarted(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /**
   * The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter, so the rank adapter is
   * reached through getWrappedAdapter.
   */
  private static RankListAdapter adapter(View widget) {
    ListView list = ((PullToRefreshListView) widget.findViewById(R.id.prl_charm)).getRefreshableView();
    return (RankListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
  }

  @Test
  public void chartsRankWhatUsersDidPageGreetAndOpenRules() {
    Store.User me = api.addUser("阿明", 1, "28", "北京");
    List<Store.User> women = new ArrayList<>();
    // Woman i receives i+1 greetings from placeholder senders "x0" to "xi", so 小美0 has 1 and 小美11
    // has 12; me's greeting below brings 小美11 to 13.
    for (int i = 0; i < 12; i++) {
      women.add(api.addUser("小美" + i, 0, "25", "北京"));
      for (int g = 0; g <= i; g++) {
        api.store().relate("greet", "x" + g, women.get(i).uid, null);
      }
    }
    api.store().relate("greet", me.uid, women.get(11).uid, null);
    Store.User rich = api.addUser("阿强", 1, "30", "北京");
    // The single gift, valued "30", makes rich the only wealth entry.
    api.store().relate("gift", rich.uid, "x", "30");
    api.loginAs(me);
    ServiceLocator.getAppController().getNavigator().openRank();
    Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    RankActivity rank = Robolectric.buildActivity(RankActivity.class, open).setup().get();
    View charmWidget = rank.findViewById(R.id.widget_charm);
    RankListAdapter charm = adapter(charmWidget);
    // The first page holds 10 rows, and loadMore fetches the remaining 2.
    StubServerRule.waitFor(() -> charm.getCount() == 10);
    charm.loadMore();
    StubServerRule.waitFor(() -> charm.getCount() == 12);
    ListView parent = new ListView(rank);
    // Ranks run 1 to 12 while names run from 小美11 down to 小美0, so the most-greeted user comes
    // first.
    for (int i = 0; i < 12; i++) {
      View row = charm.getView(i, null, parent);
      assertEquals(String.valueOf(i + 1), text(row, R.id.txtView_charm_rank));
      assertEquals("小美" + (11 - i), text(row, R.id.txtView_charm_info));
    }
    View top = charm.getView(0, null, parent);
    assertEquals("魅力值:13", text(top, R.id.txtView_charm_lever));
    // Another row is rendered before the top row's badge is read, so the check shows that
    // rendering row 5 leaves the top badge's color unchanged.
    charm.getView(5, null, parent);
    GradientDrawable badge = (GradientDrawable) top.findViewById(R.id.txtView_charm_rank).getBackground();
    assertEquals(rank.getResources().getColor(R.color.rank_level_1), badge.getColor().getDefaultColor());
    // A further loadMore finds nothing left and shows the no-more-data toast.
    charm.loadMore();
    StubServerRule.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

    // Row 0 is 小美11, whom me already greeted, so its button is disabled; greeting row 1 (小美10)
    // records the relation and disables that button too.
    assertFalse(charm.getView(0, null, parent).findViewById(R.id.btn_charm).isEnabled());
    View greet = charm.getView(1, null, parent).findViewById(R.id.btn_charm);
    greet.performClick();
    StubServerRule.waitFor(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(api.store().related("greet", me.uid, women.get(10).uid));
    assertFalse(charm.getView(1, null, parent).findViewById(R.id.btn_charm).isEnabled());

    // Switching to wealth hides the charm widget; wealth rows hide the greet button together with
    // its parent container.
    rank.findViewById(R.id.btn_rank_wealth).performClick();
    assertEquals(View.GONE, charmWidget.getVisibility());
    RankListAdapter wealth = adapter(rank.findViewById(R.id.widget_wealth));
    StubServerRule.waitFor(() -> wealth.getCount() == 1);
    View richRow = wealth.getView(0, null, parent);
    assertEquals("阿强", text(richRow, R.id.txtView_charm_info));
    assertEquals("财富值:30", text(richRow, R.id.txtView_charm_lever));
    assertEquals(View.GONE, richRow.findViewById(R.id.btn_charm).getVisibility());
    assertEquals(View.GONE, ((View) richRow.findViewById(R.id.btn_charm).getParent()).getVisibility()); // 和它的字一起

    // Back on the charm tab, the rules link opens a page that contains the explanation text
    // exactly once and shows the rules title.
    rank.findViewById(R.id.btn_rank_charm).performClick();
    charmWidget.findViewById(R.id.txtView_what_is_charm).performClick();
    Intent rules = nextStarted(rank);
    CharmaboutActivity about = Robolectric.buildActivity(CharmaboutActivity.class, rules).setup().get();
    ArrayList<View> found = new ArrayList<>();
    about.findViewById(R.id.widget_charmabout).findViewsWithText(found, "魅力值是", View.FIND_VIEWS_WITH_TEXT);
    assertEquals(1, found.size());
    assertEquals("魅力值说明", text(about.getWindow().getDecorView(), R.id.txt_top_center));
  }

  /** 推进雷达的时钟，直到 condition 成立 */
  private static void scanUntil(BooleanSupplier condition) {
    // Each of up to 200 rounds advances fake time by 500 ms, so at most 100 s in all; it also
    // calls waitFor with a condition that is already true and sleeps 20 ms of real time. An
    // interrupt ends the loop without asserting.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      StubServerRule.waitFor(() -> true);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        return;
      }
    }
    // A card that never appears fails here instead of looping forever.
    assertTrue(condition.getAsBoolean());
  }

  @Test
  public void radarShowsNearbyUsersOneAtATimeAndLimitsGreets() {
    // Only the four women in Beijing are expected; a Shanghai woman and a Beijing man are also
    // added, and the final set equality shows neither was shown.
    Store.User me = api.addUser("阿明", 1, "28", "北京");
    Set<String> nearby = new HashSet<>();
    for (int i = 0; i < 4; i++) {
      nearby.add(api.addUser("小美" + i, 0, "25", "北京").text("nickname"));
    }
    api.addUser("小红", 0, "25", "上海");
    api.addUser("阿强", 1, "30", "北京");
    api.loginAs(me);
    ServiceLocator.getAppController().getNavigator().openNearby();
    Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    NearbyActivity radar = Robolectric.buildActivity(NearbyActivity.class, open).setup().get();
    View card = radar.findViewById(R.id.nearby_linearlayout_userdetail);
    Set<String> shown = new HashSet<>();
    for (int i = 0; i < 4; i++) {
      scanUntil(() -> card.getVisibility() == View.VISIBLE);
      String name = text(card, R.id.txt_nearby_age);
      // Six more seconds of fake time must not replace the shown user, so a card stays until acted
      // on.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
      assertEquals(name, text(card, R.id.txt_nearby_age));
      // The age text starts with the nickname followed by a space, so its first token is the name.
      shown.add(name.split(" ")[0]);
      // Each ring tap sends a greeting that the server records with data "nearby"; the count must
      // grow by one per round.
      card.findViewById(R.id.img_nearby_user_ring).performClick();
      final int greets = i + 1;
      StubServerRule.waitFor(() -> api.store().relations("greet", r -> "nearby".equals(r.data)).size() == greets);
    }
    assertEquals(nearby, shown);
    // After the four rounds the radar shows the greeting-limit toast and disables the ring button.
    StubServerRule.waitFor(() -> "每次最多向附近的人打招呼3次".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(card.findViewById(R.id.img_nearby_user_ring).isEnabled());
  }

  @Test
  public void radarPassesOverAUserWithoutAvatarAndScansOn() {
    api.loginAs(api.addUser("阿明", 1, "28", "北京"));
    // Replaces the radar endpoint with a handler returning two users, only the second with
    // small_avatar; the card must end up showing that second user.
    api.server().add("/api/user/radar", false, call -> {
      JsonArray list = new JsonArray();
      for (String name : new String[] {"无头像", "小美"}) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", name);
        user.addProperty("nickname", name);
        if (name.equals("小美")) {
          user.addProperty("small_avatar", "/a.jpg");
        }
        list.add(user);
      }
      JsonObject answer = ApiServer.ok();
      answer.add("list", list);
      return answer;
    });
    ServiceLocator.getAppController().getNavigator().openNearby();
    NearbyActivity radar = Robolectric.buildActivity(NearbyActivity.class,
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    View card = radar.findViewById(R.id.nearby_linearlayout_userdetail);
    scanUntil(() -> card.getVisibility() == View.VISIBLE);
    assertTrue(text(card, R.id.txt_nearby_age).startsWith("小美"));
  }
}
