/*
 * Hosts the registration Q&A widget for the signed-in user and hands the back key to that widget.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.reganswerwidget.RegAnswerController;
import com.app.reganswerwidget.RegAnswerWidget;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 注册问答：启动流程中注册之后的一步
 */
public class RegAnswerActivity extends YFBaseActivity implements RegAnswerController {

  private RegAnswerWidget widget;

  /** 问题是当前用户的：没有登录用户时关闭 */
  @Override
  protected BaseWidget onCreateWidget() {
    // With no current user, the activity finishes, returns no widget and leaves the widget field
    // null.
    if (ServiceLocator.getUserDataManager().getCurrentUser() == null) {
      finish();
      return null;
    }
    widget = (RegAnswerWidget) findViewById(R.id.widget_register_answer);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("完善资料");
  }

  @Override
  public void onBackPressed() {
    // Back is handed entirely to the widget, so the activity's default back handling never runs
    // here.
    widget.onBackPressed();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStopWidget() {
  }

  @Override
  public void onDestroyWidget() {
  }
}
