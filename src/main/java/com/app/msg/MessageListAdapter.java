/*
 * Shows MessageB items in Android's two-line list rows and fills them from a server answer. show()
 * sorts the answer into three cases. A null answer reports that the network is unavailable. An
 * error code other than ErrorNone shows the server's reason. A success replaces the rows with the
 * answer's list.
 */
package com.app.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.MessagesP;
import com.app.model.protocol.bean.MessageB;

/**
 * 消息列表（聊天消息、收到的招呼或礼物）：每行为发送者的昵称，以及内容和日期
 */
public class MessageListAdapter extends ArrayAdapter<MessageB> {

  public MessageListAdapter(Context context) {
    // The base adapter inflates simple_list_item_2 and puts each item's toString() into text1;
    // getView then overwrites text1 and also fills text2.
    super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = super.getView(position, convertView, parent);
    MessageB message = getItem(position);
    ((TextView) row.findViewById(android.R.id.text1)).setText(message.getNickname());
    ((TextView) row.findViewById(android.R.id.text2)).setText(message.getContent() + "  " + message.getTime());
    return row;
  }

  /**
   * 显示服务器的应答：成功时列出其中的消息，否则在界面上提示
   */
  public void show(YFBaseActivity screen, MessagesP answer) {
    if (answer == null) {
      screen.netUnable();
    } else if (answer.getError() != BaseProtocol.Error.ErrorNone.getValue()) {
      screen.showError(answer.getError_reason());
    } else {
      // On success the old rows are always cleared first, so a null list leaves the adapter empty.
      // A null or failed answer keeps the old rows.
      clear();
      if (answer.getList() != null) {
        addAll(answer.getList());
      }
    }
  }
}
