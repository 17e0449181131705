/*
 * Stand-in for android-wheel's kankan.wheel.widget.OnWheelChangedListener
 * (the library is not served by any registry); only what the app uses.
 */
package kankan.wheel.widget;

/**
 * Told when the current item of a {@link WheelView} changes.
 */
public interface OnWheelChangedListener {

  void onChanged(WheelView wheel, int oldValue, int newValue);
}
