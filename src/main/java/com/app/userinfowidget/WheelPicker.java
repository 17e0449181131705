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
                            final WheelView wheelThisCity,
                            final WheelView wheelThisArea,
                            final String[] proviceData,
                            final String[][] cityData) {
        if (wheelThisCity == null || wheelThisArea == null)
            return;

        wheelThisCity.setVisibleItems(3);
        wheelThisCity.setViewAdapter(new StringWheelAdapter(context, proviceData));
        wheelThisArea.setVisibleItems(5);

        // 城市
        wheelThisCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!scrolling) {
                    updateSecondWheel(context, wheelThisArea, cityData, newValue);
                }
            }
        });

        // 滚动结束后再更新第二个滚轮的数据
        wheelThisCity.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                updateSecondWheel(context, wheelThisArea, cityData, wheelThisCity.getCurrentItem());
            }
        });

        wheelThisCity.setCurrentItem(1);

    }

    /** 第一个滚轮是否还在滚动（第二个滚轮滚动结束后才更新） */
    public boolean isScrolling() {
        return scrolling;
    }

    private void updateSecondWheel(Context context,
                                   WheelView wheelThisArea,
                                   String[][] cityData,
                                   int newValue) {
        wheelThisArea.setViewAdapter(new StringWheelAdapter(context, cityData[newValue]));
        wheelThisArea.setCurrentItem(0);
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
            View view = super.getItem(index, cachedView, parent);
            return view;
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
}
