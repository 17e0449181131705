/*
 * Hosts the question-setting screen of the love questions flow. A YFSetQuestionWidget drives the
 * screen, and the Save text calls save on it. The widget opens YFChooseQuestionActivity through
 * openChooseQuestion with the parameters it builds.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.model.form.ActivityParams;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.YFSetQuestionWidget;
import com.app.yuanfenzhishu.view.SetQuestionView;
import com.lanrelin.main.R;

public class YFSetQuestionActivity extends YFBaseActivity implements SetQuestionView{

	private YFSetQuestionWidget widget;

	@Override
	public void openChooseQuestion(ActivityParams params) {
		// YFChooseQuestionActivity casts its parameter to QuestionForm, so the params passed here
		// need to be of that type.
		goTo(YFChooseQuestionActivity.class, params);
	}

	@Override
	protected void onAfterCreate(Bundle bundle) {
		// 返回键
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 保存键
		setRightText("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				widget.save();
			}
		});
		setTitleText("爱情真心话");
		// The buttons and title are set before the base onAfterCreate runs, the reverse of most
		// screens here.
		super.onAfterCreate(bundle);
	}

	@Override
	protected BaseWidget onCreateWidget() {
		widget=(YFSetQuestionWidget) findViewById(R.id.YFSetQuestionWidget);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
	}
	
	@Override
	public void startRequestData() {
	  super.startRequestData();
	  showProgress("读取数据中", true);
	}
	@Override
	public void showError(String message) {
		showMessage(message);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
