/*
 * Holds one question with its title and option list, plus two option indexes that getOption can
 * turn into text.
 */
package com.app.model.protocol.bean;

import java.util.List;

/**
 * 爱情真心话的一个问题：选项，以及出题人的答案（answer）和回答者的答案（reply），没有时为 -1
 */
public class QuestionB {

  private int id;
  private String title;
  private List<String> options;
  /**
   * Both answer and reply start at -1, so an absent value reads as -1 rather than 0, which is a
   * valid option index.
   */
  private int answer = -1;
  private int reply = -1;

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public List<String> getOptions() {
    return options;
  }

  public int getAnswer() {
    return answer;
  }

  public int getReply() {
    return reply;
  }

  /** 第 index 个选项，没有时为 "" */
  public String getOption(int index) {
    // E.g. with options [A, B], index 1 gives B, while index 2, -1 or a null list give "", so
    // callers never get an exception here.
    return options != null && index >= 0 && index < options.size() ? options.get(index) : "";
  }
}
