/*
 * Shows the settings screen as a list of rows and sends each tap to the page or action behind it.
 * initView inflates the layout and keeps the nine rows, addListeners makes this widget their one
 * click listener, and onClick chooses the handler by view id. The condition, security, help and
 * about pages open through the presenter's navigator, and the credit and account pages are opened
 * by the host view. Message settings, the version check and logout go to presenter methods.
 */
package com.app.usersettingwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 设置：征友条件、诚信、账号、免打扰、安全中心、帮助、关于、检查新版本，退出登录
 */
public class UserSettingWidget extends BaseWidget implements View.OnClickListener {

  private UserSettingView widgetView;
  private UserSettingPresenter presenter;

  private View requestLayout;
  private View creditLayout;
  private View accountLayout;
  private View messagesLayout;
  private View securityLayout;
  private View helpLayout;
  private View aboutLayout;
  private View updateLayout;
  private View logoutButton;

  public UserSettingWidget(Context context) {
    super(context);
  }

  public UserSettingWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserSettingWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setWidgetView(BaseView view) {
    // The cast requires the host to pass a UserSettingView. This must happen before getPresenter,
    // because the presenter keeps the view it was built with.
    widgetView = (UserSettingView) view;
  }

  @Override
  public BasePresenter getPresenter() {
    // The presenter is created once and then reused, so a later call to setWidgetView does not
    // reach a presenter that already exists.
    if (presenter == null) {
      presenter = new UserSettingPresenter(widgetView);
    }
    return presenter;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.user_center_setting);
    requestLayout = findViewById(R.id.setting_layout_request);
    creditLayout = findViewById(R.id.setting_layout_credit);
    accountLayout = findViewById(R.id.setting_layout_account);
    messagesLayout = findViewById(R.id.setting_layout_messages);
    securityLayout = findViewById(R.id.setting_layout_security);
    helpLayout = findViewById(R.id.setting_layout_help);
    aboutLayout = findViewById(R.id.setting_layout_about);
    updateLayout = findViewById(R.id.setting_layout_update);
    logoutButton = findViewById(R.id.setting_button_loginout);
  }

  @Override
  protected void addListeners() {
    requestLayout.setOnClickListener(this);
    creditLayout.setOnClickListener(this);
    accountLayout.setOnClickListener(this);
    messagesLayout.setOnClickListener(this);
    securityLayout.setOnClickListener(this);
    helpLayout.setOnClickListener(this);
    aboutLayout.setOnClickListener(this);
    updateLayout.setOnClickListener(this);
    logoutButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // One listener serves all nine rows, so the view id is the only thing that tells them apart.
    // An id not listed here does nothing.
    int id = v.getId();
    if (id == R.id.setting_layout_request) {
      presenter.getNavigator().openCondition();
    } else if (id == R.id.setting_layout_credit) {
      widgetView.openCredit();
    } else if (id == R.id.setting_layout_account) {
      widgetView.openAccount();
    } else if (id == R.id.setting_layout_messages) {
      presenter.openMessages();
    } else if (id == R.id.setting_layout_security) {
      presenter.getNavigator().openSecurityCenter();
    } else if (id == R.id.setting_layout_help) {
      presenter.getNavigator().openHelpCenter();
    } else if (id == R.id.setting_layout_about) {
      presenter.getNavigator().openAbout();
    } else if (id == R.id.setting_layout_update) {
      presenter.checkVersion();
    } else if (id == R.id.setting_button_loginout) {
      presenter.logout();
    }
  }
}
