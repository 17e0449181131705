/*
 * Tests the profile screens against the stub server, each starting from a fresh user signed in by
 * the @Before method. They cover the main profile page's counters, camera avatar upload and row
 * navigation, and the info editor, whose rows open picker screens that write choices back and save
 * on exit. They also cover the monologue and nickname editors, and a picker started without its
 * parameter. Activities are launched with Robolectric from the intents the previous screen
 * started, and server state is read through the store under its lock.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.CropActivity;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.UserDetailP;
import com.app.userinfowidget.AreaData;
import com.app.yuanfen.activity.UserChangeNicknameActivity;
import com.app.yuanfen.activity.UserConditionActivity;
import com.app.yuanfen.activity.UserInfoActivity;
import com.app.yuanfen.activity.UserInfoChangerActivity;
import com.app.yuanfen.activity.UserMainActivity;
import com.app.yuanfen.activity.UserMonologueActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import yuanfen.server.Store;

/** 我的主页、编辑资料、独白和昵称，对替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

  /**
   * Holds the stub server; a new instance serves each test.
   */
  @Rule public StubServerRule api = new StubServerRule();

  private Store.User me;

  /**
   * Runs before every test, so each test starts with this user signed in; tests add any other
   * users themselves.
   */
  @Before
  public void login() {
    me = api.addUser("小红", 2, "25", "北京");
    api.loginAs(me);
  }

  @Test
  public void myPageShowsCountsUploadsCameraAvatarAndOpensRows() throws Exception {
    Store.User a = api.addUser("阿强", 1, "28", "上海");
    Store.User b = api.addUser("阿明", 1, "30", "上海");
    // Seeds one follower and two visitors of me, plus one user me follows, which the page shows as
    // (1), (2) and (1); re_province is set for the condition page checked at the end.
    synchronized (api.store()) {
      api.store().relate("follow", a.uid, me.uid, null);
      api.store().relate("visit", a.uid, me.uid, null);
      api.store().relate("visit", b.uid, me.uid, null);
      api.store().relate("follow", me.uid, b.uid, null);
      me.detail.addProperty("re_province", "上海");
    }
    UserMainActivity page = start(UserMainActivity.class, null);
    // Counts arrive from the server after the page opens, so the test waits on the visitor count
    // first and then reads the other counts directly.
    StubServerRule.waitFor(() -> "(2)".equals(text(page, R.id.txtView_usermain_lookme_num)));
    assertEquals("小红", text(page, R.id.txtView_usermain_nickname));
    assertEquals("(1)", text(page, R.id.txtView_usermain_likeme_num));
    assertEquals("(1)", text(page, R.id.txtView_usermain_ilike_num));

    // 相机像相机应用那样返回，裁剪界面裁剪，文件上传
    page.findViewById(R.id.imgView_user_avatar).performClick();
    // The first menu item picks the camera, whose intent must be the standard image-capture
    // action.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    ShadowActivity shadow = shadowOf(page);
    Intent camera = shadow.getNextStartedActivityForResult().intent;
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    // Returns an 80x60 bitmap in the "data" extra, as a camera app returns a thumbnail.
    Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
    shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
    Intent toCrop = shadow.getNextStartedActivityForResult().intent;
    CropActivity crop = start(CropActivity.class, toCrop);
    crop.findViewById(R.id.view_top_right).performClick();
    Intent cropped = shadowOf(crop).getResultIntent();
    shadow.receiveResult(toCrop, Activity.RESULT_OK, cropped);
    // Once the server records an avatar URL, downloading it must give the same bytes the cropper
    // wrote to its output path.
    StubServerRule.waitFor(() -> !stored("avatar").isEmpty());
    byte[] sent = Files.readAllBytes(Paths.get(cropped.getStringExtra(CropActivity.EXTRA_PATH)));
    try (InputStream in = new URL(stored("avatar")).openStream()) {
      assertArrayEquals(sent, in.readAllBytes());
    }

    // This row opens the condition page, which must show the re_province value seeded above.
    page.findViewById(R.id.layout_usermain_zy).performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(UserConditionActivity.class.getName(), next.getComponent().getClassName());
    Activity condition = start(UserConditionActivity.class, next);
    assertEquals("上海", text(condition, R.id.user_condition_txt_place));
  }

  @Test
  public void pickedValuesComeBackIntoRowsAndBackSavesThem() {
    UserInfoActivity info = start(UserInfoActivity.class, null);

    // The row index comes from the height string array rather than a fixed number, so a reordered
    // array does not break the test.
    ListView heights = open(info, R.id.click_user_info_high).findViewById(R.id.lstView_info_getter);
    int pos = Arrays.asList(info.getResources().getStringArray(R.array.array_user_info_height)).indexOf("170cm");
    heights.performItemClick(heights.getAdapter().getView(pos, null, heights), pos, pos);
    assertEquals("170cm", text(info, R.id.txt_user_info_high));

    // Checking items 0 and 2 and confirming writes the chosen names joined with a trailing comma
    // back into the row.
    UserInfoChangerActivity hobbies = open(info, R.id.click_user_info_hobby);
    ListView list = hobbies.findViewById(R.id.lstView_info_getter);
    for (int i : new int[] {0, 2}) {
      ((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.checkBox_userinfo_getter_content_1))
          .setChecked(true);
    }
    hobbies.findViewById(R.id.view_top_right).performClick();
    assertEquals("旅游,电影,", text(info, R.id.txt_user_info_hobby));

    // DatePicker months are zero-based, so updateDate(1990, 4, 20) shows as 1990-5-20.
    UserInfoChangerActivity birthday = open(info, R.id.click_user_info_birthday);
    ((DatePicker) birthday.findViewById(R.id.dataPicker)).updateDate(1990, 4, 20);
    birthday.findViewById(R.id.view_top_right).performClick();
    assertEquals("1990-5-20", text(info, R.id.txt_user_info_birthday));

    // Both wheel indices are looked up from AreaData; the row joins province and city with "-",
    // while the server keeps them as separate fields.
    UserInfoChangerActivity place = open(info, R.id.click_user_info_place);
    int province = Arrays.asList(AreaData.provinces).indexOf("浙江");
    ((WheelView) place.findViewById(R.id.wheelview_first)).setCurrentItem(province);
    ((WheelView) place.findViewById(R.id.wheelview_second))
        .setCurrentItem(Arrays.asList(AreaData.cities[province]).indexOf("杭州"));
    place.findViewById(R.id.linear_actionsheet_dialog_ok).performClick();
    assertEquals("浙江-杭州", text(info, R.id.txt_user_info_place));

    // The top-left back button saves and finishes; the test then reloads the current user from the
    // server to check what was stored.
    info.findViewById(R.id.view_top_left).performClick();
    StubServerRule.waitFor(info::isFinishing);
    // A one-element array lets the callback lambda hand the loaded detail out.
    UserDetailP[] fresh = new UserDetailP[1];
    ServiceLocator.getUserDataManager().loadCurrentUser(d -> fresh[0] = d);
    StubServerRule.waitFor(() -> fresh[0] != null);
    assertEquals("170cm", fresh[0].getHeight());
    assertEquals("旅游,电影,", fresh[0].getInterests());
    assertEquals("1990-5-20", fresh[0].getBirthday());
    assertEquals("浙江/杭州", fresh[0].getProvince() + "/" + fresh[0].getCity());
  }

  @Test
  public void pickerOpenedWithoutItsParameterCloses() {
    // Without its launch intent the picker finishes itself at once.
    assertTrue(start(UserInfoChangerActivity.class, null).isFinishing());
  }

  @Test
  public void monologueAndNicknameFromTheProfileStayWhenTheProfileIsSaved() {
    // The controller is kept so the info page can be paused and resumed later, which makes it
    // reread its fields.
    ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
    UserInfoActivity info = controller.get();
    info.findViewById(R.id.click_user_info_monologue).performClick();
    UserMonologueActivity monologue = start(UserMonologueActivity.class, shadowOf(info).getNextStartedActivity());
    EditText edit = monologue.findViewById(R.id.edittxt_user_info_monologue);
    edit.setText("我喜欢旅游也喜欢电影");
    monologue.findViewById(R.id.btn_user_info_monologue_save).performClick();
    // The first text has 10 characters and is rejected with an alert giving the 15-character
    // minimum; the 20-character text is then saved to the server.
    assertEquals("最少要15字", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    String longer = "我喜欢旅游也喜欢电影，希望遇到有缘的你呀";
    edit.setText(longer);
    monologue.findViewById(R.id.btn_user_info_monologue_save).performClick();
    StubServerRule.waitFor(() -> longer.equals(stored("monologue")));

    info.findViewById(R.id.click_user_info_nickname).performClick();
    UserChangeNicknameActivity nickname = start(UserChangeNicknameActivity.class, shadowOf(info).getNextStartedActivity());
    EditText name = nickname.findViewById(R.id.edittxt_user_info_new_nickname);
    // The nickname editor opens prefilled with the current nickname.
    assertEquals("小红", name.getText().toString());
    name.setText("云舒");
    nickname.findViewById(R.id.btn_user_center_info_nickname).performClick();
    StubServerRule.waitFor(nickname::isFinishing);
    assertEquals("云舒", stored("nickname"));

    // After pause and resume, the info page must show the nickname and monologue changed in the
    // other screens.
    controller.pause().resume();
    assertEquals("云舒", text(info, R.id.txt_user_info_nickname));
    assertEquals(longer, text(info, R.id.txt_user_info_monologue));
    // Changing height and saving with the top-right button must not overwrite the nickname and
    // monologue that were saved separately.
    ListView heights = open(info, R.id.click_user_info_high).findViewById(R.id.lstView_info_getter);
    heights.performItemClick(heights.getAdapter().getView(0, null, heights), 0, 0);
    info.findViewById(R.id.btn_top_right).performClick();
    StubServerRule.waitFor(info::isFinishing);
    assertEquals("云舒", stored("nickname"));
    assertEquals(longer, stored("monologue"));
    assertEquals("云舒", text(info, R.id.txt_user_info_nickname));
  }

  /**
   * Clicks a row, then starts the picker from the intent the info page launched.
   */
  private static UserInfoChangerActivity open(UserInfoActivity info, int row) {
    info.findViewById(row).performClick();
    Intent intent = shadowOf(info).getNextStartedActivity();
    return start(UserInfoChangerActivity.class, intent);
  }

  /**
   * Runs the activity through setup, so it is created, started, resumed and visible.
   */
  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /**
   * Reads under the store's lock because the server may be writing the user at the same time.
   */
  private String stored(String field) {
    synchronized (api.store()) {
      return me.text(field);
    }
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
