/*
 * Describes one question category by id, title and count, all read-only.
 */
package com.app.model.protocol.bean;

/**
 * 爱情真心话的问题分类
 */
public class QuestionCategoryB {

  private int id;
  private String title;
  private int count;

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public int getCount() {
    return count;
  }
}
