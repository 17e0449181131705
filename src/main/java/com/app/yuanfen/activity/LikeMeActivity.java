package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.likemewidget.LikeMeWidget;
import com.app.likemewidget.LikeMeWidgetView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 谁喜欢我
 */
public class LikeMeActivity extends YFBaseActivity implements LikeMeWidgetView {

  private LikeMeWidget widget;

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("谁喜欢我");
  }

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (LikeMeWidget) findViewById(R.id.widget_likeme);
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
