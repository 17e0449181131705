/*
 * Pairs a registration question's id with its text; both are read-only.
 */
package com.app.model.protocol.bean;

/**
 * 注册时要回答的资料问题
 */
public class RegisterQuestionB {

  private int id;
  private String question;

  public int getId() {
    return id;
  }

  public String getQuestion() {
    return question;
  }
}
