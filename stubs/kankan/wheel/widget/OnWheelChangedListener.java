/*
 * Stand-in for android-wheel's kankan.wheel.widget.OnWheelChangedListener
 * (the library is not served by any registry); only what the app uses.
 */
package kankan.wheel.widget;

/**
 * WheelView 的当前项改变时回调
 */
public interface OnWheelChangedListener {

  void onChanged(WheelView wheel, int oldValue, int newValue);
}
