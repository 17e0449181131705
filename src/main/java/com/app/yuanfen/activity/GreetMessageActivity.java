/*
 * Lists the greetings the user received and opens a chat with the sender when a row is tapped. The
 * adapter is created in onCreateContent and then filled by the request in onAfterCreate, so
 * onCreateContent must run first or the callback would find a null adapter. Before opening
 * ChatActivity, a tap registers a minimal MessageUserB for the sender with the app controller.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.activity.YFBaseActivity;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.form.ParamForm;
import com.app.model.protocol.MessagesP;
import com.app.model.protocol.bean.MessageB;
import com.app.model.protocol.bean.MessageUserB;
import com.app.msg.MessageListAdapter;
import com.lanrelin.main.R;

/**
 * 打招呼消息：服务器上我收到的招呼，最新的在前；点一条和打招呼的人聊天
 */
public class GreetMessageActivity extends YFBaseActivity {

  /**
   * A field because one hook creates it while the click listener and the request callback in
   * another hook use it.
   */
  private MessageListAdapter adapter;

  @Override
  protected void onCreateContent(Bundle bundle) {
    adapter = new MessageListAdapter(this);
    ListView list = (ListView) findViewById(R.id.prl_widget_greet_message);
    list.setEmptyView(findViewById(android.R.id.empty));
    list.setAdapter(adapter);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's rows, and the empty view is not one of them.
        MessageB greet = adapter.getItem(position);
        // Only the uid and nickname are copied from the greeting. The user is registered under the
        // same uid that the chat form carries.
        MessageUserB user = new MessageUserB();
        user.setUid(greet.getUid());
        user.setNickname(greet.getNickname());
        ServiceLocator.getAppController().addMessageUser(greet.getUid(), user);
        // The chat screen is opened by uid alone.
        ParamForm form = new ParamForm();
        form.setUid(greet.getUid());
        goTo(ChatActivity.class, form);
      }
    });
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("打招呼消息");
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    ServiceLocator.getUserDataManager().getGreetMessages(new ResultCallback<MessagesP>() {

      @Override
      public void onResult(MessagesP obj) {
        adapter.show(GreetMessageActivity.this, obj);
      }
    });
  }

}
