/*
 * Builds both rank widgets up front, each with this activity as its view, and returns only the
 * charm widget to the base class. The title-bar radio group switches which widget is visible. That
 * visibility then decides which rules page showRules opens. Asking to greet a listed user opens
 * that user's details page instead of sending a greeting.
 */
package com.app.yuanfen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.app.activity.YFBaseActivity;
import com.app.charmrankwidget.CharmRankWidget;
import com.app.charmrankwidget.RankPresenterView;
import com.app.charmrankwidget.WealthRankWidget;
import com.app.controller.ServiceLocator;
import com.app.model.form.ParamForm;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 排行榜：魅力榜和财富榜两页，标题栏的单选按钮切换
 */
public class RankActivity extends YFBaseActivity implements RankPresenterView {

  private CharmRankWidget charmWidget;
  private WealthRankWidget wealthWidget;

  @Override
  protected BaseWidget onCreateWidget() {
    charmWidget = (CharmRankWidget) findViewById(R.id.widget_charm);
    charmWidget.setWidgetView(this);
    charmWidget.initWidget();
    wealthWidget = (WealthRankWidget) findViewById(R.id.widget_wealth);
    wealthWidget.setWidgetView(this);
    wealthWidget.initWidget();
    return charmWidget;
  }

  @Override
  protected void addViewAction() {
    findViewById(R.id.imgView_rank_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    ((RadioGroup) findViewById(R.id.radioGroup_rank)).setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any checked id other than the wealth button shows the charm list, including -1 when
            // the group is cleared.
            boolean wealth = checkedId == R.id.btn_rank_wealth;
            charmWidget.setVisibility(wealth ? View.GONE : View.VISIBLE);
            wealthWidget.setVisibility(wealth ? View.VISIBLE : View.GONE);
          }
        });
  }

  @Override
  public void showRules() {
    // The visible widget picks the page: with the wealth list showing, KEY_WEALTH is true and the
    // wealth explanation opens. Before the first switch, visibility comes from the layout.
    startActivity(new Intent(this, CharmaboutActivity.class)
        .putExtra(CharmaboutActivity.KEY_WEALTH, wealthWidget.getVisibility() == View.VISIBLE));
  }

  @Override
  public void greetUser(String uid) {
    // The user is identified to the details page only by uid.
    ParamForm form = new ParamForm();
    form.setUid(uid);
    ServiceLocator.getAppController().getNavigator().openDetails(form);
  }
}
