/*
 * Reply holding a list of NotifiesItemB, with error fields from BaseProtocol and no paging.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.NotifiesItemB;

import java.util.List;

/**
 * 未读通知列表
 */
public class NotifiesP extends BaseProtocol {

  private List<NotifiesItemB> list;

  public List<NotifiesItemB> getList() {
    return list;
  }
}
