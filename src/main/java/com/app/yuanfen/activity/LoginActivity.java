/*
 * Signs in with an account and password. onCreateContent finds the views, addViewAction makes this
 * activity their click listener, and so the buttons must already be found when addViewAction runs.
 * login checks both fields, shows progress and sends the request. The callback hides the progress
 * first, then either opens the main screen and finishes, or shows why the login failed.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.YFBaseActivity;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.lanrelin.main.R;

/**
 * 登录：账号和密码登录，成功后进入主界面
 */
public class LoginActivity extends YFBaseActivity implements View.OnClickListener {

  private EditText accountEdit;
  private EditText passwordEdit;
  private Button loginButton;
  private Button registerButton;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    accountEdit = (EditText) findViewById(R.id.edittext_login_account);
    passwordEdit = (EditText) findViewById(R.id.edittext_login_password);
    loginButton = (Button) findViewById(R.id.btn_login);
    registerButton = (Button) findViewById(R.id.btn_register);
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    loginButton.setOnClickListener(this);
    registerButton.setOnClickListener(this);
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("登录");
  }

  @Override
  public void onClick(View v) {
    // One listener serves both buttons, so the view id decides the action.
    if (v.getId() == R.id.btn_login) {
      login();
    } else if (v.getId() == R.id.btn_register) {
      ServiceLocator.getAppController().getNavigator().openRegister();
    }
  }

  private void login() {
    // Only the account is trimmed, so "  bob " becomes "bob" while spaces in the password are
    // kept. An account of only spaces becomes empty and is caught by the first check.
    String account = accountEdit.getText().toString().trim();
    String password = passwordEdit.getText().toString();
    if (TextUtils.isEmpty(account)) {
      showMessage("请输入账号");
      return;
    }
    if (TextUtils.isEmpty(password)) {
      showMessage("请输入密码");
      return;
    }
    // The progress is hidden first thing in the callback, whatever the outcome.
    showProgress("正在登录…", false);
    ServiceLocator.getUserDataManager().login(account, password, new ResultCallback<UserDetailP>() {

      @Override
      public void onResult(UserDetailP obj) {
        hideProgress();
        // A null response is handed to the shared failure handler rather than shown as a login
        // error.
        if (obj == null) {
          onRequestFailed();
        } else if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          ServiceLocator.getAppController().getNavigator().openMain();
          finish();
        } else {
          // Uses the server's reason when there is one, and "登录失败" otherwise.
          showMessage(TextUtils.isEmpty(obj.getError_reason()) ? "登录失败" : obj.getError_reason());
        }
      }
    });
  }

}
