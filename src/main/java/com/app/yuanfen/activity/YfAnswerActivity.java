/*
 * Hosts the answer flow in a YfAnswerWidget, which reports errors, opens the score screen and
 * moves from step to step. At each step the title names whose questions are shown, chosen by the
 * current user's sex.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.register.RegisterPresenter;
import com.app.ui.BaseWidget;
import com.app.yfanswer.AnswerView;
import com.app.yfanswer.YfAnswerWidget;
import com.lanrelin.main.R;

public class YfAnswerActivity extends YFBaseActivity implements AnswerView {
	private YfAnswerWidget widget;

	@Override
	protected BaseWidget onCreateWidget() {
		widget = (YfAnswerWidget) findViewById(R.id.widget_yfanswer);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
	}

	@Override
	public void showError(String message) {
		super.showError(message);
		showMessage(message);

	}

	@Override
	public void openScore() {
		// Finishing after opening the score screen keeps back from returning to the answers.
		goTo(YfScoreActivity.class, null);
		finish();
	}

	@Override
	protected void onAfterCreate(Bundle bundle) {
		super.onAfterCreate(bundle);

	}

	@Override
	public void startRequestData() {
	}
	@Override
	public void hideProgress() {
		super.hideProgress();
	}

	@Override
	public void stepNext(String navigationTitleNext) {
		// A male current user gets the "her questions" title. Every other case, including no
		// current user, gets the "his questions" title. The step text is appended, so "1/5" is
		// added after the chosen phrase.
		if (ServiceLocator.getUserDataManager().getCurrentUser() != null
				&& ServiceLocator.getUserDataManager().getCurrentUser().getSex() == RegisterPresenter.SEX_MALE) {
			setTitleText("她关心的问题"+ navigationTitleNext);
		} else {
			setTitleText("他关心的问题"+ navigationTitleNext);
		}
	}
}
