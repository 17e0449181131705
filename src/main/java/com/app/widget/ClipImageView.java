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
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

import com.lanrelin.main.R;

/**
 * An image that can be dragged and pinch-zoomed. As the crop view (id {@code clipview}) it
 * shows a square clip frame in the middle, keeps the frame covered by the image, and
 * {@link #clip()} returns the part of the image inside the frame. Elsewhere (the photo
 * pages) it has no frame and the image starts fitted to the view.
 */
public class ClipImageView extends ImageView {

  private static final float MAX_ZOOM = 4f;
  private static final int FRAME_MARGIN_DP = 20;
  private static final int MASK_COLOR = 0x99000000;

  private final Matrix matrix = new Matrix();
  private final RectF frame = new RectF();
  private final RectF imageBounds = new RectF();
  private final float[] values = new float[9];
  private final Paint maskPaint = new Paint();
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private ScaleGestureDetector scaleDetector;

  private float minScale = 1f;
  private float lastX;
  private float lastY;
  private int lastPointerCount;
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
    super.setScaleType(ScaleType.MATRIX);
    maskPaint.setColor(MASK_COLOR);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setColor(Color.WHITE);
    framePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        float scale = currentScale();
        float factor = detector.getScaleFactor();
        float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * factor));
        factor = target / scale;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        constrain();
        setImageMatrix(matrix);
        return true;
      }
    });
  }

  private boolean hasFrame() {
    return getId() == R.id.clipview;
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    fitted = false;
    fitImage();
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    fitted = false;
    fitImage();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    fitted = false;
    fitImage();
  }

  @Override
  public void setImageURI(android.net.Uri uri) {
    super.setImageURI(uri);
    fitted = false;
    fitImage();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    fitted = false;
    fitImage();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    fitImage();
  }

  /** Computes the frame and places the image in its starting position. */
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
      float side = Math.max(1, Math.min(width, height) - 2 * margin);
      frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
    } else {
      frame.set(0, 0, width, height);
    }
    float dw = d.getIntrinsicWidth();
    float dh = d.getIntrinsicHeight();
    minScale = hasFrame()
        ? Math.max(frame.width() / dw, frame.height() / dh)
        : Math.min(frame.width() / dw, frame.height() / dh);
    matrix.reset();
    matrix.postScale(minScale, minScale);
    matrix.postTranslate(frame.centerX() - dw * minScale / 2, frame.centerY() - dh * minScale / 2);
    setImageMatrix(matrix);
    fitted = true;
  }

  private float currentScale() {
    matrix.getValues(values);
    return values[Matrix.MSCALE_X];
  }

  /** Keeps the frame covered by the image (or a smaller image centred). */
  private void constrain() {
    Drawable d = getDrawable();
    if (d == null) {
      return;
    }
    imageBounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    matrix.mapRect(imageBounds);
    float dx = 0;
    float dy = 0;
    if (imageBounds.width() <= frame.width()) {
      dx = frame.centerX() - imageBounds.centerX();
    } else if (imageBounds.left > frame.left) {
      dx = frame.left - imageBounds.left;
    } else if (imageBounds.right < frame.right) {
      dx = frame.right - imageBounds.right;
    }
    if (imageBounds.height() <= frame.height()) {
      dy = frame.centerY() - imageBounds.centerY();
    } else if (imageBounds.top > frame.top) {
      dy = frame.top - imageBounds.top;
    } else if (imageBounds.bottom < frame.bottom) {
      dy = frame.bottom - imageBounds.bottom;
    }
    matrix.postTranslate(dx, dy);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (getDrawable() == null || !fitted) {
      return super.onTouchEvent(event);
    }
    scaleDetector.onTouchEvent(event);
    int count = event.getPointerCount();
    float x = 0;
    float y = 0;
    for (int i = 0; i < count; i++) {
      x += event.getX(i);
      y += event.getY(i);
    }
    x /= count;
    y /= count;
    if (count != lastPointerCount) {
      lastX = x;
      lastY = y;
      lastPointerCount = count;
    }
    switch (event.getActionMasked()) {
    case MotionEvent.ACTION_DOWN:
      if (hasFrame() || currentScale() > minScale * 1.01f) {
        ViewParent parent = getParent();
        if (parent != null) {
          parent.requestDisallowInterceptTouchEvent(true);
        }
      }
      break;
    case MotionEvent.ACTION_MOVE:
      if (!scaleDetector.isInProgress()) {
        matrix.postTranslate(x - lastX, y - lastY);
        constrain();
        setImageMatrix(matrix);
      }
      lastX = x;
      lastY = y;
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      lastPointerCount = 0;
      break;
    default:
      break;
    }
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!hasFrame() || !fitted) {
      return;
    }
    int width = getWidth();
    int height = getHeight();
    canvas.drawRect(0, 0, width, frame.top, maskPaint);
    canvas.drawRect(0, frame.bottom, width, height, maskPaint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
    canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
    canvas.drawRect(frame, framePaint);
  }

  /**
   * The part of the image inside the clip frame (the whole view when there is no frame),
   * as a new bitmap the size of the frame; null before an image is shown and laid out.
   */
  public Bitmap clip() {
    Drawable d = getDrawable();
    if (d == null) {
      return null;
    }
    fitImage();
    if (!fitted) {
      return null;
    }
    int width = Math.max(1, Math.round(frame.width()));
    int height = Math.max(1, Math.round(frame.height()));
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.translate(-frame.left, -frame.top);
    canvas.concat(matrix);
    d.draw(canvas);
    return bitmap;
  }
}
