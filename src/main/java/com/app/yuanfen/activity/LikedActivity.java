package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.lookedmewidget.LookedWidget;
import com.app.lookedmewidget.LookedWidgetView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 看过我的
 */
public class LikedActivity extends YFBaseActivity implements LookedWidgetView {

  private LookedWidget widget;

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("谁看过我");
  }

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (LookedWidget) findViewById(R.id.widget_liked);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
