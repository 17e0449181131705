package com.app.yfanswer;

import com.app.ui.BaseView;

/**
 * 回答对方问题的界面（YfAnswerActivity）的接口
 */
public interface AnswerView extends BaseView {

  /** 问题答完，打开缘分得分 */
  void openScore();

  /**
   * 进入下一题
   *
   * @param navigationTitleNext 标题后面的进度，如 “(2/5)”
   */
  void stepNext(String navigationTitleNext);
}
