package com.app.model.protocol.bean;

/**
 * 雷达扫到的用户
 */
public class RadarUserB {

  private String uid;
  private String nickname;
  private String small_avatar;

  public String getUid() {
    return uid;
  }

  public String getNickname() {
    return nickname;
  }

  public String getSmall_avatar() {
    return small_avatar;
  }
}
