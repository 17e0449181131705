package com.app.yuanfen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.model.form.ParamForm;
import com.app.model.protocol.bean.MessageUserB;
import com.lanrelin.main.R;

/**
 * 与一位用户的聊天（参数 ParamForm 的 uid）；标题为对方昵称
 */
public class ChatActivity extends YFBaseActivity {

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    showChatTitle();
  }

  @Override
  protected void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
    showChatTitle();
  }

  /**
   * 聊天对象的 uid；没有参数时为 null
   */
  public String getChatUid() {
    ParamForm form = (ParamForm) getParam();
    return form == null ? null : form.getUid();
  }

  private void showChatTitle() {
    String title = "聊天";
    String uid = getChatUid();
    if (uid != null) {
      MessageUserB user = ServiceLocator.getAppController().getMessageUser(uid);
      if (user != null && !TextUtils.isEmpty(user.getNickname())) {
        title = user.getNickname();
      }
    }
    setTitleText(title);
  }

}
