/*
 * Runs a quiz in which the current user answers another user's questions one at a time. initData
 * reads the asker's uid from the activity's ParamForm and fetches that user's questions. showStep
 * shows the question at index step, with its options as list rows. A tap on a row calls answer,
 * which appends "id:position" to the answers buffer and moves to the next question. After the last
 * question the buffer is sent to the server: success opens the score screen through the view, and
 * failure restarts from the first question with an empty buffer.
 */
package com.app.yfanswer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.form.ActivityParams;
import com.app.model.form.ParamForm;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.QuestionsP;
import com.app.model.protocol.bean.QuestionB;
import com.app.ui.BaseActivity;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.util.QuestionCache;
import com.lanrelin.main.R;

import java.util.List;

/**
 * 回答对方关心的问题（界面参数 ParamForm 的 uid 为出题人）：逐题显示问题和答案列表，
 * 点一个答案进入下一题；答完后把答案提交到服务器，打开缘分指数。
 */
public class YfAnswerWidget extends BaseWidget {

  /**
   * Set by setWidgetView and used at once by initData, so it must be assigned before data loading
   * starts.
   */
  private AnswerView widgetView;

  private TextView stepText;
  private TextView questionText;
  private ListView answerList;
  private TextView hintText;

  private String uid;
  private List<QuestionB> questions;
  /**
   * Index into questions of the question on screen; after the last answer it equals
   * questions.size(), and that value also blocks further taps while the submit is in flight.
   */
  private int step;
  /**
   * Comma-separated "questionId:optionPosition" pairs; e.g. picking option 0 of question 7 and
   * then option 2 of question 9 builds "7:0,9:2".
   */
  private final StringBuilder answers = new StringBuilder();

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

  @Override
  protected void initData() {
    ActivityParams param = ((BaseActivity) getContext()).getParam();
    // A param that is not a ParamForm leaves uid null, which ends in the same error as a missing
    // uid.
    uid = param instanceof ParamForm ? ((ParamForm) param).getUid() : null;
    if (uid == null) {
      widgetView.showError("没有要回答的问题");
      return;
    }
    widgetView.startRequestData();
    ServiceLocator.getUserDataManager().getUserQuestions(uid, new ResultCallback<QuestionsP>() {
      @Override
      public void onResult(QuestionsP obj) {
        widgetView.hideProgress();
        // Nothing is stored or shown unless QuestionCache.checkResult accepts the response; the
        // nickname and invite title are set before the empty check, so they still appear when
        // there are no questions.
        if (QuestionCache.checkResult(widgetView, obj)) {
          questions = obj.getQuestions();
          stepText.setText(obj.getNickname());
          hintText.setText(obj.getInvite_title());
          if (questions == null || questions.isEmpty()) {
            widgetView.showError("没有要回答的问题");
            return;
          }
          showStep();
        }
      }
    });
  }

  @Override
  protected void addListeners() {
    answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        answer(position);
      }
    });
  }

  private void showStep() {
    QuestionB q = questions.get(step);
    // Progress is one-based; with step 1 of 5 questions the view receives "(2/5)".
    widgetView.stepNext("(" + (step + 1) + "/" + questions.size() + ")");
    questionText.setText(q.getTitle());
    answerList.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.yf_answer_item,
        R.id.tv_answer_content, q.getOptions()));
  }

  /** 选了当前问题的答案：进入下一题，答完时提交 */
  private void answer(int position) {
    // Ignores taps before the questions arrive and taps made after the last answer, when step
    // already equals the size.
    if (questions == null || step >= questions.size()) {
      return;
    }
    // The comma is skipped for the first answer, so the buffer never starts with a separator.
    answers.append(step > 0 ? "," : "").append(questions.get(step).getId()).append(':').append(position);
    // Pre-increment: step moves past the answered question before the check, so after the last
    // answer it equals the size and control falls through to the submit.
    if (++step < questions.size()) {
      showStep();
      return;
    }
    widgetView.startRequestData();
    ServiceLocator.getUserDataManager().answerQuestions(uid, answers.toString(),
        new ResultCallback<GeneralResultP>() {
          @Override
          public void onResult(GeneralResultP obj) {
            widgetView.hideProgress();
            if (QuestionCache.checkResult(widgetView, obj)) {
              widgetView.openScore();
            } else {
              // A rejected submit restarts the quiz: step and buffer are reset together so the
              // next answers do not get mixed with the old pairs.
              step = 0;
              answers.setLength(0);
              showStep();
            }
          }
        });
  }
}
