/*
 * JUnit rule that gives each test its own stub API server: before() starts it and sets the app's
 * API URL property to it, and after() stops it and clears the property. Tests reach the store
 * through it, add users straight into the store, log in through the app, and wait on the main
 * looper with waitFor.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.controller.ServiceLocator;
import com.app.model.AppConfig;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import yuanfen.server.ApiServer;
import yuanfen.server.Store;

/**
 * 为一个测试在 127.0.0.1 上启动替身 API 服务器，并让应用的 API 设置指向它
 */
public class StubServerRule extends ExternalResource {

  private ApiServer server;

  @Override
  protected void before() throws Throwable {
    server = new ApiServer().start(0);
    System.setProperty(AppConfig.API_URL_PROPERTY, server.url());
  }

  @Override
  protected void after() {
    server.stop();
    System.clearProperty(AppConfig.API_URL_PROPERTY);
  }

  public ApiServer server() {
    return server;
  }

  public Store store() {
    return server.store();
  }

  /** 直接在服务器的存储中添加用户（密码 "123456"） */
  public Store.User addUser(String nickname, int sex, String age, String province) {
    JsonObject detail = new JsonObject();
    detail.addProperty("nickname", nickname);
    detail.addProperty("sex", sex);
    detail.addProperty("age", age);
    detail.addProperty("province", province);
    synchronized (store()) {
      return store().addUser("123456", detail);
    }
  }

  /** 经应用的 UserDataManager 以 user 登录，等到会话建立 */
  public void loginAs(Store.User user) {
    // No callback is passed; the wait is on the current user being set.
    ServiceLocator.getUserDataManager().login(user.uid, user.password, null);
    waitFor(() -> ServiceLocator.getUserDataManager().getCurrentUser() != null);
  }

  /** 运行主线程的 looper（应用的请求在其上应答），直到 condition 成立，最多 10 秒 */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      // Each pass runs queued main-thread work, then sleeps briefly so replies from the server can
      // arrive.
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // On interrupt, the flag is restored and the method returns without the final check.
        Thread.currentThread().interrupt();
        return;
      }
    }
    // One last idle and check after the loop, so a timeout fails the test with this message.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("timed out waiting", condition.getAsBoolean());
  }
}
