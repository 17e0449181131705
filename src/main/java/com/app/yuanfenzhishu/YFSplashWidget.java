/*
 * Start page of the question flow. initView inflates the layout and finds the choose button, and
 * addListeners connects that button to SplashView.startQuestion. The widget loads no data and has
 * no presenter.
 */
package com.app.yuanfenzhishu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.view.SplashView;
import com.lanrelin.main.R;

/**
 * “爱情真心话”开始页：点“选择问题”开始设置问题
 */
public class YFSplashWidget extends BaseWidget {

  private SplashView widgetView;
  private View chooseButton;

  public YFSplashWidget(Context context) {
    super(context);
  }

  public YFSplashWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public YFSplashWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setWidgetView(BaseView view) {
    // The cast throws ClassCastException unless the view implements SplashView.
    widgetView = (SplashView) view;
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.layout_yuanfen_zhishu_first);
    chooseButton = findViewById(R.id.btn_choose_question);
  }

  @Override
  protected void addListeners() {
    // chooseButton is assigned in initView, so it has to be set by the time this runs.
    chooseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        widgetView.startQuestion();
      }
    });
  }
}
