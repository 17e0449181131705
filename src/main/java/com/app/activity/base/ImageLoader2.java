/*
 * Wraps the shared universal-image-loader instance. Every call first makes sure the loader is
 * initialised, turns the URL into a full address through AppController.buildImageUrl, and uses
 * options that show the default image while loading, for an empty URL and on failure. It also
 * chains a pause-on-fling listener onto a ListView, and offers a two-pass box blur that works on a
 * mutable copy of a bitmap.
 */
package com.app.activity.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.AppContext;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.reflect.Field;

/**
 * 图片加载（universal-image-loader）：服务器上的相对路径补全为完整地址，
 * 加载中、地址为空和失败时显示构造时给出的默认图片。
 */
public class ImageLoader2 {

  private final int defaultImageId;
  /**
   * Built once without rounding and shared by the plain displayImage and by loadBitmap.
   */
  private final DisplayImageOptions options;

  /**
   * @param defaultImageId 默认图片
   */
  public ImageLoader2(int defaultImageId) {
    this.defaultImageId = defaultImageId;
    this.options = buildOptions(0);
    ensureInit();
  }

  /**
   * 第一次使用时以默认配置初始化 ImageLoader
   */
  private static synchronized void ensureInit() {
    // Synchronized and static, so concurrent first calls initialise only once. If no application
    // context exists yet, the loader stays uninitialised and the next call tries again.
    ImageLoader loader = ImageLoader.getInstance();
    if (!loader.isInited()) {
      Context ctx = AppContext.getInstance().getContext();
      if (ctx != null) {
        loader.init(ImageLoaderConfiguration.createDefault(ctx));
      }
    }
  }

  private DisplayImageOptions buildOptions(int roundPixels) {
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
        .showImageOnLoading(defaultImageId)
        .showImageForEmptyUri(defaultImageId)
        .showImageOnFail(defaultImageId)
        .cacheInMemory(true)
        .cacheOnDisk(true);
    // Rounded corners only for a positive radius; 0 or a negative radius gives plain corners.
    if (roundPixels > 0) {
      builder.displayer(new RoundedBitmapDisplayer(roundPixels));
    }
    return builder.build();
  }

  private static String fullUrl(String url) {
    // An empty URL passes through unchanged, so the loader still shows the empty-URI default
    // image.
    return ServiceLocator.getAppController().buildImageUrl(url);
  }

  /**
   * 显示图片
   */
  public void displayImage(String url, ImageView imageView) {
    ensureInit();
    ImageLoader.getInstance().displayImage(fullUrl(url), imageView, options);
  }

  /**
   * 显示图片
   *
   * @param roundPixels 圆角半径（像素），0 为直角
   * @param listener    加载过程的监听，可为 null
   */
  public void displayImage(String url, ImageView imageView, int roundPixels, ImageLoadingListener listener) {
    ensureInit();
    // Fresh options are built on each call, because the radius varies.
    ImageLoader.getInstance().displayImage(fullUrl(url), imageView, buildOptions(roundPixels), listener);
  }

  /**
   * 加载图片，完成后在主线程交给 callback（失败时为 null）
   */
  public void loadBitmap(String url, final ResultCallback<Bitmap> callback) {
    ensureInit();
    // Each of the three outcomes calls the callback exactly once; failure and cancellation both
    // deliver null.
    ImageLoader.getInstance().loadImage(fullUrl(url), options, new SimpleImageLoadingListener() {
      @Override
      public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        callback.onResult(loadedImage);
      }

      @Override
      public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        callback.onResult(null);
      }

      @Override
      public void onLoadingCancelled(String imageUri, View view) {
        callback.onResult(null);
      }
    });
  }

  /**
   * 列表快速滑动时暂停加载图片（列表原有的滚动监听照常收到事件）
   */
  public void setListView(ListView listView) {
    ensureInit();
    AbsListView.OnScrollListener current = null;
    try {
      // The list's current scroll listener is read from the private AbsListView field so that it
      // keeps receiving events. If the read fails, current stays null and the old listener is
      // replaced rather than chained.
      Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
      field.setAccessible(true);
      current = (AbsListView.OnScrollListener) field.get(listView);
    } catch (Exception e) {
      current = null;
    }
    // With pauseOnScroll false and pauseOnFling true, loading pauses only during a fling.
    listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, current));
  }

  /**
   * 模糊处理（水平、竖直两次均值模糊），返回新的图片
   *
   * @param radius 模糊半径（像素）
   */
  public Bitmap blur(Context context, Bitmap source, int radius) {
    // The source is never modified. A radius below 1 returns an unblurred copy.
    Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
    if (radius < 1) {
      return bitmap;
    }
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    int[] temp = new int[w * h];
    // The horizontal pass writes into temp, and the vertical pass reads temp and writes back into
    // pixels.
    boxBlur(pixels, temp, w, h, radius, true);
    boxBlur(temp, pixels, w, h, radius, false);
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    return bitmap;
  }

  /**
   * 一个方向的均值模糊：每个像素取两侧 radius 以内像素的平均值
   */
  private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
    // Swaps lines and length so the same loop handles rows when horizontal and columns otherwise.
    int lines = horizontal ? h : w;
    int length = horizontal ? w : h;
    for (int line = 0; line < lines; line++) {
      // Running per-channel sums over a sliding window. count is the number of pixels in the
      // window, which shrinks at the edges, so edge pixels average fewer neighbours.
      int a = 0, r = 0, g = 0, b = 0, count = 0;
      // 窗口 [i - radius, i + radius]
      for (int k = 0; k <= Math.min(radius, length - 1); k++) {
        // Preloads the window for position 0. With radius 2 and length 5 it sums positions 0–2
        // (count 3); then position 3 is added after i=0, giving 0–3, and after i=2 position 0 is
        // removed, giving 1–4.
        int c = in[index(line, k, w, horizontal)];
        // Unsigned shift keeps the alpha byte from sign-extending into a negative value.
        a += c >>> 24;
        r += (c >> 16) & 0xff;
        g += (c >> 8) & 0xff;
        b += c & 0xff;
        count++;
      }
      for (int i = 0; i < length; i++) {
        // Integer division truncates each channel average.
        out[index(line, i, w, horizontal)] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
        int add = i + radius + 1;
        if (add < length) {
          int c = in[index(line, add, w, horizontal)];
          a += c >>> 24;
          r += (c >> 16) & 0xff;
          g += (c >> 8) & 0xff;
          b += c & 0xff;
          count++;
        }
        int remove = i - radius;
        if (remove >= 0) {
          int c = in[index(line, remove, w, horizontal)];
          a -= c >>> 24;
          r -= (c >> 16) & 0xff;
          g -= (c >> 8) & 0xff;
          b -= c & 0xff;
          count--;
        }
      }
    }
  }

  private static int index(int line, int pos, int w, boolean horizontal) {
    // Pixels are row-major: a horizontal line is a row, and otherwise pos steps down a column.
    return horizontal ? line * w + pos : pos * w + line;
  }
}
