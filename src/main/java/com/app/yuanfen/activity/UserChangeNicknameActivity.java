/*
 * Screen for changing the user's nickname. The field starts with the cached nickname. Saving
 * checks that the trimmed text is non-empty and no longer than MAX_NICKNAME_LENGTH. It then sends
 * a modified copy of the cached user to updateUserDetail and closes after an accepted reply.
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
import com.app.controller.UserDataManager;
import com.app.model.protocol.UserDetailP;
import com.google.gson.Gson;
import com.lanrelin.main.R;

/**
 * 修改昵称
 */
public class UserChangeNicknameActivity extends YFBaseActivity implements View.OnClickListener {

  /** 昵称的最多字数 */
  public static final int MAX_NICKNAME_LENGTH = 10;

  private EditText nicknameEdit;
  private Button saveButton;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    nicknameEdit = (EditText) findViewById(R.id.edittxt_user_info_new_nickname);
    saveButton = (Button) findViewById(R.id.btn_user_center_info_nickname);
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    saveButton.setOnClickListener(this);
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
    setTitleText("修改昵称");
    UserDetailP user = ServiceLocator.getUserDataManager().getCurrentUser();
    if (user != null && user.getNickname() != null) {
      nicknameEdit.setText(user.getNickname());
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_user_center_info_nickname) {
      save();
    }
  }

  private void save() {
    String nickname = nicknameEdit.getText().toString().trim();
    if (TextUtils.isEmpty(nickname)) {
      showMessage("请输入昵称");
      return;
    }
    // The limit counts Java chars after trimming, so ten Chinese characters pass. "  ab  " counts
    // as 2, and a character outside the basic plane, such as an emoji, counts as 2.
    if (nickname.length() > MAX_NICKNAME_LENGTH) {
      showMessage("昵称不能超过" + MAX_NICKNAME_LENGTH + "个字");
      return;
    }
    UserDataManager dataManager = ServiceLocator.getUserDataManager();
    UserDetailP user = dataManager.getCurrentUser();
    // With no cached user there is nothing to copy from, so the screen closes without a message.
    if (user == null) {
      finish();
      return;
    }
    Gson gson = new Gson();
    // A round trip through JSON gives a separate object, so setting the nickname below leaves the
    // cached user unchanged until updateUserDetail handles it. The copy holds only the fields Gson
    // serializes.
    UserDetailP detail = gson.fromJson(gson.toJson(user), UserDetailP.class);
    detail.setNickname(nickname);
    showProgress(R.string.string_user_saving, false);
    dataManager.updateUserDetail(detail, new ResultCallback<UserDetailP>() {

      @Override
      public void onResult(UserDetailP obj) {
        // A failed update keeps the screen open with the typed nickname.
        if (isAnswered(obj)) {
          showMessage(R.string.string_user_info_update_success);
          finish();
        }
      }
    });
  }

}
