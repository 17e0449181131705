/*
 * Hosts the profile editing screen. It binds a UserInfoWidget to itself as the view, and the
 * widget calls back into the picker methods here. Each picker method packs its arguments into a
 * PickerData form and opens UserInfoChangerActivity with that form. The back arrow, the Save text,
 * the hardware back key and onBack all go through goBack, which asks the presenter to save the
 * user detail instead of finishing. The screen closes when showError or showToast runs, because
 * both of them call finish.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userinfowidget.PickerData;
import com.app.userinfowidget.UserInfoPresenter;
import com.app.userinfowidget.UserInfoView;
import com.app.userinfowidget.UserInfoWidget;
import com.lanrelin.main.R;

public class UserInfoActivity extends YFBaseActivity implements
		UserInfoView {

	private UserInfoWidget widget;

	@Override
	protected BaseWidget onCreateWidget() {
		// setWidgetView runs before initWidget, so the widget already has this activity as its
		// view when it initialises.
		widget = (UserInfoWidget) findViewById(R.id.user_info_widget);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
	}

	@Override
	protected void onAfterCreate(Bundle bundle) {
		super.onAfterCreate(bundle);
		setTitle(R.string.string_user_set_title_info);
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();

			}
		});

		// Save and back share one action: both call goBack, so a tap on either one starts
		// saveUserDetail.
		setRightText(getResources().getString(R.string.string_user_set_save), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 显示通信失败信息
	 */

	@Override
	public void showError(String message) {
		super.showError(message);
		showMessage(message);
		// After a failed request the message is shown and the editing screen closes.
		finish();
	}

	/**
	 * 显示网络出错信息
	 */
	@Override
	public void netUnable() {
		super.netUnable();
		// A network error shows a long toast and keeps the screen open, so going back again
		// repeats the save.
		showMessage(R.string.string_user_net_error, Toast.LENGTH_LONG);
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
	 * 关闭进度条
	 */
	@Override
	public void hideProgress() {
		super.hideProgress();
	}

	@Override
	public void showToast(String message) {
		// The screen finishes first, so the toast appears as it closes rather than staying on it.
		finish();
		Toast.makeText(this, message,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed here so that it saves through goBack instead of the
		// default finish. Other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBack() {
		goBack();
	}

	private void goBack() {
		// The cast needs the widget set in onCreateWidget, so every back or save path depends on
		// that having run.
		final UserInfoPresenter presenter = (UserInfoPresenter) widget
				.getPresenter();
		presenter.saveUserDetail();
	}

	@Override
	public void showListPicker(String[] strings, int type,
			String title, String oldData) {
		// oldData is carried in the form's birthday field, the same field that showDatePicker uses
		// for its date.
		PickerData form = new PickerData();
		form.setDataArray(strings);
		form.setSingleOrMulti(type);
		form.setTitle(title);
		form.setBirthday(oldData);
		goTo(UserInfoChangerActivity.class,
				form);
	}

	@Override
	public void showCityPicker(String[] provinces,
			String[][] cities, int mode, String title) {
		PickerData form = new PickerData();
		form.setProvince(provinces);
		form.setCity(cities);
		form.setSingleOrMulti(mode);
		form.setTitle(title);
		goTo(UserInfoChangerActivity.class,
				form);
	}

	@Override
	public void showDatePicker(String date, int dateType, String cnLabel) {
		PickerData form = new PickerData();
		// A null or empty date leaves the birthday unset, so the changer screen gets no preset
		// date.
		if (date != null && !date.isEmpty()) {
			form.setBirthday(date);
		}
		form.setSingleOrMulti(dateType);
		form.setTitle(cnLabel);
		goTo(UserInfoChangerActivity.class,
				form);
	}

	@Override
	public void showContactDialog(int mode, String phone, String qq,
			boolean phoneStatus) {
		PickerData form = new PickerData();
		form.setSingleOrMulti(mode);
		form.setMobile(phone);
		form.setQq(qq);
		// The contact form uses a fixed title instead of a caller-supplied one. It also carries
		// whether the phone number may be shown.
		form.setTitle("联系方式");
		form.setAllowMobileShow(phoneStatus);
		goTo(UserInfoChangerActivity.class,
				form);
	}

}
