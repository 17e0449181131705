/*
 * Describes one chart entry: the user's uid, nickname, age and avatar, with rank, score and a
 * can_ring flag. There are no setters, so unset numbers read as 0 and the flag as false.
 */
package com.app.model.protocol.bean;

/**
 * 榜单的一项
 */
public class GiftChartItemB {

  private String uid;
  private String nickname;
  private int age;
  private String avatar_url;
  private int rank;
  private int score;
  private boolean can_ring;

  public String getUid() {
    return uid;
  }

  public String getNickname() {
    return nickname;
  }

  public int getAge() {
    return age;
  }

  public String getAvatar_url() {
    return avatar_url;
  }

  public int getRank() {
    return rank;
  }

  public int getScore() {
    return score;
  }

  public boolean isCan_ring() {
    return can_ring;
  }
}
