/*
 * Shows the image file passed in the intent inside the clip view and, on confirm, writes the
 * framed region as a JPEG in the cache directory and returns its path. The image is decoded at a
 * power-of-two sample size, so its longer side stays under twice MAX_SOURCE_SIZE. If no path is
 * given or the file cannot be decoded, the activity finishes with RESULT_CANCELED before the view
 * is filled. submit depends on source having been decoded in onAfterCreate; both the clip view and
 * the fallback square crop read from it.
 */
package com.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.app.util.AppLogger;
import com.app.widget.ClipImageView;
import com.lanrelin.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 裁剪图片：EXTRA_PATH 的图片显示在裁剪视图（clipview）中，点“确定”后
 * 框中的部分（EXTRA_SIZE 大于 0 时缩放到该边长）存为缓存目录中的 JPEG 文件，以 EXTRA_PATH 返回其路径。
 * 返回或图片无法读取时以 RESULT_CANCELED 结束。
 */
public class CropActivity extends YFBaseActivity {

  /** 图片文件路径（传入的原图，返回的裁剪结果） */
  public static final String EXTRA_PATH = "path";
  /** 裁剪后的边长（像素），0 为保持裁剪框的大小 */
  public static final String EXTRA_SIZE = "size";

  /** 读入原图时的最大边长 */
  private static final int MAX_SOURCE_SIZE = 1280;

  /**
   * Found in onCreateContent, then filled in onAfterCreate and read by submit.
   */
  private ClipImageView clipView = null;
  /**
   * Non-null once onAfterCreate succeeds; submit uses it for the centre-square fallback.
   */
  private Bitmap source = null;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    clipView = (ClipImageView) findViewById(R.id.clipview);
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Back reports RESULT_CANCELED, the same result a caller gets when the image is
        // unreadable.
        setResult(RESULT_CANCELED);
        finish();
      }
    });
    setRightText(getResources().getString(R.string.crop_submit), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submit();
      }
    });
  }

  @Override
  protected void onAfterCreate(Bundle savedInstanceState) {
    super.onAfterCreate(savedInstanceState);
    setTitle(R.string.crop_title);
    String path = getIntent().getStringExtra(EXTRA_PATH);
    // A missing path skips decoding and ends in the same cancel branch as an undecodable file.
    source = path == null ? null : decode(path);
    if (source == null) {
      setResult(RESULT_CANCELED);
      finish();
      // The return keeps a null bitmap from reaching the clip view.
      return;
    }
    clipView.setImageBitmap(source);
  }

  /**
   * 裁剪并返回结果
   */
  private void submit() {
    Bitmap bitmap = clipView.clip();
    if (bitmap == null) {
      // 还没有布局时取图片中间的正方形
      int side = Math.min(source.getWidth(), source.getHeight());
      // For an 800×600 source, side is 600, so the square starts at x = 100, y = 0.
      bitmap = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
          (source.getHeight() - side) / 2, side, side);
    }
    int size = getIntent().getIntExtra(EXTRA_SIZE, 0);
    // The result is forced to size×size, so a clip that is not square is stretched. A clip already
    // exactly that size is not copied again.
    if (size > 0 && (size != bitmap.getWidth() || size != bitmap.getHeight())) {
      bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
    // The millisecond timestamp gives each crop a new file name, so earlier results are not
    // overwritten.
    File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
    try {
      OutputStream out = new FileOutputStream(file);
      try {
        // The quality value 90 is on the 0–100 scale of Bitmap.compress.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
      } finally {
        // The stream is closed in finally even when compress throws.
        out.close();
      }
    } catch (IOException e) {
      if (AppLogger.DEBUG) {
        e.printStackTrace();
      }
      // On a write error the activity stays open, so the user can press confirm again.
      showMessage(R.string.error_request_fail);
      return;
    }
    // The output path goes back under EXTRA_PATH, the same key that carried the input path.
    setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file.getAbsolutePath()));
    finish();
  }

  /**
   * 读入图片，边长大于 MAX_SOURCE_SIZE 时按 2 的倍数缩小
   */
  private static Bitmap decode(String path) {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    // The first pass reads only the dimensions, so no pixel memory is allocated. An unreadable
    // file leaves the sizes non-positive and the loop below does not run.
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, bounds);
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = 1;
    // Doubles the sample size while even the next halving would still reach 1280. For a 3000 px
    // side, 3000/2 = 1500 ≥ 1280 gives 2, then 3000/4 = 750 stops, so the image decodes at 1500
    // px.
    while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SOURCE_SIZE) {
      options.inSampleSize *= 2;
    }
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    // The second decode returns null for files BitmapFactory cannot read. The caller treats that
    // as a cancel.
    if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
      return null;
    }
    return bitmap;
  }
}
