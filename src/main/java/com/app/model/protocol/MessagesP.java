/*
 * Reply holding a list of MessageB; it is not paged and extends BaseProtocol directly.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.MessageB;

import java.util.List;

/**
 * 消息列表：聊天消息、收到的招呼或礼物
 */
public class MessagesP extends BaseProtocol {

  private List<MessageB> list;

  public List<MessageB> getList() {
    return list;
  }
}
