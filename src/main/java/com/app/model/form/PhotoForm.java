/*
 * Intent parameters for the photo viewer: whose photos to show, their nickname, and position, the
 * index shown first, which is 0 if never set.
 */
package com.app.model.form;

/**
 * 大图浏览参数：用户及先显示的照片序号
 */
public class PhotoForm extends ActivityParams {

  private static final long serialVersionUID = 1L;

  private String uid;
  private String nickname;
  private int position;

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

  public void setPosition(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }
}
