/*
 * Adds a pressed look to a view by dimming it on touch down and restoring full opacity on up or
 * cancel.
 */
package com.app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 视图效果
 */
public class ViewEffects {

  /** 按下时的透明度 */
  private static final float PRESSED_ALPHA = 0.6f;

  /**
   * 按下效果：按下时半透明，抬起或取消时恢复。不消费触摸事件，点击照常。
   */
  public static void applyEffect(View view) {
    // Replaces any touch listener already set on the view.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
          case MotionEvent.ACTION_DOWN:
            v.setAlpha(PRESSED_ALPHA);
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            v.setAlpha(1f);
            break;
          default:
            break;
        }
        // Returning false leaves the event to the view, so click handling still runs.
        return false;
      }
    });
  }
}
