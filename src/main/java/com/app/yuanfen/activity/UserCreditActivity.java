/*
 * Credit verification screen that hosts UserSettingCreditWidget and serves as its
 * CreditSettingView. The widget calls back into the open methods, and each one forwards to the app
 * navigator to open the matching screen: phone binding, identity check, user info or photo upload.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.ui.BaseWidget;
import com.app.usersettingwidget.credit.CreditSettingView;
import com.app.usersettingwidget.credit.UserSettingCreditWidget;
import com.lanrelin.main.R;

/**
 * 诚信认证
 */
public class UserCreditActivity extends YFBaseActivity implements
    CreditSettingView {

  private UserSettingCreditWidget widget;

  @Override
  protected BaseWidget onCreateWidget() {
    // The widget comes from the inflated layout. It is given this view before initWidget, so it
    // can reach its callbacks when it initializes.
    widget = (UserSettingCreditWidget) findViewById(R.id.user_setting_credit_widget);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("诚信认证");
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * 控件请求刷新界面：控件在 onResume 时自己重新加载，这里无需再做什么
   */
  public void refresh() {
  }

  @Override
  public void openBindMobile() {
    ServiceLocator.getAppController().getNavigator().openBindPhone();
  }

  @Override
  public void openIdentity() {
    ServiceLocator.getAppController().getNavigator().openCheckId();
  }

  @Override
  public void openCreditInfo() {
    ServiceLocator.getAppController().getNavigator().openUserInfo();
  }

  @Override
  public void openPostPhoto() {
    ServiceLocator.getAppController().getNavigator().openUserPhoto();
  }

}
