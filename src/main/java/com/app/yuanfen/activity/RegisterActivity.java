/*
 * Hosts the register widget as its RegisterView. It turns the widget's requests into progress and
 * messages, opens login, and starts a new StartProcess when registration succeeds.
 */
package com.app.yuanfen.activity;

import com.app.activity.YFBaseActivity;
import com.app.model.LoadingState;
import com.app.register.RegisterView;
import com.app.register.RegisterWidget;
import com.app.ui.BaseWidget;
import com.app.yuanfen.StartProcess;
import com.lanrelin.main.R;

/**
 * 注册：启动过程的第一步
 */
public class RegisterActivity extends YFBaseActivity implements RegisterView {

  private RegisterWidget widget;

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (RegisterWidget) findViewById(R.id.widget_register);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  public void showLoadingMessage(String msg) {
    showProgress(msg, false);
  }

  /**
   * 注册成功：开始新的启动流程
   */
  @Override
  public LoadingState getStartProcess() {
    // Each call invokes StartProcess.start, and nothing is cached here.
    return StartProcess.start();
  }

  @Override
  public void showContent() {
  }

  @Override
  public void showEmpty(String msg) {
    showMessage(msg);
  }

  @Override
  public void goToLogin() {
    // The login screen is opened with no param.
    goTo(LoginActivity.class, null);
  }
}
