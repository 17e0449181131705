/*
 * Carries one message: the sender's uid and nickname, the content, and the time as a plain string.
 * All of them are read-only.
 */
package com.app.model.protocol.bean;

/**
 * 一条消息：发送者、内容和日期
 */
public class MessageB {

  private String uid;
  private String nickname;
  private String content;
  private String time;

  public String getUid() {
    return uid;
  }

  public String getNickname() {
    return nickname;
  }

  public String getContent() {
    return content;
  }

  public String getTime() {
    return time;
  }
}
