/*
 * Question picker for one category. setCategoryId loads that category's questions and adds a row
 * for each, with radio options and a check icon. Selection lives in the static QuestionCache, not
 * in the widget: tapping an option calls select, and tapping a selected title calls unselect. Each
 * change redraws the icon and notifies the QuestionChooseView. save stores the invite text in
 * QuestionCache and finishes the host activity, and the set-question screen redraws from the cache
 * when it resumes.
 */
package com.app.yuanfenzhishu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.QuestionsP;
import com.app.model.protocol.bean.QuestionB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.util.QuestionCache;
import com.app.yuanfenzhishu.view.QuestionChooseView;
import com.lanrelin.main.R;

/**
 * 选择问题：一个分类的问题（从服务器取得）和邀请语。点一个选项即选中该问题并以它为我的答案，
 * 点已选问题的标题取消选择；保存时邀请语记入 QuestionCache，回到设置问题。
 */
public class YFSetQuestionMainWidget extends BaseWidget {

  /**
   * Assigned by setWidgetView and used by setCategoryId and every click handler, so it has to be
   * set before setCategoryId runs.
   */
  private QuestionChooseView widgetView;

  private EditText inviteEdit;
  private LinearLayout questionContainer;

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

  /**
   * There is no presenter; data comes straight from ServiceLocator.
   */
  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.layout_yuanfen_zhishu_question_selector);
    inviteEdit = (EditText) findViewById(R.id.editText_pre_hint);
    questionContainer = (LinearLayout) findViewById(R.id.linear_question_container);
  }

  public int getCategoryId() {
    return categoryId;
  }

  /** 设置分类并取它的问题 */
  public void setCategoryId(int categoryId) {
    this.categoryId = categoryId;
    // The progress started here is hidden in the callback before the result check, so it also goes
    // away on failure. Rows are appended to questionContainer without clearing it.
    widgetView.startRequestData();
    ServiceLocator.getUserDataManager().getQuestions(categoryId, new ResultCallback<QuestionsP>() {
      @Override
      public void onResult(QuestionsP obj) {
        widgetView.hideProgress();
        if (QuestionCache.checkResult(widgetView, obj)) {
          for (QuestionB q : obj.getQuestions()) {
            addQuestion(q);
          }
        }
      }
    });
  }

  public void setInviteTitle(String inviteTitle) {
    // A null title keeps whatever the field holds, while an empty string clears it.
    if (inviteTitle != null) {
      inviteEdit.setText(inviteTitle);
    }
  }

  /** 一个问题：标题（已选时打勾）和选项 */
  private void addQuestion(final QuestionB q) {
    View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_yuanfen_zhishu_question_item,
        questionContainer, false);
    final ImageView check = (ImageView) item.findViewById(R.id.imgView_check_state);
    final RadioGroup group = (RadioGroup) item.findViewById(R.id.rb_answer);
    ((TextView) item.findViewById(R.id.textView_question_title)).setText(q.getTitle());
    // Options are created in code, so the loop index i is the answer number stored in
    // QuestionCache.
    for (int i = 0; i < q.getOptions().size(); i++) {
      final int answer = i;
      RadioButton option = new RadioButton(getContext());
      option.setText(q.getOption(i));
      group.addView(option);
      // The button is added to the group before being checked, so the group has given it an id and
      // treats it as the checked member. answerOf gives -1 for an unselected question, which
      // matches no index.
      option.setChecked(QuestionCache.answerOf(q.getId()) == i);
      option.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // select fails only when the question is new and the cache already holds totalCount
          // questions; the visible check is then undone. For a question that is already selected,
          // it replaces the answer and keeps its place in the list, for example changing from
          // option 0 to option 2.
          if (!QuestionCache.select(q.getId(), q.getTitle(), answer, q.getOption(answer))) {
            group.clearCheck();
            widgetView.showMessage("最多选择" + QuestionCache.totalCount + "个问题");
          }
          // This runs after both success and failure, so the icon and title follow the cache
          // either way.
          onChanged(q, check);
        }
      });
    }
    item.findViewById(R.id.layout_question_title).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping an unselected title does not select it, because a question needs an answer; the
        // message points the user to the options.
        if (QuestionCache.isSelected(q.getId())) {
          QuestionCache.unselect(q.getId());
          group.clearCheck();
          onChanged(q, check);
        } else {
          widgetView.showMessage("选一个你的答案即选中这个问题");
        }
      }
    });
    showCheck(q, check);
    questionContainer.addView(item);
  }

  private void onChanged(QuestionB q, ImageView check) {
    showCheck(q, check);
    // Only the id and title are passed for both select and unselect, so a listener has to read
    // QuestionCache to learn the new state.
    widgetView.onQuestionSelected(q.getId(), q.getTitle());
    widgetView.refreshTitle();
  }

  private void showCheck(QuestionB q, ImageView check) {
    check.setImageResource(QuestionCache.isSelected(q.getId()) ? R.drawable.checked_regist_answer
        : R.drawable.unchecked_regist_answer);
  }

  /** 保存邀请语，回到设置问题 */
  public void save() {
    // The text is stored as typed, including empty and untrimmed text. YFSetQuestionWidget sends
    // this value when it saves.
    QuestionCache.inviteTitle = inviteEdit.getText().toString();
    widgetView.refreshTitle();
    // The activity is finished only when the widget's context is itself an Activity.
    if (getContext() instanceof Activity) {
      ((Activity) getContext()).finish();
    }
  }
}
