/*
 * Shows the charm explanation, or the wealth explanation when KEY_WEALTH is true. The wealth
 * widget is found by its "wealth" view tag, the charm widget is hidden in that case, and the title
 * matches whichever one is shown.
 */
package com.app.yuanfen.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 魅力值或财富值（Intent 中 KEY_WEALTH 为 true 时）的说明
 */
public class CharmaboutActivity extends YFBaseActivity {

  public static final String KEY_WEALTH = "wealth";

  @Override
  protected BaseWidget onCreateWidget() {
    // A missing extra defaults to false, so the charm page is shown.
    boolean wealth = getIntent().getBooleanExtra(KEY_WEALTH, false);
    BaseWidget charm = (BaseWidget) findViewById(R.id.widget_charmabout);
    // The wealth widget is looked up by tag across the whole decor view rather than by id.
    BaseWidget widget = wealth ? (BaseWidget) getWindow().getDecorView().findViewWithTag("wealth") : charm;
    charm.setVisibility(wealth ? View.GONE : View.VISIBLE);
    widget.setVisibility(View.VISIBLE);
    widget.initWidget();
    setTitleText(wealth ? "财富值说明" : "魅力值说明");
    return widget;
  }

  @Override
  protected void addViewAction() {
    // The back arrow simply finishes the activity.
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
