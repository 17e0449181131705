package com.lanrelin.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.controller.ServiceLocator;
import com.app.model.AppConfig;
import com.app.model.AppContext;
import com.app.yuanfen.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import yuanfen.server.ApiServer;

/**
 * The start command (README): the stub API server with the sample users of
 * stubs/yuanfen/server/seed-users.json, and the app launched under Robolectric from its launcher,
 * printing what its first screens show: registration for a new user, or, with -Daccount=UID
 * (-Dpassword, default 123456) for a returning user, the main screen and its home list.
 * Not part of the test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    ApiServer server = new ApiServer().start(0);
    server.seed("stubs/yuanfen/server/seed-users.json");
    System.setProperty(AppConfig.API_URL_PROPERTY, server.url());
    try {
      String account = System.getProperty("account");
      if (account != null) {
        ServiceLocator.getUserDataManager().login(account, System.getProperty("password", "123456"), null);
        StubServerRule.waitFor(() -> AppContext.getInstance().loggedIn);
      }
      Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
      print(screen);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
      StubServerRule.waitFor(screen::isFinishing);
      Intent next = shadowOf(screen).getNextStartedActivity();
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      screen = Robolectric.buildActivity(type, next).setup().get();
      StubServerRule.waitFor(() -> true);
      print(screen);
      if (screen instanceof MainActivity) {
        ((MainActivity) screen).selectTab(MainActivity.TAB_HOME);
        StubServerRule.waitFor(() -> true);
        print(screen);
      }
    } finally {
      server.stop();
    }
  }

  private static void print(Activity screen) {
    StringBuilder text = new StringBuilder();
    collect(screen.getWindow().getDecorView(), text);
    System.out.println("== " + screen.getClass().getSimpleName() + ":" + text);
  }

  private static void collect(View view, StringBuilder text) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      text.append(" [").append(((TextView) view).getText().toString().replace('\n', ' ')).append(']');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), text);
      }
    }
  }
}
