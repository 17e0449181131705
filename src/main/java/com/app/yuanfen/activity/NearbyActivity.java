/*
 * Shows the radar widget with this activity as its view, sets the title while creating it, and
 * lets the back arrow finish the activity.
 */
package com.app.yuanfen.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.radar.RadarWidget;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 附近的人：雷达
 */
public class NearbyActivity extends YFBaseActivity {

  @Override
  protected BaseWidget onCreateWidget() {
    RadarWidget widget = (RadarWidget) findViewById(R.id.widget_radar);
    widget.setWidgetView(this);
    widget.initWidget();
    setTitleText("附近的人");
    return widget;
  }

  @Override
  protected void addViewAction() {
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
