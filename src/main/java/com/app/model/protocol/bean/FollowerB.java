/*
 * Carries a follower's uid and small avatar string, exposed only through getters.
 */
package com.app.model.protocol.bean;

/**
 * 喜欢我的用户
 */
public class FollowerB {

  private String uid;
  private String small_avatar;

  public String getUid() {
    return uid;
  }

  public String getSmall_avatar() {
    return small_avatar;
  }
}
