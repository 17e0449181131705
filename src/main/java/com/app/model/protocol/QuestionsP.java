/*
 * Read-only reply for the question screen: lists of categories and questions, max_count as the
 * selection limit, and the nickname, invite text and score. Both lists are null until filled, so
 * callers need to check them.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.QuestionB;
import com.app.model.protocol.bean.QuestionCategoryB;

import java.util.List;

/**
 * 爱情真心话的应答：问题分类、问题（出题人 uid/nickname 和邀请语）、最多可选的问题数，以及缘分指数 score
 */
public class QuestionsP extends BaseProtocol {

  private List<QuestionCategoryB> categories;
  private List<QuestionB> questions;
  private int max_count;
  private String nickname;
  private String invite_title;
  private int score;

  public List<QuestionCategoryB> getCategories() {
    return categories;
  }

  public List<QuestionB> getQuestions() {
    return questions;
  }

  public int getMax_count() {
    return max_count;
  }

  public String getNickname() {
    return nickname;
  }

  public String getInvite_title() {
    return invite_title;
  }

  public int getScore() {
    return score;
  }
}
