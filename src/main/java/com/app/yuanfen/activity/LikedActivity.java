/*
 * Reuses VisitorActivity's screen with LookedWidget and its own title, set after the super call.
 * The activity passes itself as the widget's view through the types VisitorActivity implements.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;

import com.app.lookedmewidget.LookedWidget;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 看过我的：同最近访客界面，控件不同
 */
public class LikedActivity extends VisitorActivity {

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("谁看过我");
  }

  @Override
  protected BaseWidget onCreateWidget() {
    LookedWidget liked = (LookedWidget) findViewById(R.id.widget_liked);
    liked.setWidgetView(this);
    liked.initWidget();
    return liked;
  }
}
