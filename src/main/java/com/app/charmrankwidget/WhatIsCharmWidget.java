/*
 * Shows the charm-rank explanation layout as static content, with no data, listeners or presenter;
 * every lifecycle hook besides initView does nothing.
 */
package com.app.charmrankwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 魅力榜说明的Widget
 */
public class WhatIsCharmWidget extends BaseWidget {

    public WhatIsCharmWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WhatIsCharmWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhatIsCharmWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.layout_what_is_charmrank);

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
        // No presenter; callers of getPresenter must allow null here.
        return null;
    }

}
