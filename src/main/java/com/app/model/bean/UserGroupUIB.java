/*
 * One list row: type picks how the row is laid out, and threes holds that row's users, which is
 * null until set.
 */
package com.app.model.bean;

import com.app.model.protocol.bean.UserSimpleB;

/**
 * 缘分列表的一行：一组用户及该行的视图类型
 */
public class UserGroupUIB {

  private int type;
  private UserSimpleB[] threes;

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public UserSimpleB[] getThrees() {
    return threes;
  }

  public void setThrees(UserSimpleB[] threes) {
    this.threes = threes;
  }
}
