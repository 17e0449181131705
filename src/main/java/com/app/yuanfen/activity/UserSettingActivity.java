/*
 * Hosts the settings screen. It binds a UserSettingWidget and sets the title and back arrow while
 * creating it. It then handles the widget's navigation to the credit and account screens and the
 * result of its version check.
 */
package com.app.yuanfen.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.controller.AppController;
import com.app.model.protocol.SoftVersionP;
import com.app.ui.BaseWidget;
import com.app.usersettingwidget.UserSettingView;
import com.app.usersettingwidget.UserSettingWidget;
import com.app.widget.DialogHelper;
import com.lanrelin.main.R;

/**
 * 名称: UserSettingActivity<br/>
 * 描述: 设置界面<br/>
 *
 */
public class UserSettingActivity extends YFBaseActivity implements
        UserSettingView {
  private UserSettingWidget widget;

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (UserSettingWidget) findViewById(R.id.user_setting_widget);
    widget.setWidgetView(this);
    widget.initWidget();
    setTitle(R.string.string_user_set_title_setting);
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    return widget;
  }

  @Override
  public void openCredit() {

    goTo(UserCreditActivity.class, null);
  }

  @Override
  public void openAccount() {
    goTo(UserAccountActivity.class, null);
  }

  @Override
  public void onCheckVersion(AppController appController, SoftVersionP softVersionP) {
    // A null result is treated as no update, so the user sees the latest-version message.
    // Otherwise the update dialog gets both the controller and the version details.
    if (softVersionP == null) {
      showMessage(R.string.user_setting_main_update_latest);
    } else {
      DialogHelper.getInstance().showUpdateDialog(appController, softVersionP);
    }
  }

  @Override
  public void onCheckingVersion() {
    // This shows the progress indicator while the version check is running; onCheckVersion then
    // reports the outcome.
    showProgress(R.string.user_setting_main_update_loading, true);
  }

}
