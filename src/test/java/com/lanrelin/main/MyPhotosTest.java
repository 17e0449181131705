/*
 * Drives the photo album page against the stub server that the JUnit rule holds, signed in as one
 * user. The test takes two camera shots and checks that each is cropped, uploaded and added to the
 * grid. It then opens a photo in the browser at its position and deletes one with a long press,
 * checking both the grid and the server's album list. Last, it stops the server and checks that an
 * upload fails with a toast. The shoot helper replays the camera and crop round trip through
 * Robolectric shadows, and albums snapshots the server-side list under the store's lock.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;

import com.app.activity.CropActivity;
import com.app.activity.PhotoActivity;
import com.app.controller.ServiceLocator;
import com.app.yuanfen.activity.UserPhotoActivity;
import com.google.gson.JsonArray;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yuanfen.server.Store;

/** 我的相册，对替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {

  /**
   * Holds the stub server and its store; JUnit makes a new test object per test method, so each
   * test gets its own rule instance.
   */
  @Rule public StubServerRule api = new StubServerRule();

  /**
   * The signed-in user; its detail JSON holds the albums array that the server edits on upload and
   * delete.
   */
  private Store.User me;

  @Test
  public void cameraPhotosGoUpOpenAtTheirPageAndDeleteAndAFailedUploadSaysSo() throws Exception {
    me = api.addUser("小红", 2, "25", "北京");
    api.loginAs(me);
    UserPhotoActivity page = Robolectric.buildActivity(UserPhotoActivity.class).setup().get();
    // Waits until the latest dialog is no longer showing before the grid is read.
    StubServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    GridView grid = page.findViewById(R.id.gridview);

    shoot(page, grid);
    // Position 0 is the add cell that shoot clicks, so a count of 2 means the add cell plus one
    // uploaded photo.
    StubServerRule.waitFor(() -> grid.getAdapter().getCount() == 2);
    assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
    String second = shoot(page, grid);
    StubServerRule.waitFor(() -> grid.getAdapter().getCount() == 3);
    // Only the add cell at position 0 shows the upload label; photo cells hide it.
    assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.txt_upload_pic).getVisibility());
    assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.txt_upload_pic).getVisibility());
    // The server now stores two albums; index 1 is the second shot, and its "big" URL must serve
    // exactly the bytes of the cropped file.
    JsonArray stored = albums();
    assertEquals(2, stored.size());
    try (InputStream in = new URL(stored.get(1).getAsJsonObject().get("big").getAsString()).openStream()) {
      assertArrayEquals(Files.readAllBytes(Paths.get(second)), in.readAllBytes());
    }

    // Position 2 is the second photo; the browser title "2/2" shows it opened at the second of two
    // photos.
    grid.performItemClick(null, 2, 2);
    Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    PhotoActivity browser = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
    assertEquals("2/2", browser.getTitle().toString());

    // Long-pressing position 1 (the first photo) and confirming deletes it; afterwards only the
    // album with id "2" remains and the user's album total drops to 1.
    grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    StubServerRule.waitFor(() -> grid.getAdapter().getCount() == 2);
    assertEquals("照片删除成功", ShadowToast.getTextOfLatestToast());
    assertEquals("2", albums().get(0).getAsJsonObject().get("id").getAsString());
    assertEquals(1, albums().size());
    assertEquals(1, ServiceLocator.getUserDataManager().getCurrentUser().getTotal_albums());

    // With the server stopped, the next upload must toast a failure and leave the grid at two
    // items.
    api.server().stop();
    shoot(page, grid);
    StubServerRule.waitFor(() -> "照片上传失败".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(2, grid.getAdapter().getCount());
  }

  /** 点“添加”，拍照并裁剪；返回上传的裁剪文件 */
  private static String shoot(UserPhotoActivity page, GridView grid) {
    // Item 0 opens the add menu, and its first entry launches the camera for a result.
    grid.performItemClick(null, 0, 0);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    ShadowActivity shadow = shadowOf(page);
    Intent camera = shadow.getNextStartedActivityForResult().intent;
    // The fake camera result carries an 80x60 bitmap in the "data" extra, the form a camera app
    // uses for a thumbnail.
    Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
    shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
    Intent toCrop = shadow.getNextStartedActivityForResult().intent;
    CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
    // The cropper's top-right button sets a result intent holding the cropped file's path; feeding
    // that result back to the page starts the upload.
    crop.findViewById(R.id.view_top_right).performClick();
    Intent cropped = shadowOf(crop).getResultIntent();
    shadow.receiveResult(toCrop, Activity.RESULT_OK, cropped);
    return cropped.getStringExtra(CropActivity.EXTRA_PATH);
  }

  private JsonArray albums() {
    // Copies the array while holding the store's monitor, so the server cannot change it mid-read
    // and the asserts see a stable snapshot.
    synchronized (api.store()) {
      return me.detail.getAsJsonArray("albums").deepCopy();
    }
  }
}
