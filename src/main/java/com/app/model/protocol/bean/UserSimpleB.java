/*
 * Carries a user as shown in lists: uid, nickname, age, height, province, and small and big avatar
 * strings. Height is a string rather than a number, so whoever displays it formats it.
 */
package com.app.model.protocol.bean;

/**
 * 用户列表中的用户
 */
public class UserSimpleB {

  private String uid;
  private String nickname;
  private int age;
  private String height;
  private String province;
  private String small_avatar;
  private String big_avatar;

  public String getUid() {
    return uid;
  }

  public String getNickname() {
    return nickname;
  }

  public int getAge() {
    return age;
  }

  public String getHeight() {
    return height;
  }

  public String getProvince() {
    return province;
  }

  public String getSmall_avatar() {
    return small_avatar;
  }

  public String getBig_avatar() {
    return big_avatar;
  }
}
