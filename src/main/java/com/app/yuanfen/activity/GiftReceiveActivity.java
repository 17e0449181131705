/*
 * Lists the gifts the user received. It sets the title and back button, attaches a
 * MessageListAdapter and an empty view to the list, then requests the gifts and hands the result
 * straight to the adapter.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.app.activity.YFBaseActivity;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.MessagesP;
import com.app.msg.MessageListAdapter;
import com.lanrelin.main.R;

/**
 * 收到的礼物：服务器上别人送我的礼物，最新的在前
 */
public class GiftReceiveActivity extends YFBaseActivity {

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("收到的礼物");
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Declared final so the request callback below can reach it.
    final MessageListAdapter adapter = new MessageListAdapter(this);
    ListView list = (ListView) findViewById(R.id.prl_receive_gift);
    // The empty view shows whenever the adapter has no rows, including while the request is still
    // pending.
    list.setEmptyView(findViewById(android.R.id.empty));
    list.setAdapter(adapter);
    // The callback passes the response to the adapter as it is, with no error check here, and
    // gives the adapter this activity along with it.
    ServiceLocator.getUserDataManager().getReceivedGifts(new ResultCallback<MessagesP>() {

      @Override
      public void onResult(MessagesP obj) {
        adapter.show(GiftReceiveActivity.this, obj);
      }
    });
  }

}
