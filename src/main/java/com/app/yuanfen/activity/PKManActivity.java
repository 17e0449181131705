/*
 * Hosts the men's PK widget. The "跳过" text button and, during the start-up flow, the back key both
 * call widget.refreshRecommend instead of finishing the activity.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.pkwidget.PKActivityView;
import com.app.pkwidget.PKManWidget;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 男用户的 PK：六轮二选一，选中的打招呼；“跳过”结束这一步
 */
public class PKManActivity extends YFBaseActivity implements PKActivityView {

  private PKManWidget widget;

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (PKManWidget) findViewById(R.id.widget_man_pk);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("缘分PK");
    setRightText("跳过", new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        widget.refreshRecommend();
      }
    });
  }

  /** 启动流程中返回即跳过这一步 */
  @Override
  public void onBackPressed() {
    // A null loading state means no start-up flow is running, so back works normally. Otherwise
    // back skips this step through the widget.
    if (ServiceLocator.getAppController().getLoadingState() == null) {
      super.onBackPressed();
    } else {
      widget.refreshRecommend();
    }
  }
}
