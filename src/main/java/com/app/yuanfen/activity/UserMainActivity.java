/*
 * Hosts the user's main page on top of CameraActivity. It binds a UserMainWidget and registers
 * itself as a listener on the shared ProfileModel when content is created. It also serves the
 * widget's requests to pick an avatar through the camera and crop flow, or to open
 * YFSplashActivity.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.controller.ResultCallback;
import com.app.model.ProfileModel;
import com.app.ui.BaseWidget;
import com.app.userwidget.UserMainView;
import com.app.userwidget.UserMainWidget;
import com.lanrelin.main.R;

public class UserMainActivity extends CameraActivity implements UserMainView {
	private UserMainWidget widget = null;

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		ProfileModel.getInstance().addListener(this);
	}

	@Override
	protected void addViewAction() {
		super.addViewAction();
	}

	@Override
	protected void onRelease() {
	}

	@Override
	protected BaseWidget onCreateWidget() {
		widget = (UserMainWidget) findViewById(R.id.user_widget_view);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
	}

	@Override
	public void netUnable() {
		super.netUnable();
		// Unlike the profile editor, this screen shows the network error with the default message
		// duration.
		showMessage(R.string.string_user_net_error);
	}

	@Override
	public void hideProgress() {
		super.hideProgress();
	}

	@Override
	public void pickAvatar(final ResultCallback<String> callback) {
		// takePicture is inherited from CameraActivity. CropActivity is passed as the crop step,
		// and the widget's callback receives the resulting String.
		takePicture(callback, CropActivity.class, 0);

	}

	@Override
	protected void onResume() {

		 super.onResume();
	}

	@Override
	public void openYfwd() {
		goTo(YFSplashActivity.class, null);
	}

}
