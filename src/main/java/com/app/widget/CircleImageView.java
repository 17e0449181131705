/*
 * Draws its image clipped to a circle, or to a rounded rectangle after setRadius, scaled to fill
 * the shape and centred. onDraw fits the shape inside the padding and leaves room on the side the
 * shadow falls. It then draws the offset shadow shape, the white border shape, and the image
 * through a BitmapShader in the inset rectangle. Drawables that are not bitmaps are rendered into
 * a cached bitmap. Sizes given to the setters are in dp and are converted with the screen density.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（居中裁剪），setRadius 后为圆角矩形；可加白色边框和阴影，尺寸单位均为 dp
 */
public class CircleImageView extends ImageView {

  private static final int BORDER_COLOR = Color.WHITE;
  private static final int SHADOW_COLOR = 0x40000000;

  /**
   * A negative radius selects circle mode, and any non-negative value from setRadius switches to a
   * rounded rectangle.
   */
  private float radiusX = -1;
  private float radiusY = -1;
  private float borderX;
  private float borderY;
  private float shadowDx;
  private float shadowDy;

  private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Matrix shaderMatrix = new Matrix();
  private final RectF shapeRect = new RectF();
  private final RectF imageRect = new RectF();

  private Drawable renderedDrawable;
  private Bitmap renderedBitmap;
  private Bitmap shaderBitmap;
  private BitmapShader shader;

  public CircleImageView(Context context) {
    super(context);
    init();
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    borderPaint.setStyle(Paint.Style.FILL);
    borderPaint.setColor(BORDER_COLOR);
    shadowPaint.setStyle(Paint.Style.FILL);
    shadowPaint.setColor(SHADOW_COLOR);
  }

  /** 白色边框（横向、纵向的宽度） */
  public void setBorder(int horizontal, int vertical) {
    borderX = dp(horizontal);
    borderY = dp(vertical);
    invalidate();
  }

  /** 阴影及其偏移 */
  public void setShadowOffset(int dx, int dy) {
    shadowDx = dp(dx);
    shadowDy = dp(dy);
    invalidate();
  }

  /** 画成圆角矩形而不是圆形 */
  public void setRadius(int rx, int ry) {
    radiusX = dp(rx);
    radiusY = dp(ry);
    invalidate();
  }

  /**
   * For example, 4 dp at density 2.5 is 10 px.
   */
  private float dp(int value) {
    return value * getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Drawable drawable = getDrawable();
    if (drawable == null) {
      return;
    }
    // Space is taken from the side the shadow points to. With a shadowDx of 6 px the right edge
    // moves in by 6; with -6 the left edge moves in by 6.
    float left = getPaddingLeft() + Math.max(0, -shadowDx);
    float top = getPaddingTop() + Math.max(0, -shadowDy);
    float right = getWidth() - getPaddingRight() - Math.max(0, shadowDx);
    float bottom = getHeight() - getPaddingBottom() - Math.max(0, shadowDy);
    if (right <= left || bottom <= top) {
      return;
    }
    shapeRect.set(left, top, right, bottom);
    if (radiusX < 0) {
      // In circle mode the rectangle becomes the largest centred square. For example, a 100 by 60
      // area becomes 60 by 60, with 20 px cut from each side.
      float side = Math.min(shapeRect.width(), shapeRect.height());
      float cx = shapeRect.centerX();
      float cy = shapeRect.centerY();
      shapeRect.set(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
    }
    Bitmap bitmap = toBitmap(drawable);
    if (bitmap == null) {
      return;
    }

    // The shadow is the same shape moved by the offset and drawn first, so the border and image
    // cover all of it except the offset edge.
    if (shadowDx != 0 || shadowDy != 0) {
      canvas.save();
      canvas.translate(shadowDx, shadowDy);
      drawShape(canvas, shapeRect, shadowPaint);
      canvas.restore();
    }
    imageRect.set(shapeRect);
    if (borderX > 0 || borderY > 0) {
      drawShape(canvas, shapeRect, borderPaint);
      // The border is drawn as a full filled shape and the image is inset over it, which leaves a
      // ring. The inset is capped at half the size so the rectangle cannot turn inside out.
      imageRect.inset(Math.min(borderX, imageRect.width() / 2), Math.min(borderY, imageRect.height() / 2));
    }
    if (imageRect.width() <= 0 || imageRect.height() <= 0) {
      return;
    }
    // The shader is rebuilt only when the bitmap changes, for example after a new drawable is set.
    if (shader == null || shaderBitmap != bitmap) {
      shaderBitmap = bitmap;
      shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }
    // This is a centre crop: the larger scale makes the image cover the rectangle. For example, a
    // 100 by 100 rectangle and a 200 by 100 bitmap give scale 1, and a shift of -50 px in x shows
    // the middle 100 px.
    float scale = Math.max(imageRect.width() / bitmap.getWidth(), imageRect.height() / bitmap.getHeight());
    shaderMatrix.reset();
    shaderMatrix.setScale(scale, scale);
    shaderMatrix.postTranslate(imageRect.centerX() - bitmap.getWidth() * scale / 2,
        imageRect.centerY() - bitmap.getHeight() * scale / 2);
    shader.setLocalMatrix(shaderMatrix);
    bitmapPaint.setShader(shader);
    // Needed because this onDraw does not call the ImageView drawing, so the image alpha must be
    // applied to the shader paint here.
    bitmapPaint.setAlpha(getImageAlpha());
    drawShape(canvas, imageRect, bitmapPaint);
  }

  private void drawShape(Canvas canvas, RectF rect, Paint paint) {
    if (radiusX < 0) {
      canvas.drawOval(rect, paint);
    } else {
      // The radii shrink by the inset so the inner corners follow the outer ones. For example, a
      // 10 px radius with a 3 px border gives 7 px inside, and the radius never goes below 0.
      float rx = Math.max(0, radiusX - (shapeRect.width() - rect.width()) / 2);
      float ry = Math.max(0, radiusY - (shapeRect.height() - rect.height()) / 2);
      canvas.drawRoundRect(rect, rx, ry, paint);
    }
  }

  /** BitmapDrawable 取其位图，其他 drawable 画到位图上 */
  private Bitmap toBitmap(Drawable drawable) {
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
        return bitmap;
      }
      return null;
    }
    // Uses the intrinsic size when known and the shape size otherwise, so a drawable without an
    // intrinsic size fills the shape.
    int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(shapeRect.width());
    int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(shapeRect.height());
    if (width <= 0 || height <= 0) {
      return null;
    }
    // The last rendered bitmap is reused while the drawable and size are unchanged, which avoids a
    // new allocation on each draw.
    if (renderedDrawable == drawable && renderedBitmap != null
        && renderedBitmap.getWidth() == width && renderedBitmap.getHeight() == height) {
      return renderedBitmap;
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // The bounds are saved and restored, so rendering here leaves the drawable's own bounds as
    // they were.
    android.graphics.Rect bounds = new android.graphics.Rect(drawable.getBounds());
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    drawable.setBounds(bounds);
    renderedDrawable = drawable;
    renderedBitmap = bitmap;
    return bitmap;
  }
}
