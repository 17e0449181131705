/*
 * Hosts the monologue editing screen. It binds a UserMonologueWidget and sets the title and back
 * arrow while creating the widget. It then shows the widget's feedback: a dialog when the text is
 * too short, a progress indicator while saving, and messages for errors and network failure.
 */
package com.app.yuanfen.activity;

import android.app.AlertDialog;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userinfowidget.monologue.UserMonologueView;
import com.app.userinfowidget.monologue.UserMonologueWidget;
import com.lanrelin.main.R;

public class UserMonologueActivity extends YFBaseActivity implements
		UserMonologueView {

	private UserMonologueWidget widget;

	@Override
	protected BaseWidget onCreateWidget() {
		widget = (UserMonologueWidget) findViewById(R.id.widget_user_info_monologue);
		widget.setWidgetView(this);
		widget.initWidget();
		setTitle(R.string.string_user_set_title_monologue);
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		return widget;
	}

	@Override
	public void showLengthTip() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog has only a negative button with no listener, so tapping it just dismisses it.
		// The 15-character minimum appears only in this text, and the length check is left to
		// whoever calls showLengthTip.
		builder.setTitle("\u5b57\u6570\u4e0d\u591f\u02be").setMessage("最少要15字")
				.setNegativeButton("确定", null).create().show();
	}

	@Override
	public void showError(String message) {
		super.showError(message);
		// Unlike UserInfoActivity, an error here shows its message and leaves the screen open.
		showMessage(message);
	}

	/**
	 * 关闭进度条
	 */
	@Override
	public void hideProgress() {
		super.hideProgress();
	}

	/**
	 * 显示进度条
	 */
	@Override
	public void startRequestData() {
		super.startRequestData();
		showProgress(R.string.string_user_saving, true);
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
