/*
 * Links a province wheel to a city wheel so the city wheel shows the cityData row at the province
 * wheel's current index. A province change refills the city wheel at once when no scroll is under
 * way. During a scroll the scrolling flag holds the refresh back until the scroll finishes, and
 * the refresh then uses the province wheel's final position. One lazily created instance is shared
 * through getInstance, so every wheel pair set up through it shares that flag.
 */
package com.app.userinfowidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelin.main.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelPicker {

    private static WheelPicker instance = null;

    private boolean scrolling;

    public static WheelPicker getInstance() {
        if (instance == null) {
            instance = new WheelPicker();
        }
        return instance;
    }

    public void setupWheels(final Context context,
                            final WheelView provinceWheel,
                            final WheelView cityWheel,
                            final String[] provinceData,
                            final String[][] cityData) {
        // Returns without any setup when either wheel is missing.
        if (provinceWheel == null || cityWheel == null)
            return;

        provinceWheel.setVisibleItems(3);
        provinceWheel.setViewAdapter(new StringWheelAdapter(context, provinceData));
        // The city wheel gets its adapter only from updateSecondWheel.
        cityWheel.setVisibleItems(5);

        // 城市
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!scrolling) {
                    updateSecondWheel(context, cityWheel, cityData, newValue);
                }
            }
        });

        // 滚动结束后再更新第二个滚轮的数据
        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                updateSecondWheel(context, cityWheel, cityData, provinceWheel.getCurrentItem());
            }
        });

        // Starts on the second province, index 1, not the first.
        provinceWheel.setCurrentItem(1);

    }

    /** 第一个滚轮是否还在滚动（第二个滚轮滚动结束后才更新） */
    public boolean isScrolling() {
        return scrolling;
    }

    private void updateSecondWheel(Context context,
                                   WheelView cityWheel,
                                   String[][] cityData,
                                   int newValue) {
        // cityData[newValue] must exist, so cityData needs a row for every province index; the
        // city selection resets to the first entry.
        cityWheel.setViewAdapter(new StringWheelAdapter(context, cityData[newValue]));
        cityWheel.setCurrentItem(0);
    }

    /**
     * 字符串滚轮条目view的适配器
     */
    private class StringWheelAdapter extends AbstractWheelTextAdapter {

        String[] items;

        /**
         * 字符串构造函数
         *
         * @param context 上下文
         * @param items   字符串集合
         */
        protected StringWheelAdapter(Context context, String[] items) {
            super(context, R.layout.user_center_wheelitem, 0);
            setItemTextResource(R.id.wheelview_itemname);
            this.items = items;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // items must be non-null, and its length is the wheel's row count.
            return items.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items[index];
        }

    }
}
