/*
 * Checks the who-viewed-me and who-likes-me screens against a stub server, both for a non-VIP
 * user, whose entries are locked behind a VIP prompt, and for a VIP user, who sees the rows. Setup
 * logs the app in as each of two other users in turn and fetches the main user's details, which
 * the screens then list as visits. Tests then log in as the main user. The helpers login and as
 * wait on the callback that UserDataManager calls, so each step finishes before the next one
 * starts.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.lookedmewidget.LookedListAdapter;
import com.app.model.form.ParamForm;
import com.app.model.form.WebForm;
import com.app.yuanfen.activity.DetailsActivity;
import com.app.yuanfen.activity.LikeMeActivity;
import com.app.yuanfen.activity.VisitorActivity;
import com.app.yuanfen.activity.WebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import yuanfen.server.Store;

/** 谁看过我、谁喜欢我：非 VIP 锁定，VIP 列出；从列表行关注 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

  @Rule public StubServerRule api = new StubServerRule();

  private Store.User me;
  private Store.User hong;
  private Store.User li;

  @Before
  public void twoUsersViewedMyDetails() {
    me = api.addUser("阿强", 1, "30", "北京");
    hong = api.addUser("小红", 2, "25", "上海");
    hong.detail.addProperty("height", "165");
    li = api.addUser("小丽", 2, "27", "广东");
    li.detail.addProperty("height", "160");
    // Each login replaces the app's session, so the two detail fetches are made as 小红 and then as
    // 小丽.
    for (Store.User u : new Store.User[] {hong, li}) {
      as(u, done -> data().getUserDetail(me.uid, r -> done.set(true)));
    }
  }

  @Test
  public void nonVipSeesLockedGridVipDialogAndJoinVipRoute() {
    login(me);
    Activity screen = Robolectric.buildActivity(VisitorActivity.class).setup().get();
    GridView grid = screen.findViewById(R.id.gridview_concerned);
    // The grid shows both visitors even to a non-VIP user, while the list below stays empty.
    StubServerRule.waitFor(() -> grid.getAdapter().getCount() == 2);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_join_vip).getVisibility());
    assertEquals("开通VIP才能看到谁看过你", ((TextView) screen.findViewById(R.id.txt_no_vip)).getText().toString());
    assertEquals(0, rows(screen).getCount());

    grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgview_follower).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("开通VIP", shadowOf(dialog).getTitle().toString());

    // The join button opens the VIP products page with the session id in its query.
    screen.findViewById(R.id.btn_join_vip).performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    String url = ((WebForm) next.getSerializableExtra(AppController.KEY_PARAM)).getUrl();
    assertTrue(url, url.startsWith(api.server().url() + "/m/products?fee_type=vip&sid="));
  }

  @Test
  public void vipSeesTheListAndFollowsFromARow() {
    // vip is set straight in the stored detail, before the login that follows.
    me.detail.addProperty("vip", true);
    login(me);
    Activity screen = Robolectric.buildActivity(VisitorActivity.class).setup().get();
    LookedListAdapter rows = rows(screen);
    StubServerRule.waitFor(() -> rows.getCount() == 2);
    assertEquals(View.GONE, screen.findViewById(R.id.linear_concerned).getVisibility());
    View row = rows.getView(0, null, null);
    // Row 0 is 小丽, the later viewer, so the newest visit comes first; basic info is age, height
    // and province joined by bars.
    assertEquals("小丽", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
    assertEquals("27|160cm|广东", ((TextView) row.findViewById(R.id.tv_basic_info)).getText().toString());

    // Tapping the row must record a follow from me to 小丽 in the store.
    row.performClick();
    StubServerRule.waitFor(() -> related("follow", me, li));
  }

  @Test
  public void pagingAppendsTheSecondPageThenShowsNoMore() {
    me.detail.addProperty("vip", true);
    // Nine more visits are recorded straight in the store after setup's two, making 11: 10 fill
    // the first page, and the second page adds only 小红, the earliest.
    for (int i = 0; i < 9; i++) {
      Store.User u = api.addUser("访客" + i, 2, "20", "江苏");
      synchronized (api.store()) {
        api.store().relate("visit", u.uid, me.uid, null);
      }
    }
    login(me);
    LookedListAdapter rows = rows(Robolectric.buildActivity(VisitorActivity.class).setup().get());
    StubServerRule.waitFor(() -> rows.getCount() == 10);
    rows.loadMore();
    StubServerRule.waitFor(() -> rows.getCount() == 11);
    assertEquals("小红", rows.getItemData(10).getNickname());
    // A third load finds nothing more and leaves 11 rows.
    rows.loadMore();
    StubServerRule.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(11, rows.getCount());
  }

  @Test
  public void likeMeShowsMyFollowersLockedUnlessVip() {
    for (Store.User u : new Store.User[] {hong, li}) {
      // Both users follow me, each logged in in turn.
      as(u, done -> data().follow(me.uid, r -> done.set(true)));
    }
    login(me);
    Activity screen = Robolectric.buildActivity(LikeMeActivity.class).setup().get();
    GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.prl_gridview_likeme)).getRefreshableView();
    StubServerRule.waitFor(() -> grid.getAdapter().getCount() == 2);
    View cell = grid.getAdapter().getView(0, null, grid);
    // Without VIP, each cell shows a lock and an avatar tap opens the VIP dialog.
    assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_center_lock).getVisibility());
    cell.findViewById(R.id.civ_item_avatar).performClick();
    assertEquals("开通VIP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

    // After vip is set and the login is repeated, a new screen shows no lock, and the first cell
    // opens 小丽's details.
    me.detail.addProperty("vip", true);
    login(me);
    screen = Robolectric.buildActivity(LikeMeActivity.class).setup().get();
    GridView vipGrid = ((PullToRefreshGridView) screen.findViewById(R.id.prl_gridview_likeme)).getRefreshableView();
    StubServerRule.waitFor(() -> vipGrid.getAdapter().getCount() == 2);
    cell = vipGrid.getAdapter().getView(0, null, vipGrid);
    assertEquals(View.GONE, cell.findViewById(R.id.iv_center_lock).getVisibility());
    cell.findViewById(R.id.civ_item_avatar).performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(li.uid, ((ParamForm) next.getSerializableExtra(AppController.KEY_PARAM)).getUid());
  }

  private static UserDataManager data() {
    return ServiceLocator.getUserDataManager();
  }

  /**
   * Waits on the login callback rather than on the current user.
   */
  private static void login(Store.User user) {
    AtomicBoolean in = new AtomicBoolean();
    data().login(user.uid, user.password, r -> in.set(true));
    StubServerRule.waitFor(in::get);
  }

  /** 应用以 user 登录，执行 call，等到它设置 done */
  private static void as(Store.User user, Consumer<AtomicBoolean> call) {
    login(user);
    AtomicBoolean done = new AtomicBoolean();
    call.accept(done);
    StubServerRule.waitFor(done::get);
  }

  private static LookedListAdapter rows(Activity screen) {
    // Unwraps the header adapter around the list's LookedListAdapter.
    ListView list = ((PullToRefreshListView) screen.findViewById(R.id.prl_lookme)).getRefreshableView();
    return (LookedListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
  }

  /**
   * Reads the store under its lock, since the server's handling shares it.
   */
  private boolean related(String kind, Store.User from, Store.User to) {
    synchronized (api.store()) {
      return api.store().related(kind, from.uid, to.uid);
    }
  }
}
