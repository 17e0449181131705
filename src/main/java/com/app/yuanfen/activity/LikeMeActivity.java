/*
 * Reuses VisitorActivity's screen with the like-me widget and its own title. The title is set
 * after the super call, so it is the last one applied.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;

import com.app.likemewidget.LikeMeWidget;
import com.app.likemewidget.LikeMeWidgetView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 谁喜欢我：同最近访客界面，控件不同
 */
public class LikeMeActivity extends VisitorActivity implements LikeMeWidgetView {

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("谁喜欢我");
  }

  @Override
  protected BaseWidget onCreateWidget() {
    LikeMeWidget likeMe = (LikeMeWidget) findViewById(R.id.widget_likeme);
    // This activity is passed as the widget's view, which is possible because it implements
    // LikeMeWidgetView.
    likeMe.setWidgetView(this);
    likeMe.initWidget();
    return likeMe;
  }
}
