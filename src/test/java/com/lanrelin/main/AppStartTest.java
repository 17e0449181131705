/*
 * Robolectric start-up checks. Before each test the API URL property is set to a loopback address.
 * The first test checks the config built by the application (key, launcher and router) and that
 * the splash screen inflates content. The second reads every activity declared in the package,
 * creates each one with an intent, and asserts that its content view has children.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.app.controller.AppController;
import com.app.model.AppConfig;
import com.app.model.AppContext;
import com.app.yuanfen.YuanfenConstants;
import com.app.userinfowidget.PickerData;
import com.app.yuanfen.YuanfenRouter;
import com.app.yuanfen.activity.UserInfoChangerActivity;
import com.app.yuanfen.activity.YFChooseQuestionActivity;
import com.app.yuanfenzhishu.util.QuestionForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 应用按配置启动；每个界面都能加载布局和控件 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Before
  public void pointApiAtThisMachine() {
    System.setProperty(AppConfig.API_URL_PROPERTY, "http://127.0.0.1:9");
  }

  @Test
  public void applicationFillsConfigAndLauncherShows() {
    AppConfig config = AppContext.getInstance().getConfig();
    assertEquals(YuanfenConstants.appKey, config.code);
    assertEquals(SplashActivity.class, config.launcherClass);
    assertTrue(config.router instanceof YuanfenRouter);
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount() > 0);
  }

  @Test
  public void everyDeclaredActivityInflatesItsLayout() throws Exception {
    android.content.Context context = RuntimeEnvironment.getApplication();
    ActivityInfo[] activities = context.getPackageManager()
        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
    // A floor on the count makes a lookup that finds only a few activities fail here, instead of
    // passing while checking little.
    assertTrue(activities.length > 30);
    for (ActivityInfo info : activities) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
      Intent intent = new Intent(context, type);
      // Only these two screens are given a param under KEY_PARAM; every other activity starts with
      // a bare intent.
      if (type == UserInfoChangerActivity.class) {
        PickerData form = new PickerData();
        form.setDataArray(new String[] {"a", "b"});
        form.setTitle("t");
        intent.putExtra(AppController.KEY_PARAM, form);
      } else if (type == YFChooseQuestionActivity.class) {
        intent.putExtra(AppController.KEY_PARAM, new QuestionForm());
      }
      // Only create() runs, so the check covers layout inflation in onCreate, not the later
      // lifecycle steps.
      Activity activity = Robolectric.buildActivity(type, intent).create().get();
      ViewGroup content = activity.findViewById(android.R.id.content);
      // The activity name is the assertion message, which identifies the screen that failed.
      assertNotNull(info.name, content);
      assertTrue(info.name, content.getChildCount() > 0);
    }
  }
}
