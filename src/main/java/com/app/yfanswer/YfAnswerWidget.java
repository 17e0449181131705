package com.app.yfanswer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 回答对方关心的问题：步数、问题、答案列表和提示。
 * 问题的取得和答案的提交属于“爱情真心话”的完整功能。
 */
public class YfAnswerWidget extends BaseWidget {

  private AnswerView widgetView;

  private TextView stepText;
  private TextView questionText;
  private ListView answerList;
  private TextView hintText;

  public YfAnswerWidget(Context context) {
    super(context);
  }

  public YfAnswerWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public YfAnswerWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setWidgetView(BaseView view) {
    widgetView = (AnswerView) view;
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.yf_answer_widget);
    stepText = (TextView) findViewById(R.id.tv_step);
    questionText = (TextView) findViewById(R.id.tv_question);
    answerList = (ListView) findViewById(R.id.listview);
    hintText = (TextView) findViewById(R.id.tv_hint);
  }
}
