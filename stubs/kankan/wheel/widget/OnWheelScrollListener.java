/*
 * Stand-in for android-wheel's kankan.wheel.widget.OnWheelScrollListener
 * (the library is not served by any registry); only what the app uses.
 */
package kankan.wheel.widget;

/**
 * Told when the user starts and stops dragging a {@link WheelView}.
 */
public interface OnWheelScrollListener {

  void onScrollingStarted(WheelView wheel);

  void onScrollingFinished(WheelView wheel);
}
