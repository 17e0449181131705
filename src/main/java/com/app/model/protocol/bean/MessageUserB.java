/*
 * Holds the other party of a conversation as uid, nickname and avatar. Each has a getter and a
 * setter, so callers can fill the object or change it after it is built.
 */
package com.app.model.protocol.bean;

/**
 * 会话中的对方用户
 */
public class MessageUserB {

  private String uid;
  private String nickname;
  private String avatar;

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
}
