package com.app.yuanfenzhishu.view;

import com.app.ui.BaseView;

/**
 * 选择问题界面（YFChooseQuestionActivity）的接口
 */
public interface QuestionChooseView extends BaseView {

  /** 选中了一个问题 */
  void onQuestionSelected(int id, String title);

  /** 已选数量有变化，刷新标题 */
  void refreshTitle();
}
