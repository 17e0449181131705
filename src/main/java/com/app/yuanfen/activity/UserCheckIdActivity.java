package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.UserDetailP;
import com.lanrelin.main.R;

/**
 * 身份认证：显示当前用户的身份认证状态
 */
public class UserCheckIdActivity extends YFBaseActivity {

  private TextView stateText;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    stateText = (TextView) findViewById(R.id.txt_idcard);
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("身份认证");
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    UserDetailP user = ServiceLocator.getUserDataManager().getCurrentUser();
    boolean checked = user != null && user.isIdcard_auth_status();
    stateText.setText(checked ? "身份已认证" : "身份未认证");
  }

}
