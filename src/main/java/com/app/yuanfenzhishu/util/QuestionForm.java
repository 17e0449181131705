/*
 * Parameters for opening the question picker screen: the category id, the screen title and the
 * current invite text. It extends ActivityParams so it can be passed as screen parameters.
 */
package com.app.yuanfenzhishu.util;

import com.app.model.form.ActivityParams;

/**
 * 打开选择问题界面的参数：问题分类、界面标题、邀请语
 */
public class QuestionForm extends ActivityParams {

  private static final long serialVersionUID = 1L;

  private int categoryId;
  private String title;
  private String inviteTitle;

  public int getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(int categoryId) {
    this.categoryId = categoryId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getInviteTitle() {
    return inviteTitle;
  }

  public void setInviteTitle(String inviteTitle) {
    this.inviteTitle = inviteTitle;
  }
}
