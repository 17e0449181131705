/*
 * Shows the match score the server computed after the user answered someone's questions.
 * onAfterCreate asks getQuestionScore for the uid of a ParamForm parameter, passing null for any
 * other parameter. showScore fills in the score, a caption with the other user's nickname, and one
 * inflated row per question. Failed or error replies are reported through
 * QuestionCache.checkResult, and nothing is drawn.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.form.ActivityParams;
import com.app.model.form.ParamForm;
import com.app.model.protocol.QuestionsP;
import com.app.model.protocol.bean.QuestionB;
import com.app.yuanfenzhishu.util.QuestionCache;
import com.lanrelin.main.R;

/**
 * 缘分指数（回答完对方的问题之后）：服务器比较双方答案算出的分数，和每道题双方的答案。
 * 参数 ParamForm 的 uid 为出题人；没有时为最近回答过的人。
 */
public class YfScoreActivity extends YFBaseActivity {

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("缘分指数");
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    ActivityParams param = getParam();
    startRequestData();
    // The instanceof test also covers a null parameter, which yields a null uid.
    ServiceLocator.getUserDataManager().getQuestionScore(param instanceof ParamForm ? ((ParamForm) param).getUid() : null,
        new ResultCallback<QuestionsP>() {
          @Override
          public void onResult(QuestionsP obj) {
            hideProgress();
            if (QuestionCache.checkResult(YfScoreActivity.this, obj)) {
              showScore(obj);
            }
          }
        });
  }

  private void showScore(QuestionsP score) {
    ((TextView) findViewById(R.id.tv_score_num)).setText(String.valueOf(score.getScore()));
    ((TextView) findViewById(R.id.tv_yfscore_desc)).setText("你和" + score.getNickname() + "的缘分指数");
    ViewGroup list = (ViewGroup) findViewById(R.id.widget_yfscore);
    // Rows are appended without clearing the container, so the list is filled once per creation.
    for (QuestionB q : score.getQuestions()) {
      View item = LayoutInflater.from(this).inflate(R.layout.yf_score_item, list, false);
      ((TextView) item.findViewById(R.id.tv_answer_question)).setText(q.getTitle());
      ((TextView) item.findViewById(R.id.tv_answer_1)).setText("TA：" + q.getOption(q.getAnswer()));
      ((TextView) item.findViewById(R.id.tv_answer_2)).setText("我：" + q.getOption(q.getReply()));
      // The heart shows only when the other user's answer index equals mine. INVISIBLE keeps its
      // space, so the rows stay aligned.
      item.findViewById(R.id.iv_heart).setVisibility(q.getAnswer() == q.getReply() ? View.VISIBLE : View.INVISIBLE);
      list.addView(item);
    }
  }

}
