package com.app.yuanfenzhishu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.util.QuestionCache;
import com.app.yuanfenzhishu.util.QuestionForm;
import com.app.yuanfenzhishu.view.SetQuestionView;
import com.lanrelin.main.R;

/**
 * 设置问题：列出已选的问题（QuestionCache），点分类进入选择问题。
 * 把问题提交到服务器属于“爱情真心话”的完整功能。
 */
public class YFSetQuestionWidget extends BaseWidget {

  private SetQuestionView widgetView;

  private View categoryView;
  private LinearLayout questionContainer;
  private TextView warningText;

  public YFSetQuestionWidget(Context context) {
    super(context);
  }

  public YFSetQuestionWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public YFSetQuestionWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setWidgetView(BaseView view) {
    widgetView = (SetQuestionView) view;
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.layout_yuanfen_zhishu_question_main);
    categoryView = findViewById(R.id.yf_category);
    questionContainer = (LinearLayout) findViewById(R.id.linear_question_container);
    warningText = (TextView) findViewById(R.id.txtView_warning_tip);
  }

  @Override
  protected void initData() {
    showSelected();
  }

  @Override
  protected void addListeners() {
    categoryView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuestionForm form = new QuestionForm();
        form.setTitle(getResources().getString(R.string.yfzs_select_quesion));
        form.setInviteTitle(QuestionCache.inviteTitle);
        widgetView.openChooseQuestion(form);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    showSelected();
  }

  /**
   * 保存：至少要选一个问题
   */
  public void save() {
    if (QuestionCache.selectedList.isEmpty()) {
      widgetView.showMessage(warningText.getText().toString());
    }
  }

  /** 列出已选的问题 */
  private void showSelected() {
    questionContainer.removeAllViews();
    for (QuestionCache.Item item : QuestionCache.selectedList) {
      TextView text = new TextView(getContext());
      text.setText(item.title);
      questionContainer.addView(text);
    }
    warningText.setText(QuestionCache.selectedList.size() + " / " + QuestionCache.totalCount);
  }
}
