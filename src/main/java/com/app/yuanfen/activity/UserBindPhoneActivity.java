/*
 * Screen for binding or changing the user's mobile number. The field starts with the number of the
 * cached current user. Submitting checks the trimmed text against PHONE, and only a matching
 * number is sent to bindMobile while a progress indicator shows. When isAnswered accepts the
 * reply, the screen shows a message and closes.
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
import com.app.model.protocol.UserDetailP;
import com.lanrelin.main.R;

import java.util.regex.Pattern;

/**
 * 绑定（更换）手机：号码存到服务器，绑定后诚信多一颗星
 */
public class UserBindPhoneActivity extends YFBaseActivity implements View.OnClickListener {

  /**
   * Matches exactly 11 digits where the first is 1. A +86 prefix, inner spaces or a 12th digit
   * fail, while surrounding spaces are removed before matching.
   */
  private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

  private EditText phoneEdit;
  private Button submitButton;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    phoneEdit = (EditText) findViewById(R.id.edittext_user_mobileauth_phone);
    submitButton = (Button) findViewById(R.id.btn_user_mobileauth_center);
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    submitButton.setOnClickListener(this);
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
    setTitleText("绑定手机");
    UserDetailP user = ServiceLocator.getUserDataManager().getCurrentUser();
    // The field stays empty when no user is cached or the stored number is null or empty.
    if (user != null && !TextUtils.isEmpty(user.getMobile())) {
      phoneEdit.setText(user.getMobile());
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_user_mobileauth_center) {
      submit();
    }
  }

  private void submit() {
    String phone = phoneEdit.getText().toString().trim();
    if (!PHONE.matcher(phone).matches()) {
      showMessage("请输入正确的手机号码");
      return;
    }
    showProgress(R.string.string_user_saving, false);
    ServiceLocator.getUserDataManager().bindMobile(phone, new ResultCallback<UserDetailP>() {

      @Override
      public void onResult(UserDetailP obj) {
        // The screen closes only on an accepted reply, so after a failed bind the typed number
        // stays for another try.
        if (isAnswered(obj)) {
          showMessage("手机绑定成功");
          finish();
        }
      }
    });
  }

}
