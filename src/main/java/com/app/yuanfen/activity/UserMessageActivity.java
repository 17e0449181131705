/*
 * Hosts the no-disturbing message settings screen. It binds a UserSettingMessageWidget to itself,
 * sets the title after creation and adds a back arrow that just finishes. Network failures are
 * reported with a message.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.usersettingwidget.message.UserMessageView;
import com.app.usersettingwidget.message.UserSettingMessageWidget;
import com.lanrelin.main.R;

public class UserMessageActivity extends YFBaseActivity implements
		UserMessageView {

	private UserSettingMessageWidget widget;

	@Override
	protected BaseWidget onCreateWidget() {
		widget = (UserSettingMessageWidget) findViewById(R.id.user_setting_message_widget);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
	}

	@Override
	protected void onAfterCreate(Bundle bundle) {
		super.onAfterCreate(bundle);
		setTitle(R.string.string_user_set_title_no_disturbing);
	}

	@Override
	protected void addViewAction() {
		super.addViewAction();
		// The back arrow closes the screen directly, and no save step runs, unlike the profile
		// editor.
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 显示网络出错信息
	 */
	@Override
	public void netUnable() {
		super.netUnable();
		showMessage(R.string.string_user_net_error);
	}

}
