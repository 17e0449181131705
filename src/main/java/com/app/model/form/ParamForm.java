package com.app.model.form;

/**
 * 以用户 id 为参数的页面参数
 */
public class ParamForm extends ActivityParams {

  private static final long serialVersionUID = 1L;

  private String uid;
  private boolean follow;
  /**
   * Defaults to false, so the "next" button shows unless a caller sets this.
   */
  private boolean hideNext;

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setFollow(boolean follow) {
    this.follow = follow;
  }

  public void setHideNext(boolean hideNext) {
    this.hideNext = hideNext;
  }

  /** 是否隐藏“下一个”按钮 */
  public boolean shouldHideNext() {
    return hideNext;
  }
}
