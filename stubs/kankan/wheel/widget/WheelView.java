/*
 * Stand-in for android-wheel's kankan.wheel.widget.WheelView (the library is not
 * served by any registry): a small working wheel with only what the app uses.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 滚轮：竖直显示以当前项为中心的 visibleItems 行。每拖过一行的高度当前项移动一行，点击某行使其成为当前项；
 * 当前项改变时通知 changing 监听，拖动时通知 scrolling 监听
 */
public class WheelView extends LinearLayout {

  private static final float DIMMED_ALPHA = 0.4f;

  private AbstractWheelTextAdapter viewAdapter;
  private int currentItem = 0;
  private int visibleItems = 5;
  private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
  private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

  private int touchSlop;
  private boolean scrolling;
  private float downY;
  private float anchorY;

  public WheelView(Context context) {
    super(context);
    init(context);
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WheelView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    setOrientation(VERTICAL);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setVisibleItems(int count) {
    visibleItems = Math.max(1, count);
    rebuild();
  }

  public void setViewAdapter(AbstractWheelTextAdapter adapter) {
    viewAdapter = adapter;
    int count = getItemsCount();
    if (currentItem >= count) {
      currentItem = Math.max(0, count - 1);
    }
    rebuild();
  }

  public int getCurrentItem() {
    return currentItem;
  }

  public void setCurrentItem(int index) {
    int count = getItemsCount();
    if (index < 0 || index >= count || index == currentItem) {
      return;
    }
    int old = currentItem;
    currentItem = index;
    rebuild();
    for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
      listener.onChanged(this, old, index);
    }
  }

  public void addChangingListener(OnWheelChangedListener listener) {
    changingListeners.add(listener);
  }

  public void addScrollingListener(OnWheelScrollListener listener) {
    scrollingListeners.add(listener);
  }

  private int getItemsCount() {
    return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
  }

  /** 以当前项为中心重新生成显示的行 */
  private void rebuild() {
    removeAllViews();
    if (viewAdapter == null) {
      return;
    }
    int count = getItemsCount();
    int first = currentItem - visibleItems / 2;
    for (int i = first; i < first + visibleItems; i++) {
      // Rows are rebuilt on every change with a null convert view, whereas the android-wheel
      // WheelView recycles item views.
      View row = (i >= 0 && i < count) ? viewAdapter.getItem(i, null, this)
          : viewAdapter.getEmptyItem(null, this);
      if (row == null) {
        continue;
      }
      row.setAlpha(i == currentItem ? 1f : DIMMED_ALPHA);
      if (row.getLayoutParams() == null) {
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      } else {
        addView(row);
      }
    }
  }

  private float getRowHeight() {
    if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
      return getChildAt(0).getHeight();
    }
    return getHeight() / (float) visibleItems;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || viewAdapter == null) {
      return false;
    }
    float y = event.getY();
    switch (event.getActionMasked()) {
    case MotionEvent.ACTION_DOWN:
      downY = y;
      anchorY = y;
      ViewParent parent = getParent();
      if (parent != null) {
        parent.requestDisallowInterceptTouchEvent(true);
      }
      return true;
    case MotionEvent.ACTION_MOVE:
      if (!scrolling && Math.abs(y - downY) > touchSlop) {
        scrolling = true;
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
          listener.onScrollingStarted(this);
        }
      }
      if (scrolling) {
        float rowHeight = getRowHeight();
        if (rowHeight > 0) {
          // The stub moves in whole-row jumps as the finger passes each row height. The
          // android-wheel WheelView scrolls smoothly, flings and settles on the nearest item, none
          // of which this stub does.
          int steps = (int) ((y - anchorY) / rowHeight);
          if (steps != 0) {
            anchorY += steps * rowHeight;
            int target = Math.max(0, Math.min(getItemsCount() - 1, currentItem - steps));
            setCurrentItem(target);
          }
        }
      }
      return true;
    case MotionEvent.ACTION_UP:
      if (scrolling) {
        finishScrolling();
      } else {
        float rowHeight = getRowHeight();
        if (rowHeight > 0) {
          int row = (int) (y / rowHeight);
          setCurrentItem(currentItem - visibleItems / 2 + row);
        }
        performClick();
      }
      return true;
    case MotionEvent.ACTION_CANCEL:
      if (scrolling) {
        finishScrolling();
      }
      return true;
    default:
      return true;
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  private void finishScrolling() {
    scrolling = false;
    for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
      listener.onScrollingFinished(this);
    }
  }
}
