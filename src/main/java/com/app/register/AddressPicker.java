/*
 * Shows a centered dialog with two linked wheels and passes the chosen province and city to a
 * callback when the OK row is tapped. The first wheel lists provinces and the second lists the
 * cities of the selected province. show builds the dialog and hands both wheels to setupWheels,
 * whose listeners refill the second wheel through updateSecondWheel. The wheelScrolling flag is
 * shared by those listeners and the OK handler. The cities array must be parallel to provinces, so
 * cities[i] holds the cities of provinces[i].
 */
package com.app.register;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class AddressPicker {
    private static AddressPicker instance = null;
    /**
     * True from the moment the user starts dragging the first wheel until it settles; while it is
     * set, the second wheel still shows the previous province's cities.
     */
    private boolean wheelScrolling;
    /**
     * 激活显示
     * 
     * @param context
     */
    public  Dialog show(final Context context, final OnAddressSelectedListener listener, String title,final String[] provinces,final String[][] cities) {
        final Dialog dlg = new Dialog(context, ResourceIds.StyleIds.dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(ResourceIds.LayoutIds.dialog_wheel, null);

        // Leaves 60 pixels of the screen width unused; on a 1080-pixel-wide screen the layout is
        // at least 1020 pixels wide.
        final int minWidth = context.getResources().getDisplayMetrics().widthPixels - 60;
        layout.setMinimumWidth(minWidth);

        LinearLayout linear_ok = (LinearLayout) layout.findViewById(ResourceIds.ViewIds.linear_actionsheet_dialog_ok);

        TextView titleText = (TextView) layout.findViewById(ResourceIds.ViewIds.wheelview_title);
        titleText.setText(title);
        final WheelView firstwheel = (WheelView) layout.findViewById(ResourceIds.ViewIds.wheelview_first);
        final WheelView secondwheel = (WheelView) layout.findViewById(ResourceIds.ViewIds.wheelview_second);
        setupWheels(context, firstwheel, secondwheel, provinces, cities);

        // 点击确定
        linear_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both indexes are read straight from the wheels into the caller's arrays, and the
                // listener runs before the dialog is cancelled.
                int wheel1 = firstwheel.getCurrentItem();
                int wheel2 = wheelScrolling ? 0 : secondwheel.getCurrentItem(); // 省份还在滚动时城市滚轮尚未更新：取该省第一个城市
                String province = provinces[wheel1];
                String city = cities[wheel1][wheel2];
                listener.onAddressSelected(province,city);
                dlg.cancel();
            }
        });
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        dlg.onWindowAttributesChanged(lp);
        // Taps outside the dialog do not close it, and only the OK row reports a selection.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * Text adapter that shows each string of the given array in its own wheel row, with one row
     * per array entry.
     */
    private class ArrayWheelAdapter extends AbstractWheelTextAdapter {
        String[] items;

        protected ArrayWheelAdapter(Context context, String[] items) {
            super(context, ResourceIds.LayoutIds.user_center_wheelitem, ResourceIds.ViewIds.wheelview_itemname);
            setItemTextResource(ResourceIds.ViewIds.wheelview_itemname);
            this.items = items;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items[index];
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city);
    }

    /**
     * Initializes the first wheel and links the second wheel to it
     */
    private void setupWheels(final Context context, final WheelView wheelFirst, final WheelView wheelSecond,
            final String[] firstValues, final String[][] secondValues) {
        if (wheelFirst == null || wheelSecond == null) {
            return;
        }
        wheelFirst.setVisibleItems(3); // Number of items
        wheelFirst.setViewAdapter(new ArrayWheelAdapter(context, firstValues));
        wheelSecond.setVisibleItems(5);
        // Changes made during a drag are ignored, so the second wheel is not rebuilt for every
        // province passed; the refresh happens once, in onScrollingFinished.
        wheelFirst.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!AddressPicker.this.wheelScrolling) {
                    updateSecondWheel(context, wheelSecond, secondValues, newValue);
                }
            }
        });
        wheelFirst.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                AddressPicker.this.wheelScrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                AddressPicker.this.wheelScrolling = false;
                // Reads the settled index from the wheel itself, because the last changing event
                // may have been skipped while the flag was set.
                updateSecondWheel(context, wheelSecond, secondValues, wheelFirst.getCurrentItem());
            }
        });
        // Starts on the second province rather than the first; the second wheel gets its items
        // only through the listeners registered above.
        wheelFirst.setCurrentItem(1);
    }

    /**
     * Updates the second wheel with the items for the given first-wheel index
     */
    private void updateSecondWheel(Context context, WheelView wheelSecond, String[][] secondValues, int index) {
        // A fresh adapter replaces the old list, and the position resets to 0 because an earlier
        // city index, say 7, may not exist in a province with only 3 cities.
        wheelSecond.setViewAdapter(new ArrayWheelAdapter(context, secondValues[index]));
        wheelSecond.setCurrentItem(0);
    }
}
