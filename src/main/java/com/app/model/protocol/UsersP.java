/*
 * Holds one page of users as a list read through getList; the list may be null when never filled.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.UserSimpleB;

import java.util.List;

/**
 * 用户列表的一页
 */
public class UsersP extends PageP {

  private List<UserSimpleB> list;

  public List<UserSimpleB> getList() {
    return list;
  }
}
