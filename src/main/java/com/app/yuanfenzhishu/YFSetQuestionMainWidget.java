package com.app.yuanfenzhishu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.util.QuestionCache;
import com.app.yuanfenzhishu.view.QuestionChooseView;
import com.lanrelin.main.R;

/**
 * 选择问题：一个分类的问题和邀请语。保存时邀请语记入 QuestionCache，回到设置问题。
 * 分类问题的取得属于“爱情真心话”的完整功能。
 */
public class YFSetQuestionMainWidget extends BaseWidget {

  private QuestionChooseView widgetView;

  private EditText inviteEdit;

  private int categoryId;

  public YFSetQuestionMainWidget(Context context) {
    super(context);
  }

  public YFSetQuestionMainWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public YFSetQuestionMainWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setWidgetView(BaseView view) {
    widgetView = (QuestionChooseView) view;
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.layout_yuanfen_zhishu_question_selector);
    inviteEdit = (EditText) findViewById(R.id.editText_pre_hint);
  }

  public int getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(int categoryId) {
    this.categoryId = categoryId;
  }

  public void setInviteTitle(String inviteTitle) {
    if (inviteTitle != null) {
      inviteEdit.setText(inviteTitle);
    }
  }

  /** 保存邀请语，回到设置问题 */
  public void save() {
    QuestionCache.inviteTitle = inviteEdit.getText().toString();
    widgetView.refreshTitle();
    if (getContext() instanceof Activity) {
      ((Activity) getContext()).finish();
    }
  }
}
