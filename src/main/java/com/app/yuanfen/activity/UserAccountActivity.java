/*
 * Shows the account's login id, password and bound phone. Each resume first fills the fields from
 * the cached current user. It then asks the server for the account and overwrites the login id and
 * password when the response has no error. The bind-phone row opens the binding page, and the
 * resume on return refreshes the bind state.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.AccountP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.lanrelin.main.R;

/**
 * 账号设置：登录账号和密码（从服务器取）、绑定的手机（点击去绑定）
 */
public class UserAccountActivity extends YFBaseActivity {

  private TextView loginIdText;
  private TextView passwordText;
  private TextView bindStateText;
  private View bindPhoneLayout;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    loginIdText = (TextView) findViewById(R.id.usercenter_settingaccount_userloginid);
    passwordText = (TextView) findViewById(R.id.usercenter_settingaccount_loginpassword);
    bindStateText = (TextView) findViewById(R.id.txt_user_setting_account_isbind);
    bindPhoneLayout = findViewById(R.id.usercenter_settingaccount_bindphone);
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    bindPhoneLayout.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        ServiceLocator.getAppController().getNavigator().openBindPhone();
      }
    });
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("账号设置");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Local values first, so the fields are filled while the request is pending. passwordText is
    // not set locally and keeps whatever it showed before.
    showAccount();
    ServiceLocator.getUserDataManager().loadAccount(new ResultCallback<AccountP>() {

      @Override
      public void onResult(AccountP obj) {
        // A null or failed response keeps the local values. On success the login id changes from
        // the uid to the server's account.
        if (obj != null && obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          loginIdText.setText(obj.getAccount());
          passwordText.setText(obj.getPassword());
        }
      }
    });
  }

  private void showAccount() {
    UserDetailP user = ServiceLocator.getUserDataManager().getCurrentUser();
    // With no signed-in user, the id is blank and the phone shows "未绑定".
    if (user == null) {
      loginIdText.setText("");
      bindStateText.setText("未绑定");
      return;
    }
    // A null uid shows as empty. When a mobile number exists, the number itself is shown in place
    // of a bound label.
    loginIdText.setText(user.getUid() == null ? "" : user.getUid());
    bindStateText.setText(TextUtils.isEmpty(user.getMobile()) ? "未绑定" : user.getMobile());
  }

}
