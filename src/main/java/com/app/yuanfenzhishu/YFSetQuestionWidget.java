/*
 * Main set-question widget. initData fetches the categories, the user's saved questions, the
 * selection limit and the invite text. On a good reply it resets QuestionCache, fills it, then
 * lists the categories and the selected questions. Tapping a category passes a QuestionForm to the
 * view to open the picker, which edits the same QuestionCache, and onResume redraws the selected
 * list from it. save sends QuestionCache.answers() and inviteTitle to saveQuestions and closes the
 * activity on success.
 */
package com.app.yuanfenzhishu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.QuestionsP;
import com.app.model.protocol.bean.QuestionB;
import com.app.model.protocol.bean.QuestionCategoryB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.util.QuestionCache;
import com.app.yuanfenzhishu.util.QuestionForm;
import com.app.yuanfenzhishu.view.SetQuestionView;
import com.lanrelin.main.R;

/**
 * 设置问题：从服务器取问题分类和我已保存的问题，列出已选的问题和我的答案（QuestionCache），
 * 点分类进入选择问题；保存时把问题和答案提交到服务器。
 */
public class YFSetQuestionWidget extends BaseWidget {

  private SetQuestionView widgetView;

  private LinearLayout categoryContainer;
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
    categoryContainer = (LinearLayout) findViewById(R.id.yf_category);
    questionContainer = (LinearLayout) findViewById(R.id.linear_question_container);
    warningText = (TextView) findViewById(R.id.txtView_warning_tip);
  }

  @Override
  protected void initData() {
    // The progress is hidden in the callback before the result check, so it closes on failure too.
    widgetView.startRequestData();
    ServiceLocator.getUserDataManager().getQuestionCategories(new ResultCallback<QuestionsP>() {
      @Override
      public void onResult(QuestionsP obj) {
        widgetView.hideProgress();
        if (!QuestionCache.checkResult(widgetView, obj)) {
          return;
        }
        // The cache is cleared only after a good reply, so a failed load keeps earlier selections.
        // Clearing also keeps saved questions from being added twice if initData runs again.
        QuestionCache.clear();
        // This is set before the loop, so the select calls below are limited by the server's
        // maximum instead of the default 5. Saved questions beyond that maximum are not added.
        QuestionCache.totalCount = obj.getMax_count();
        QuestionCache.inviteTitle = obj.getInvite_title();
        for (QuestionB q : obj.getQuestions()) {
          // q.getAnswer() is my saved option index, and its text comes from the question's own
          // options.
          QuestionCache.select(q.getId(), q.getTitle(), q.getAnswer(), q.getOption(q.getAnswer()));
        }
        for (QuestionCategoryB category : obj.getCategories()) {
          addCategory(category);
        }
        showSelected();
      }
    });
  }

  /** 一个分类，点它进入选择问题 */
  private void addCategory(final QuestionCategoryB category) {
    View item = LayoutInflater.from(getContext()).inflate(R.layout.category_item, categoryContainer, false);
    ((TextView) item.findViewById(R.id.txt_category_title)).setText(category.getTitle() + "（" + category.getCount() + "题）");
    item.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuestionForm form = new QuestionForm();
        form.setCategoryId(category.getId());
        form.setTitle(category.getTitle());
        // The current invite text goes along so the picker can prefill it. The picker writes any
        // edit back to QuestionCache.inviteTitle, not to this form.
        form.setInviteTitle(QuestionCache.inviteTitle);
        widgetView.openChooseQuestion(form);
      }
    });
    categoryContainer.addView(item);
  }

  @Override
  public void onResume() {
    // The list is redrawn after returning from the picker, which changed QuestionCache while this
    // screen was paused.
    super.onResume();
    showSelected();
  }

  /**
   * 保存：至少要选一个问题
   */
  public void save() {
    // This is checked locally, before any request is made.
    if (QuestionCache.selectedList.isEmpty()) {
      widgetView.showMessage("请至少选择一个问题");
      return;
    }
    widgetView.startRequestData();
    ServiceLocator.getUserDataManager().saveQuestions(QuestionCache.answers(), QuestionCache.inviteTitle,
        new ResultCallback<QuestionsP>() {
          @Override
          public void onResult(QuestionsP obj) {
            widgetView.hideProgress();
            // The activity closes only on success, so after a failure the selection stays for
            // another try.
            if (QuestionCache.checkResult(widgetView, obj)) {
              widgetView.showMessage("保存成功");
              ((Activity) getContext()).finish();
            }
          }
        });
  }

  /** 列出已选的问题和我的答案 */
  private void showSelected() {
    // The list is rebuilt from scratch, so repeated onResume calls do not duplicate rows.
    questionContainer.removeAllViews();
    for (QuestionCache.Item item : QuestionCache.selectedList) {
      TextView text = new TextView(getContext());
      // These padding values are in pixels, not dp.
      text.setPadding(0, 8, 0, 8);
      text.setText(item.title + "  我的答案：" + item.answerText);
      questionContainer.addView(text);
    }
    // With two questions selected and a limit of 5, this reads "已选 2 / 5".
    warningText.setText("已选 " + QuestionCache.selectedList.size() + " / " + QuestionCache.totalCount);
  }
}
