/*
 * ImageView that places its image with its own matrix. fitImage works out the frame and the image
 * matrix once for each drawable and size. The fitted flag marks that work as done, and
 * setImageDrawable and onSizeChanged clear it. In frame mode, onDraw darkens everything outside
 * the square and outlines it. clip uses the same matrix to copy what the frame shows into a new
 * bitmap.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrelin.main.R;

/**
 * 图片视图。作裁剪视图（id 为 clipview）时中间有正方形裁剪框，图片铺满裁剪框，
 * {@link #clip()} 取框中的部分；其他地方（大图浏览）没有框，图片按视图大小居中显示。
 */
public class ClipImageView extends ImageView {

  private static final int FRAME_MARGIN_DP = 20;
  private static final int MASK_COLOR = 0x99000000;

  private final Matrix matrix = new Matrix();
  private final RectF frame = new RectF();
  private final Paint maskPaint = new Paint();
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private boolean fitted;

  public ClipImageView(Context context) {
    super(context);
    init(context);
  }

  public ClipImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    // The super call sets MATRIX mode, which setImageMatrix needs to take effect.
    super.setScaleType(ScaleType.MATRIX);
    maskPaint.setColor(MASK_COLOR);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setColor(Color.WHITE);
    framePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
  }

  private boolean hasFrame() {
    // Frame mode depends only on the view id.
    return getId() == R.id.clipview;
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    fitted = false;
    fitImage();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    fitted = false;
    fitImage();
  }

  /** 算出裁剪框，放好图片 */
  private void fitImage() {
    Drawable d = getDrawable();
    int width = getWidth();
    int height = getHeight();
    if (fitted || d == null || width <= 0 || height <= 0
        || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
      return;
    }
    if (hasFrame()) {
      float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
      // For example, a 1080 by 1920 px view at density 3 has a 60 px margin and a side of 960, so
      // the frame runs from (60, 480) to (1020, 1440). The side is at least 1 px.
      float side = Math.max(1, Math.min(width, height) - 2 * margin);
      frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
    } else {
      frame.set(0, 0, width, height);
    }
    float dw = d.getIntrinsicWidth();
    float dh = d.getIntrinsicHeight();
    // Frame mode covers the square with the larger scale, while other uses fit the whole image in
    // the view with the smaller one. For example, a 2000 by 1000 image in a 960 by 960 frame gives
    // 0.96 and 0.48.
    float scale = hasFrame()
        ? Math.max(frame.width() / dw, frame.height() / dh)
        : Math.min(frame.width() / dw, frame.height() / dh);
    matrix.reset();
    matrix.postScale(scale, scale);
    matrix.postTranslate(frame.centerX() - dw * scale / 2, frame.centerY() - dh * scale / 2);
    setImageMatrix(matrix);
    fitted = true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!hasFrame() || !fitted) {
      return;
    }
    int width = getWidth();
    int height = getHeight();
    // Four bands go around the frame: full width above and below, then left and right at frame
    // height, so no area is darkened twice.
    canvas.drawRect(0, 0, width, frame.top, maskPaint);
    canvas.drawRect(0, frame.bottom, width, height, maskPaint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
    canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
    canvas.drawRect(frame, framePaint);
  }

  /** 框中的图片（没有框时为整个视图）；还没有图片或没有布局时为 null */
  public Bitmap clip() {
    Drawable d = getDrawable();
    if (d == null) {
      return null;
    }
    // Makes sure the matrix is current even if layout happened after the last fit.
    fitImage();
    if (!fitted) {
      return null;
    }
    int width = Math.max(1, Math.round(frame.width()));
    int height = Math.max(1, Math.round(frame.height()));
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Shifting by the frame's corner and then applying the image matrix puts the drawable where it
    // sits on screen, so the bitmap holds exactly the framed part.
    canvas.translate(-frame.left, -frame.top);
    canvas.concat(matrix);
    d.draw(canvas);
    return bitmap;
  }
}
