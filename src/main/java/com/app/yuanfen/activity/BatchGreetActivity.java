/*
 * Hosts the batch-greet widget for the signed-in user, passing this activity as its view and
 * setting the title after creation.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.batchgreet.BatchGreetUi;
import com.app.batchgreet.BatchGreetWidget;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 批量打招呼：启动流程中的打招呼一步
 */
public class BatchGreetActivity extends YFBaseActivity implements BatchGreetUi {

  /** 向当前用户推荐：没有登录用户时关闭 */
  @Override
  protected BaseWidget onCreateWidget() {
    // With no current user, the activity finishes and returns no widget, so the widget is never
    // initialised.
    if (ServiceLocator.getUserDataManager().getCurrentUser() == null) {
      finish();
      return null;
    }
    BatchGreetWidget widget = (BatchGreetWidget) findViewById(R.id.widget_batch_greet);
    // The widget gets this activity as its view before initWidget runs.
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("打个招呼");
  }
}
