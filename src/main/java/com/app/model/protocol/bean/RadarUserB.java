/*
 * Carries one user found by the radar: uid, nickname, small avatar string and age, exposed only
 * through getters.
 */
package com.app.model.protocol.bean;

/**
 * 雷达扫到的用户
 */
public class RadarUserB {

  private String uid;
  private String nickname;
  private String small_avatar;
  private int age;

  public String getUid() {
    return uid;
  }

  public String getNickname() {
    return nickname;
  }

  public String getSmall_avatar() {
    return small_avatar;
  }

  public int getAge() {
    return age;
  }
}
