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
 * Starts the stub API server on 127.0.0.1 for one test and points the app's API setting at it.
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

  /** Adds a user straight to the server's store (password "123456"). */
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

  /** Logs the app in as user through its UserDataManager and waits for the session. */
  public void loginAs(Store.User user) {
    ServiceLocator.getUserDataManager().login(user.uid, user.password, null);
    waitFor(() -> ServiceLocator.getUserDataManager().getCurrentUser() != null);
  }

  /** Runs the main looper until condition holds (the app's requests answer on it), for at most 10 s. */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("timed out waiting", condition.getAsBoolean());
  }
}
