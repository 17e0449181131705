/*
 * Hosts the women's PK widget. During the start-up flow, the back key calls widget.skipPk instead
 * of finishing, and there is no skip button in the title bar.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.pkwidget.PKActivityView;
import com.app.pkwidget.PKWomanWidget;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 女用户的 PK：六位推荐的男士，点心向他们打招呼，或跳过
 */
public class PKWomanActivity extends YFBaseActivity implements PKActivityView {

  private PKWomanWidget widget;

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (PKWomanWidget) findViewById(R.id.widget_woman_pk);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("缘分PK");
  }

  /** 启动流程中返回即跳过这一步 */
  @Override
  public void onBackPressed() {
    // Only when no loading state exists does back fall through to the default behaviour.
    if (ServiceLocator.getAppController().getLoadingState() == null) {
      super.onBackPressed();
    } else {
      widget.skipPk();
    }
  }
}
