/*
 * Intent parameters for a notification: the type as an int plus the uid, nickname and avatar of
 * the user behind it. It is Serializable through ActivityParams and fixes its own serialVersionUID
 * at 1.
 */
package com.app.model.form;

/**
 * 通知参数：通知类型（NotifiesItemB.NotifyType 的值）及发起通知的用户
 */
public class NotifyForm extends ActivityParams {

  private static final long serialVersionUID = 1L;

  private int notifyType;
  private String uid;
  private String nickname;
  private String avatar;

  public int getNotifyType() {
    return notifyType;
  }

  public void setNotifyType(int notifyType) {
    this.notifyType = notifyType;
  }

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
