/*
 * End-to-end love QA against the local test server. She goes from her own page through the splash,
 * set-question and choose-question screens, answers two questions, and saves them. The session
 * then logs in as him; he answers her questions on YfAnswerActivity, and the score screen shows
 * the server's result. A second test serves a questions response with no questions and expects the
 * no-questions toast.
 */
package com.lanrelin.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.controller.ServiceLocator;
import com.app.model.form.ParamForm;
import com.app.yuanfen.activity.UserMainActivity;
import com.app.yuanfen.activity.YFChooseQuestionActivity;
import com.app.yuanfen.activity.YFSetQuestionActivity;
import com.app.yuanfen.activity.YFSplashActivity;
import com.app.yuanfen.activity.YfAnswerActivity;
import com.app.yuanfen.activity.YfScoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import yuanfen.server.ApiServer;
import yuanfen.server.Store;

/** 爱情真心话：她出题并给出答案，他来回答，服务器算出契合度 */
@RunWith(RobolectricTestRunner.class)
public class LoveQaTest {

  @Rule
  public StubServerRule api = new StubServerRule();

  @Test
  public void sheSetsQuestionsHeAnswersAndSeesTheServersScore() {
    Store.User her = api.addUser("小美", 0, "25", "北京");
    Store.User him = api.addUser("阿强", 1, "27", "北京");
    api.loginAs(her);

    Activity me = Robolectric.buildActivity(UserMainActivity.class).setup().get();
    me.findViewById(R.id.layout_usermain_yfwd).performClick(); // my page's "爱情真心话" row
    Intent splashIntent = shadowOf(me).getNextStartedActivity();
    assertEquals(YFSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
    Activity splash = Robolectric.buildActivity(YFSplashActivity.class, splashIntent).setup().get();
    splash.findViewById(R.id.btn_choose_question).performClick();
    Activity set = Robolectric.buildActivity(YFSetQuestionActivity.class,
        shadowOf(splash).getNextStartedActivity()).setup().get();
    ViewGroup categories = set.findViewById(R.id.yf_category);
    // Categories arrive asynchronously, so the test waits until at least one is in the container
    // before clicking.
    StubServerRule.waitFor(() -> categories.getChildCount() > 0);
    categories.getChildAt(0).performClick();

    Intent chooseIntent = shadowOf(set).getNextStartedActivity();
    Activity choose = Robolectric.buildActivity(YFChooseQuestionActivity.class, chooseIntent).setup().get();
    ViewGroup questions = choose.findViewById(R.id.linear_question_container);
    StubServerRule.waitFor(() -> questions.getChildCount() > 0);
    option(questions, 0, 0).performClick(); // 你相信一见钟情吗？ 相信
    option(questions, 1, 2).performClick(); // 恋爱中谁应该先表白？ 谁喜欢谁先说
    // Two picks bring the selected count in the title to 2.
    assertEquals("2 / 5", title(choose));
    // The choose screen's top-right button confirms the picks; the set screen's top-right button
    // then saves them, and that screen finishes once the server accepts.
    choose.findViewById(R.id.btn_top_right).performClick();

    set.findViewById(R.id.btn_top_right).performClick();
    StubServerRule.waitFor(set::isFinishing);
    // Each saved question becomes one qa_question relation from her.
    assertEquals(2, api.store().relations("qa_question", r -> r.from.equals(her.uid)).size());

    // The login passes a null callback, so the test waits until the current user changes to him.
    ServiceLocator.getUserDataManager().login(him.uid, him.password, null);
    StubServerRule.waitFor(() -> him.uid.equals(ServiceLocator.getUserDataManager().getCurrentUser().getUid()));
    ParamForm form = new ParamForm();
    form.setUid(her.uid);
    Activity answer = Robolectric.buildActivity(YfAnswerActivity.class,
        new Intent().putExtra(AppController.KEY_PARAM, form)).setup().get();
    ListView options = answer.findViewById(R.id.listview);
    StubServerRule.waitFor(() -> options.getAdapter() != null);
    // The title is the screen's base text followed by the progress that YfAnswerWidget passes to
    // stepNext.
    assertEquals("她关心的问题(1/2)", title(answer));
    shadowOf(options).clickFirstItemContainingText("相信"); // the same answer as hers
    assertEquals("她关心的问题(2/2)", title(answer));
    shadowOf(options).clickFirstItemContainingText("女生"); // another answer than hers
    // After the last answer the widget submits all pairs; on success it opens the score screen and
    // the answer activity finishes.
    StubServerRule.waitFor(answer::isFinishing);

    Activity score = Robolectric.buildActivity(YfScoreActivity.class,
        shadowOf(answer).getNextStartedActivity()).setup().get();
    TextView scoreNum = score.findViewById(R.id.tv_score_num);
    StubServerRule.waitFor(() -> scoreNum.getText().length() > 0);
    // One of the two answers matches hers, and the server's score for that is 50.
    assertEquals("50", scoreNum.getText().toString());
    assertEquals("你和小美的缘分指数", ((TextView) score.findViewById(R.id.tv_yfscore_desc)).getText().toString());
  }

  @Test
  public void anAnswerScreenWithoutQuestionsSaysSo() {
    api.loginAs(api.addUser("阿强", 1, "27", "北京"));
    // Replaces the questions endpoint with a plain ok response, so the widget finds no questions
    // and shows its error.
    api.server().add("/api/question/user", false, call -> ApiServer.ok());
    ParamForm form = new ParamForm();
    form.setUid(api.addUser("小美", 0, "25", "北京").uid);
    Robolectric.buildActivity(YfAnswerActivity.class, new Intent().putExtra(AppController.KEY_PARAM, form)).setup();
    StubServerRule.waitFor(() -> "没有要回答的问题".equals(ShadowToast.getTextOfLatestToast()));
  }

  /**
   * Returns the option-th radio button in the question-th row of the choose screen.
   */
  private static android.view.View option(ViewGroup questions, int question, int option) {
    return ((RadioGroup) questions.getChildAt(question).findViewById(R.id.rb_answer)).getChildAt(option);
  }

  private static String title(Activity activity) {
    return ((TextView) activity.findViewById(R.id.txt_top_center)).getText().toString();
  }
}
