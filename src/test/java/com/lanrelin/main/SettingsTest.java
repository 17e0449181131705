/*
 * Drives the settings, account, message-switch, credit, bind-phone and ID-check screens under
 * Robolectric against the stub server in the api rule. Each test checks both what the screen shows
 * and what lands in the server's user record. Before each test one user is added to the store and
 * the app logs in as that user, so every screen loads that user's data. Server replies reach the
 * screens through the main looper, so each check after a click waits with StubServerRule.waitFor
 * instead of asserting at once, and writes the test makes to the store are made under the store's
 * lock.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.ProfileModel;
import com.app.yuanfen.activity.LoginActivity;
import com.app.yuanfen.activity.UserAccountActivity;
import com.app.yuanfen.activity.UserBindPhoneActivity;
import com.app.yuanfen.activity.UserCheckIdActivity;
import com.app.yuanfen.activity.UserCreditActivity;
import com.app.yuanfen.activity.UserMessageActivity;
import com.app.yuanfen.activity.UserSettingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import yuanfen.server.Store;

/** 设置（检查版本、账号、免打扰、退出）和诚信星级（绑定手机） */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  /**
   * A new server for each test, so releases and user changes made here do not reach other tests.
   */
  @Rule
  public StubServerRule api = new StubServerRule();

  /**
   * The user's record in the server store; tests read its detail JSON to see what the app sent.
   */
  private Store.User me;

  @Before
  public void logIn() {
    // Runs after the rule has started the server; loginAs returns once the app has a current user.
    me = api.addUser("阿明", 1, "28", "北京");
    api.loginAs(me);
  }

  /**
   * Each call removes one Intent from Robolectric's started-activity queue and returns its target
   * class, so repeated calls see successive launches.
   */
  private static String nextStarted(Activity activity) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    return intent.getComponent().getClassName();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void settingsOpensPagesChecksTheVersionAndLogsOut() {
    // One settings screen serves every step: two navigation clicks, an update check with no
    // release stored, a second check after a release is stored, then logout.
    UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
    settings.findViewById(R.id.setting_layout_credit).performClick();
    assertEquals(UserCreditActivity.class.getName(), nextStarted(settings));
    settings.findViewById(R.id.setting_layout_account).performClick();
    assertEquals(UserAccountActivity.class.getName(), nextStarted(settings));

    settings.findViewById(R.id.setting_layout_update).performClick();
    // With no release in the store, the check ends in the up-to-date toast.
    StubServerRule.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

    JsonObject release = new JsonObject();
    release.addProperty("version_code", 2);
    release.addProperty("version_name", "1.1");
    release.addProperty("file_url", api.server().url() + "/files/app.apk");
    // The store is shared with the server's request handling, so the release is set under its
    // lock.
    synchronized (api.store()) {
      api.store().release = release;
    }
    settings.findViewById(R.id.setting_layout_update).performClick();
    // A ProgressDialog is the latest dialog while the check runs; once something else is latest,
    // it must be the new-version dialog naming version 1.1.
    StubServerRule.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
    assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1"));

    // Logout must start the login screen, finish settings and clear the session id.
    settings.findViewById(R.id.setting_button_loginout).performClick();
    assertEquals(LoginActivity.class.getName(), nextStarted(settings));
    assertTrue(settings.isFinishing());
    assertNull(ProfileModel.getInstance().getSid());
  }

  @Test
  public void accountShowsTheLoginIdAndPasswordTheServerKeeps() {
    Activity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
    // The fields fill only after the account request returns, so the test waits on the password
    // before reading the login id, which must equal the uid.
    StubServerRule.waitFor(() -> me.password.equals(text(account, R.id.usercenter_settingaccount_loginpassword)));
    assertEquals(me.uid, text(account, R.id.usercenter_settingaccount_userloginid));
  }

  @Test
  public void noDisturbChoiceIsStoredOnTheServer() {
    Activity screen = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
    CompoundButton sound = screen.findViewById(R.id.settingmessage_switchbutton_sounds);
    CompoundButton night = screen.findViewById(R.id.settingmessage_switchbutton_push);
    // The sound switch turning on marks that the stored settings have arrived; night quiet starts
    // off.
    StubServerRule.waitFor(sound::isChecked);
    assertFalse(night.isChecked());
    night.performClick();
    // The toast marks the server's reply; the store's message_setting.night_quiet must then be
    // true.
    StubServerRule.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(me.detail.getAsJsonObject("message_setting").get("night_quiet").getAsBoolean());

    // A fresh screen must read the choice back from the server and show the switch on.
    Activity again = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
    StubServerRule.waitFor(((CompoundButton) again.findViewById(R.id.settingmessage_switchbutton_push))::isChecked);
  }

  @Test
  public void creditShowsTheStarsOfTheServersData() {
    synchronized (api.store()) {
      // With identity verified and no phone bound, the expected stars are 2 for identity, 0 for
      // mobile and 2 in total.
      me.detail.addProperty("idcard_auth_status", true);
    }
    Activity credit = Robolectric.buildActivity(UserCreditActivity.class).setup().get();
    // The centre text stays empty until the server's data arrives, and it is trimmed before
    // comparing.
    StubServerRule.waitFor(() -> !text(credit, R.id.txt_user_setting_credit_center).isEmpty());
    assertEquals("您当前的诚信星级：2", text(credit, R.id.txt_user_setting_credit_center).trim());
    assertEquals("身份认证：2颗星", text(credit, R.id.txt_user_setting_credit_id));
    assertEquals("绑定手机：0颗星", text(credit, R.id.txt_user_setting_credit_bind_mobile));
    assertEquals("已认证", text(credit, R.id.btn_settingcredit_identity));
  }

  @Test
  public void bindingAPhoneFromCreditStoresItAndShowsTheMobileStar() {
    // The controller is kept so that this same credit screen can be paused and resumed after
    // binding.
    ActivityController<UserCreditActivity> controller = Robolectric.buildActivity(UserCreditActivity.class).setup();
    UserCreditActivity credit = controller.get();
    StubServerRule.waitFor(() -> text(credit, R.id.txt_user_setting_credit_bind_mobile).endsWith("0颗星"));
    credit.findViewById(R.id.btn_settingcredit_bind_mobile).performClick();
    Intent intent = shadowOf(credit).getNextStartedActivity();
    assertEquals(UserBindPhoneActivity.class.getName(), intent.getComponent().getClassName());

    // The bind screen is built from the Intent that credit started, as the system would launch it.
    Activity bind = Robolectric.buildActivity(UserBindPhoneActivity.class, intent).setup().get();
    ((EditText) bind.findViewById(R.id.edittext_user_mobileauth_phone)).setText("13800138000");
    bind.findViewById(R.id.btn_user_mobileauth_center).performClick();
    // The bind screen finishing marks success; the store must then hold the number and
    // mobile_auth_status true.
    StubServerRule.waitFor(bind::isFinishing);
    assertEquals("13800138000", me.text("mobile"));
    assertTrue(me.detail.get("mobile_auth_status").getAsBoolean());

    // A pause and resume, without rebuilding the screen, must bring the mobile line to 1 star.
    controller.pause().resume();
    StubServerRule.waitFor(() -> text(credit, R.id.txt_user_setting_credit_bind_mobile).endsWith("1颗星"));
  }

  @Test
  public void idCheckStoresTheNumber() {
    Activity check = Robolectric.buildActivity(UserCheckIdActivity.class).setup().get();
    ((EditText) check.findViewById(R.id.edittxt_user_center_idcard_name)).setText("王明");
    EditText number = check.findViewById(R.id.edittext_user_center_idcard_number);
    number.setText("11010519491231002X");
    // Submitting must turn the txt_idcard label to the verified text and set idcard_auth_status in
    // the store.
    check.findViewById(R.id.btn_user_center_idcard_submit).performClick();
    StubServerRule.waitFor(() -> "身份已认证".equals(text(check, R.id.txt_idcard)));
    assertTrue(me.detail.get("idcard_auth_status").getAsBoolean());
  }
}
