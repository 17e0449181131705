/*
 * Identity verification screen. showState reads the cached current user: if it is verified, the
 * screen shows so and hides the input form; otherwise it shows the form. showState runs on every
 * onResume and again after checkIdCard succeeds. checkIdCard is called only when both the trimmed
 * name and the ID number are non-empty.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.UserDetailP;
import com.lanrelin.main.R;

/**
 * 身份认证：显示当前用户的身份认证状态；提交姓名和身份证号码，由服务器核对后保存
 */
public class UserCheckIdActivity extends YFBaseActivity {

  private TextView stateText;
  private View postLayout;
  private EditText nameEdit;
  private EditText numberEdit;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    stateText = (TextView) findViewById(R.id.txt_idcard);
    postLayout = findViewById(R.id.user_center_idcard_post_layout);
    nameEdit = (EditText) findViewById(R.id.edittxt_user_center_idcard_name);
    numberEdit = (EditText) findViewById(R.id.edittext_user_center_idcard_number);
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
    findViewById(R.id.btn_user_center_idcard_submit).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        submit();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    showState();
  }

  private void showState() {
    UserDetailP user = ServiceLocator.getUserDataManager().getCurrentUser();
    // A missing user counts as not verified, so the form stays visible.
    boolean checked = user != null && user.isIdcard_auth_status();
    stateText.setText(checked ? "身份已认证" : "身份未认证");
    postLayout.setVisibility(checked ? View.GONE : View.VISIBLE);
  }

  private void submit() {
    String name = nameEdit.getText().toString().trim();
    String number = numberEdit.getText().toString().trim();
    // Only emptiness is checked here; the number's format is left to the server.
    if (name.length() == 0 || number.length() == 0) {
      showMessage("请输入真实姓名和身份证号码");
      return;
    }
    showProgress(R.string.string_user_saving, false);
    ServiceLocator.getUserDataManager().checkIdCard(name, number, new ResultCallback<UserDetailP>() {

      @Override
      public void onResult(UserDetailP obj) {
        if (isAnswered(obj)) {
          showMessage("身份认证成功");
          // The state is re-read from the cached current user, not from obj, so the form hides
          // only if that cached user now reports verification.
          showState();
        }
      }
    });
  }

}
