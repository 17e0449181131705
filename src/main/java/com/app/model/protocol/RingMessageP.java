/*
 * Voice greeting data; unlike most replies it has setters, so content and duration can also be
 * filled on the client.
 */
package com.app.model.protocol;

/**
 * 语音招呼：内容（录音地址）和时长（秒）
 */
public class RingMessageP extends BaseProtocol {

  private String content;
  private int duration;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public int getDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }
}
