/*
 * Tests the user details and report screens against the local server held by StubServerRule. Setup
 * adds three users and gives one of them three album photos. Most tests log in with a half-filled
 * profile and open details through openDetails, which waits until the title shows the user's
 * nickname. Assertions then check views, toasts and the relations recorded in the server's Store.
 * The tests cover visit recording, the incomplete-profile warning, greet, follow, block, report
 * and next, a missing user, photo browsing, and the order of report validation.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.activity.PhotoActivity;
import com.app.controller.AppController;
import com.app.model.form.ParamForm;
import com.app.yuanfen.activity.DetailsActivity;
import com.app.yuanfen.activity.UserreportActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import yuanfen.server.Store;

/** 用户详情（来访、打招呼、喜欢、拉黑、举报、下一位、相册）和举报，对替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

  /**
   * Gives each test a fresh server with its own store, plus the helpers that add users and log in.
   */
  @Rule public StubServerRule api = new StubServerRule();

  private Store.User me;
  private Store.User hong;
  private Store.User li;

  @Before
  public void users() {
    // The third and fourth arguments come back as age and place; the first test reads hong's "25"
    // and "上海" on the details screen.
    me = api.addUser("阿强", 1, "30", "北京");
    hong = api.addUser("小红", 2, "25", "上海");
    li = api.addUser("小丽", 2, "27", "广东");
    JsonArray albums = new JsonArray();
    for (int i = 1; i <= 3; i++) {
      JsonObject photo = new JsonObject();
      photo.addProperty("id", "p" + i);
      // Photo URLs point at the test server's own base URL, so the album loads locally.
      photo.addProperty("big", api.server().url() + "/p" + i + ".jpg");
      albums.add(photo);
    }
    hong.detail.add("albums", albums);
  }

  /** 填写一半资料（服务器查看详情的诚信度规则）后登录 */
  private void logInWithProfile() {
    // These eight fields are what set the profile apart from the bare one used in
    // incompleteProfileShowsTheWarningInsteadOfTheDetails, which expects the warning.
    for (String field : "city,height,weight,education,occupation,income,marriage,monologue".split(",")) {
      me.detail.addProperty(field, "有");
    }
    api.loginAs(me);
  }

  private Activity openDetails(Store.User user) {
    ParamForm form = new ParamForm();
    form.setUid(user.uid);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
        .putExtra(AppController.KEY_PARAM, form);
    Activity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    // Details load asynchronously; the nickname in the title is the signal that the user's data
    // has arrived.
    StubServerRule.waitFor(() -> title(details).equals(user.text("nickname")));
    return details;
  }

  private static String title(Activity activity) {
    return ((TextView) activity.findViewById(R.id.txt_top_center)).getText().toString();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static void clickInMore(Activity details, int id) {
    details.findViewById(R.id.btn_details_more).performClick();
    // The more button opens a popup window, and the block and report buttons are found in the
    // latest popup's content view.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id)
        .performClick();
  }

  @Test
  public void detailsShowTheUserAndTheServerRecordsTheVisit() {
    logInWithProfile();
    Activity details = openDetails(hong);
    assertEquals("25", text(details, R.id.tv_details_age));
    assertTrue(text(details, R.id.txt_details_place).startsWith("上海"));
    assertEquals(View.VISIBLE, details.findViewById(R.id.layout_details_main).getVisibility());
    // Three grid items, matching the three photos added in setup.
    assertEquals(3, ((GridView) details.findViewById(R.id.gv_album)).getAdapter().getCount());
    // Merely opening the details makes the server record a visit from me to hong.
    assertTrue(api.store().related("visit", me.uid, hong.uid));
  }

  @Test
  public void incompleteProfileShowsTheWarningInsteadOfTheDetails() {
    api.loginAs(me);
    Activity details = openDetails(hong);
    assertEquals(View.VISIBLE, details.findViewById(R.id.txtView_details_warn).getVisibility());
    assertEquals(View.GONE, details.findViewById(R.id.layout_details_main).getVisibility());
  }

  @Test
  public void hiGreetsLoveFollowsBlackBlocksReportOpensAndNextShowsAnother() {
    logInWithProfile();
    Activity details = openDetails(hong);
    details.findViewById(R.id.btn_details_hi).performClick();
    // A greet is confirmed only through the store, by a greet relation from me to hong.
    StubServerRule.waitFor(() -> api.store().related("greet", me.uid, hong.uid));

    details.findViewById(R.id.btn_details_love).performClick();
    StubServerRule.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(api.store().related("follow", me.uid, hong.uid));
    // Following creates a follow relation and no block relation.
    assertFalse(api.store().related("block", me.uid, hong.uid));

    clickInMore(details, R.id.btn_userdetails_black);
    StubServerRule.waitFor(() -> "已拉黑".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(api.store().related("block", me.uid, hong.uid));

    clickInMore(details, R.id.btn_userdetails_report);
    Intent report = shadowOf(details).getNextStartedActivity();
    assertEquals(UserreportActivity.class.getName(), report.getComponent().getClassName());
    assertEquals(hong.uid, ((ParamForm) report.getSerializableExtra(AppController.KEY_PARAM)).getUid());

    // With the users me, hong and li, next from hong's details is expected to show 小丽 and record a
    // visit to her.
    details.findViewById(R.id.btn_details_next).performClick();
    StubServerRule.waitFor(() -> title(details).equals("小丽"));
    assertTrue(api.store().related("visit", me.uid, li.uid));
  }

  @Test
  public void hiWithoutADetailDoesNothingAndAGreetedUserKeepsHiDisabled() {
    logInWithProfile();
    ParamForm gone = new ParamForm();
    // No stored user has this uid, so the server answers "用户不存在"; tapping hi on that empty screen
    // has to pass without an exception.
    gone.setUid("999999");
    Activity empty = Robolectric.buildActivity(DetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
        DetailsActivity.class).putExtra(AppController.KEY_PARAM, gone)).setup().get();
    StubServerRule.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    empty.findViewById(R.id.btn_details_hi).performClick();

    Activity details = openDetails(hong);
    details.findViewById(R.id.btn_details_hi).performClick();
    StubServerRule.waitFor(() -> api.store().related("greet", me.uid, hong.uid));
    // Opening hong's details again after the greet shows the hi button disabled.
    assertFalse(openDetails(hong).findViewById(R.id.btn_details_hi).isEnabled());
  }

  @Test
  public void tappedPhotoOpensTheBrowserOnItsPage() {
    logInWithProfile();
    Activity details = openDetails(hong);
    GridView grid = details.findViewById(R.id.gv_album);
    // Position 1 is the second photo; the photo screen's title "2/3" and pager item 1 show that
    // the zero-based position carries over.
    grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_details_photos_photo).performClick();
    Intent browser = shadowOf(details).getNextStartedActivity();
    assertEquals(PhotoActivity.class.getName(), browser.getComponent().getClassName());
    Activity photos = Robolectric.buildActivity(PhotoActivity.class, browser).setup().get();
    assertEquals("2/3", title(photos));
    assertEquals(1, ((ViewPager) photos.findViewById(R.id.vp_wdiget_photo_page)).getCurrentItem());
  }

  @Test
  public void reportShowsEachMissingFieldsTipAndStoresAFullReport() {
    api.loginAs(me);
    ParamForm form = new ParamForm();
    form.setUid(hong.uid);
    Activity screen = Robolectric.buildActivity(UserreportActivity.class, new Intent(
        RuntimeEnvironment.getApplication(), UserreportActivity.class).putExtra(AppController.KEY_PARAM, form))
        .setup().get();
    View submit = screen.findViewById(R.id.btn_wdiget_report_submit);
    EditText reason = screen.findViewById(R.id.edt_widget_report_caption);
    EditText phone = screen.findViewById(R.id.edt_widget_report_mobile);
    // Validation order: report type, then reason present, then reason length, then phone number;
    // each submit fixes one field and expects the next tip.
    submit.performClick();
    assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
    ((CheckBox) screen.findViewById(R.id.report_checkBox3)).setChecked(true);
    submit.performClick();
    assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());
    reason.setText("骗子");
    submit.performClick();
    // "骗子" has 2 characters, short of the 10 required; the next reason has 15.
    assertEquals("举报原因至少需要10个字", ShadowToast.getTextOfLatestToast());
    reason.setText("冒用他人照片，还向我要钱买礼物");
    submit.performClick();
    assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
    // None of the rejected submits reached the server.
    assertTrue(api.store().relations("report", r -> true).isEmpty());

    phone.setText("13800138000");
    submit.performClick();
    StubServerRule.waitFor(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    Store.Relation stored = api.store().relations("report", r -> r.to.equals(hong.uid)).get(0);
    assertEquals(me.uid, stored.from);
    // The stored data holds type 3, from report_checkBox3, together with the reason and the phone
    // number as entered.
    assertEquals("{\"type\":3,\"reason\":\"冒用他人照片，还向我要钱买礼物\",\"mobile\":\"13800138000\"}", stored.data);
  }
}
