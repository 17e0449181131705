/*
 * Stand-in for android-wheel's kankan.wheel.widget.OnWheelScrollListener
 * (the library is not served by any registry); only what the app uses.
 */
package kankan.wheel.widget;

/**
 * 用户开始、停止拖动 WheelView 时回调
 */
public interface OnWheelScrollListener {

  void onScrollingStarted(WheelView wheel);

  void onScrollingFinished(WheelView wheel);
}
