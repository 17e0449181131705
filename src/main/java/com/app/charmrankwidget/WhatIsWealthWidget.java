/*
 * Shows the wealth-rank explanation layout as static content, with no data, listeners or
 * presenter.
 */
package com.app.charmrankwidget;

import android.content.Context;
import android.util.AttributeSet;
import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

public class WhatIsWealthWidget extends BaseWidget {

    @Override
    protected void initView() {
        setContentView(R.layout.layout_what_is_wealthrank);
    }

    @Override
    public void setWidgetView(BaseView iview) {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void addListeners() {

    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Only the two-argument constructor exists, so this widget can be inflated from XML but not
     * created with a context alone.
     */
    public WhatIsWealthWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
