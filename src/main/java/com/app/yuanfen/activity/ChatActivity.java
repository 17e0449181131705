/*
 * Shows the conversation with the user named by the uid in the activity's ParamForm, and lets the
 * user send messages. showChat runs on creation and again for each new intent: it sets the title
 * from the cached message user's nickname, falling back to "聊天", and loads messages when a uid is
 * present. A successful send clears the input and reloads the list.
 */
package com.app.yuanfen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.activity.YFBaseActivity;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.form.ParamForm;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.MessagesP;
import com.app.model.protocol.bean.MessageUserB;
import com.app.msg.MessageListAdapter;
import com.lanrelin.main.R;

/**
 * 与一位用户的聊天（参数 ParamForm 的 uid）：标题为对方昵称，列出服务器上两人之间的消息，可发送消息
 */
public class ChatActivity extends YFBaseActivity {

  private MessageListAdapter adapter;
  private EditText input;

  @Override
  protected void onCreateContent(Bundle bundle) {
    adapter = new MessageListAdapter(this);
    ListView list = (ListView) findViewById(R.id.prl_message_chat);
    list.setEmptyView(findViewById(android.R.id.empty));
    list.setAdapter(adapter);
    input = (EditText) findViewById(R.id.edtTxt_face_moji_content);
  }

  @Override
  protected void addViewAction() {
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    findViewById(R.id.btn_face_moji_send).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        send();
      }
    });
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    showChat();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent return the new intent; it runs before showChat, which reads the
    // chat uid again and reloads.
    setIntent(intent);
    showChat();
  }

  /**
   * 聊天对象的 uid；没有参数时为 null
   */
  public String getChatUid() {
    // A missing param gives a null uid; a param of another type would fail the cast.
    ParamForm form = (ParamForm) getParam();
    return form == null ? null : form.getUid();
  }

  private void showChat() {
    String title = "聊天";
    String uid = getChatUid();
    if (uid != null) {
      MessageUserB user = ServiceLocator.getAppController().getMessageUser(uid);
      if (user != null && !TextUtils.isEmpty(user.getNickname())) {
        title = user.getNickname();
      }
      loadMessages();
    }
    setTitleText(title);
  }

  private void loadMessages() {
    final String uid = getChatUid();
    ServiceLocator.getUserDataManager().getMessages(uid, new ResultCallback<MessagesP>() {

      @Override
      public void onResult(MessagesP obj) {
        // A response that arrives after the screen has switched to another chat partner is
        // dropped, so old messages do not replace the new conversation.
        if (uid.equals(getChatUid())) {
          adapter.show(ChatActivity.this, obj);
        }
      }
    });
  }

  private void send() {
    // Without a chat partner there is nowhere to send, so nothing happens.
    if (getChatUid() == null) {
      return;
    }
    ServiceLocator.getUserDataManager().sendMessage(getChatUid(), input.getText().toString(),
        new ResultCallback<GeneralResultP>() {

          @Override
          public void onResult(GeneralResultP obj) {
            // On a null result or a server error the typed text is left in the input; it is
            // cleared only on success.
            if (obj == null) {
              netUnable();
            } else if (obj.getError() != BaseProtocol.Error.ErrorNone.getValue()) {
              showError(obj.getError_reason());
            } else {
              input.setText("");
              loadMessages();
            }
          }
        });
  }

}
