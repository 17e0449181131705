package com.app.yuanfenzhishu.view;

import com.app.model.form.ActivityParams;
import com.app.ui.BaseView;

/**
 * 设置问题界面（YFSetQuestionActivity）的接口
 */
public interface SetQuestionView extends BaseView {

  /** 打开选择问题界面（参数为 QuestionForm） */
  void openChooseQuestion(ActivityParams params);
}
