/*
 * Shows the intro screen of the love questions flow in a YFSplashWidget. When the widget calls
 * startQuestion, the activity opens YFSetQuestionActivity and finishes itself, so going back from
 * that screen does not return here.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.YFSplashWidget;
import com.app.yuanfenzhishu.view.SplashView;
import com.lanrelin.main.R;

public class YFSplashActivity extends YFBaseActivity implements SplashView {

	private YFSplashWidget widget;

	@Override
	protected BaseWidget onCreateWidget() {
		widget = (YFSplashWidget) findViewById(R.id.yfSplashWidget);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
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
		setTitleText("爱情真心话");
		super.onAfterCreate(bundle);
	}

	@Override
	public void startQuestion() {
		goTo(YFSetQuestionActivity.class, null);
		finish();
	}

}
