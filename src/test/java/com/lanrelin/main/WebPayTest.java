/*
 * Robolectric tests that drive the app's navigator (the UrlHandler from ServiceLocator) against
 * the local HTTP server that StubServerRule supplies. They check web page URLs, links caught by
 * the WebView client, order creation and the VIP avatar upload. logIn runs before each test and
 * logs in a user added to the server. show() and openedWebView() build activities through
 * Robolectric and record their controllers so closeScreens can destroy them. Asynchronous work is
 * awaited with StubServerRule.waitFor before the test checks started intents or server state, and
 * what the server serves is read back with plain java.net.URL through get().
 */
package com.lanrelin.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.app.controller.ServiceLocator;
import com.app.controller.UrlHandler;
import com.app.model.AppConfig;
import com.app.model.AppContext;
import com.app.pay.PayManager;
import com.app.yuanfen.activity.VipActivity;
import com.app.yuanfen.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import yuanfen.server.Store;

/** 带 sid 和 code 的网页、UrlRouter 路由的链接（拨号、支付、下载）、商品订单、VIP 头像 */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {

  /**
   * JUnit builds a new instance of the class for each test, so each test gets its own rule object;
   * tests reach the server and its store only through it.
   */
  @Rule public StubServerRule api = new StubServerRule();
  @Rule public TemporaryFolder temp = new TemporaryFolder();

  private Store.User me;
  private UrlHandler router;
  private ShadowApplication app;
  /**
   * Holds every controller that show() built, in build order, so the last entry is the most recent
   * screen and closeScreens can destroy them all.
   */
  private final List<ActivityController<?>> screens = new ArrayList<>();

  /** 已登录，位于本测试的（空白）网页界面：应用的当前界面 */
  @Before
  public void logIn() {
    me = api.addUser("小美", 2, "25", "北京");
    // Login comes before the router and WebActivity are used, so the sid that page URLs are
    // expected to carry already exists.
    api.loginAs(me);
    router = ServiceLocator.getAppController().getNavigator();
    // The shadow records the activities the app starts; getNextStartedActivity removes and returns
    // the earliest one not yet taken, so each test reads intents in start order.
    app = shadowOf(RuntimeEnvironment.getApplication());
    show(WebActivity.class, null);
  }

  @After
  public void closeScreens() {
    screens.forEach(ActivityController::destroy);
  }

  private <T extends Activity> T show(Class<T> type, Intent intent) {
    // setup() takes the activity through create, start and resume, so its views exist before
    // findViewById is called.
    ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
    screens.add(screen);
    return screen.get();
  }

  /** 启动应用最后要打开的 WebActivity，返回它的 WebView */
  private WebView openedWebView() {
    // Takes the next intent not yet consumed, so anything the app started before the web screen
    // would fail this class-name check.
    Intent intent = app.getNextStartedActivity();
    assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
    // Building the activity from the router's own intent means the screen sees exactly the extras
    // the router sent.
    return show(WebActivity.class, intent).findViewById(R.id.webview);
  }

  private WebView webPage() {
    // Any served page will do; the link tests only need a WebView whose client they can call.
    router.openUrl("/m/help_center");
    return openedWebView();
  }

  private static byte[] get(String url) throws Exception {
    // HttpURLConnection throws on an error status such as 404, so a missing page fails the test
    // instead of returning the error body.
    try (InputStream in = new URL(url).openStream()) {
      return in.readAllBytes();
    }
  }

  // ---------------------------------------------------------------- pages

  @Test
  public void openWebLoadsTheServersPageWithSidAndCode() throws Exception {
    router.openUrl("/m/users/agreement");
    String url = shadowOf(openedWebView()).getLastLoadedUrl();
    AppConfig config = AppContext.getInstance().getConfig();
    // An exact string comparison, so the order of the query parameters (sid, code, sdks) matters
    // as well as their values.
    assertEquals(api.server().url() + "/m/users/agreement?sid=" + ServiceLocator.getUserDataManager().getSid()
        + "&code=" + config.code + "&sdks=" + config.sdks, url);
    // Fetching the URL proves the server really serves the agreement page at that path.
    assertTrue(new String(get(url), "UTF-8").contains("用户协议"));

    router.openSecurityCenter();
    // Checks only that code is the first query parameter and is followed by more; any parameters
    // after it are not checked.
    assertTrue(shadowOf(openedWebView()).getLastLoadedUrl().contains("/m/security_center?code=" + config.code + "&"));

    // 没有登录用户时网页只带 code
    ServiceLocator.getUserDataManager().setCurrentUser(null);
    router.openUrl("/m/users/agreement");
    assertEquals(api.server().url() + "/m/users/agreement?code=" + config.code + "&sdks=" + config.sdks,
        shadowOf(openedWebView()).getLastLoadedUrl());
  }

  @Test
  public void failedPageShowsNetworkErrorUntilRetry() {
    WebView web = webPage();
    // The last controller is the WebActivity built by webPage(), not the blank one from logIn.
    Activity screen = screens.get(screens.size() - 1).get();
    // -2 is WebViewClient.ERROR_HOST_LOOKUP; the client is called directly, as if loading had
    // failed.
    shadowOf(web).getWebViewClient().onReceivedError(web, -2, "无法连接", shadowOf(web).getLastLoadedUrl());
    View error = screen.findViewById(R.id.network_error);
    assertEquals(View.VISIBLE, error.getVisibility());
    screen.findViewById(R.id.btn_network_error).performClick();
    assertEquals(View.GONE, error.getVisibility());
  }

  // ---------------------------------------------------------------- links

  @Test
  public void telLinkStartsTheDialer() {
    WebView web = webPage();
    // true means the client handled the link itself instead of letting the WebView load it.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
    Intent dial = app.getNextStartedActivity();
    // The dialer is expected through ACTION_VIEW on the tel: URI, not ACTION_DIAL.
    assertEquals(Intent.ACTION_VIEW, dial.getAction());
    assertEquals(Uri.parse("tel:10086"), dial.getData());
  }

  @Test
  public void smsOpensTheMessagingAppWithTheContent() {
    router.sendSms("10086", "你好");
    // sms_body is the standard extra that messaging apps read the message text from.
    assertEquals("你好", app.getNextStartedActivity().getStringExtra("sms_body"));
  }

  @Test
  public void alipayLinkGoesToBillingAndStaysUnpaid() {
    WebView web = webPage();
    String link = api.server().url() + "/m/orders/1?payment_type=alipay_wap&order_id=1";
    // false means the URL is left to the WebView; the toast text shows the payment went to
    // PayManager, which here only shows UNPAID.
    assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    assertEquals(PayManager.UNPAID, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void downloadLinkSavesTheServersFile() throws Exception {
    WebView web = webPage();
    String link = api.server().url() + "/download/yuanfen.apk?action_type=download";
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    // The download runs in the background; peekNextStartedActivity looks without consuming, so
    // getNextStartedActivity below still gets the install intent.
    StubServerRule.waitFor(() -> app.peekNextStartedActivity() != null);
    Intent install = app.getNextStartedActivity();
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The saved file must equal, byte for byte, what the server serves at the same link.
    assertArrayEquals(get(link), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
  }

  @Test
  public void onlyPaymentsSuccessIsPaid() {
    assertTrue(router.isPaySuccess(api.server().url() + "/m/payments/success?order_id=3"));
    // An order page is not a payment result; only the /m/payments/success path counts.
    assertFalse(router.isPaySuccess(api.server().url() + "/m/orders/3"));
  }

  // ---------------------------------------------------------------- orders

  @Test
  public void buyingCreatesTheOrderAndOpensItsPayPage() throws Exception {
    router.buyProduct("vip_3");
    StubServerRule.waitFor(() -> app.peekNextStartedActivity() != null);
    String url = shadowOf(openedWebView()).getLastLoadedUrl();
    // The new order is expected to get id 1, and its page to carry the session id.
    assertTrue(url, url.startsWith(api.server().url() + "/m/orders/1?sid="));
    assertEquals(1, api.store().relations("order", r -> r.from.equals(me.uid) && r.to.equals("vip_3")).size());
    // The pay page must hold the alipay_wap link for the same order id that
    // alipayLinkGoesToBillingAndStaysUnpaid hands to the client.
    assertTrue(new String(get(url), "UTF-8").contains("payment_type=alipay_wap&order_id=1"));
  }

  // ---------------------------------------------------------------- VIP avatar

  /** 在 VIP 界面选图（相机或相册按钮），上传选择器返回的图片 */
  private Activity pickAvatar(int button, String action, Intent result) {
    Activity vip = show(VipActivity.class, null);
    vip.findViewById(button).performClick();
    // The button must start the picker for a result; its intent is taken so the result can be sent
    // back to it.
    Intent pick = shadowOf(vip).getNextStartedActivityForResult().intent;
    assertEquals(action, pick.getAction());
    shadowOf(vip).receiveResult(pick, Activity.RESULT_OK, result);
    // The upload is asynchronous; the VIP screen finishing is the signal that it is done.
    StubServerRule.waitFor(vip::isFinishing);
    return vip;
  }

  @Test
  public void cameraPictureBecomesTheAvatar() throws Exception {
    // ACTION_IMAGE_CAPTURE without an output URI returns a Bitmap in the "data" extra, which this
    // imitates.
    Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
    pickAvatar(R.id.btn_present_vip_avatar_from_camera, MediaStore.ACTION_IMAGE_CAPTURE, photo);
    // The image bytes aren't compared here, only that the avatar URL now serves a non-empty body.
    assertTrue(get(me.text("avatar")).length > 0);
  }

  @Test
  public void albumPictureBecomesTheAvatar() throws Exception {
    File picture = temp.newFile("album.jpg");
    Files.write(picture.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
    pickAvatar(R.id.btn_present_vip_avatar_from_album, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(picture)));
    // Unlike the camera case, the album file must come back from the server unchanged.
    assertArrayEquals(Files.readAllBytes(picture.toPath()), get(me.text("avatar")));
    // The app's own copy of the current user must also point to the new avatar URL.
    assertEquals(me.text("avatar"), ServiceLocator.getUserDataManager().getCurrentUser().getAvatar());
  }
}
