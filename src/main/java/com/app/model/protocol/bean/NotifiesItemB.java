/*
 * Carries one notification: an int type and the uid, nickname and avatar of the user behind it.
 * The nested NotifyType enum gives the int that the type field holds for each kind, e.g.
 * NotifyGuest is 4.
 */
package com.app.model.protocol.bean;

/**
 * 通知：类型（NotifyType 的值）及发起通知的用户
 */
public class NotifiesItemB {

  private int type;
  private String uid;
  private String nickname;
  private String avatar;

  public int getType() {
    return type;
  }

  public String getUid() {
    return uid;
  }

  public String getNickname() {
    return nickname;
  }

  public String getAvatar() {
    return avatar;
  }

  /** 通知类型 */
  public enum NotifyType {
    /** 陌生人发来消息 */
    NotifyNewSender(1),
    /** 有人喜欢了我 */
    NotifyFollowers(2),
    /** 有人向我提问 */
    NotifyQuestion(3),
    /** 有人看了我 */
    NotifyGuest(4);

    /**
     * Compared against getType(); the four constants use the distinct values 1 to 4.
     */
    private final int value;

    NotifyType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
}
