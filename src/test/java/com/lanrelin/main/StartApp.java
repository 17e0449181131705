/*
 * Runs the app from its splash screen against a stub server seeded from a JSON file and prints the
 * visible text of each screen in turn; it prints for inspection and asserts nothing about the
 * screens. With -Daccount set, it first logs in through UserDataManager, so the splash finds a
 * session. After the splash delay, it follows the chain of started Intents: each screen's started
 * Intent builds the next screen, until a screen starts nothing. The server is stopped in finally,
 * even when a step throws.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import yuanfen.server.ApiServer;

/**
 * 启动命令（见 README）：带 stubs/yuanfen/server/seed-users.json 示例用户的替身服务器，
 * 应用在 Robolectric 下从启动界面运行，打印最初几个界面显示的内容：新用户为注册界面；
 * 用 -Daccount=UID（-Dpassword，默认 123456）时为老用户的主界面和首页列表，再是默认标签页打开的界面。
 * 不在测试中运行（类名不是测试的名字）。
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    // Port 0 is passed, and the URL is read back from the server before the app is pointed at it.
    ApiServer server = new ApiServer().start(0);
    server.seed("stubs/yuanfen/server/seed-users.json");
    System.setProperty(AppConfig.API_URL_PROPERTY, server.url());
    try {
      String account = System.getProperty("account");
      if (account != null) {
        // No callback is passed, so the wait is on the app's loggedIn flag.
        ServiceLocator.getUserDataManager().login(account, System.getProperty("password", "123456"), null);
        StubServerRule.waitFor(() -> AppContext.getInstance().loggedIn);
      }
      Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
      print(screen);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
      StubServerRule.waitFor(screen::isFinishing);
      // 启动界面打开的界面，再是它打开的（主界面的默认标签页）
      for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null;
           next = shadowOf(screen).getNextStartedActivity()) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        screen = Robolectric.buildActivity(type, next).setup().get();
        // A condition that is already true just runs the main looper once, letting queued replies
        // reach the screen before it is printed.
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

  /**
   * Walks the views depth-first. An invisible or gone view is skipped along with its children, and
   * buttons and edit fields count as TextViews.
   */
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
