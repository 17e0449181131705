/*
 * Lets the user choose an avatar from the camera or the album on a layout of its own. It uses an
 * AvatarPicker instead of a widget, and the screen closes once the picker's callback delivers a
 * UserDetailP. The activity's onClick routes the two buttons to the picker, and successful
 * activity results are forwarded back to it. Back and home key presses are kept from the base
 * class.
 */
package com.app.yuanfen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.app.activity.helper.AvatarPicker;
import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseActivity;
import com.lanrelin.main.R;

public class VipActivity extends BaseActivity implements View.OnClickListener {
	private Button cameraButton;
	private Button albumButton;
	private AvatarPicker presenter;

	@Override
	protected void onCreateContent(Bundle bundle) {
		// The layout is set here because addViewAction looks up the two buttons in it.
		setContentView(R.layout.activity_present_vip_avatar);
	}

	@Override
	protected void onAfterCreate(Bundle bundle) {
		super.onAfterCreate(bundle);
		setTitle(R.string.app_name);
	}

	@Override
	protected void addViewAction() {
		super.addViewAction();
		cameraButton = (Button) findViewById(R.id.btn_present_vip_avatar_from_camera);
		albumButton = (Button) findViewById(R.id.btn_present_vip_avatar_from_album);
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		// 上传成功后关闭
		presenter = new AvatarPicker(this, new ResultCallback<UserDetailP>() {
			@Override
			public void onResult(UserDetailP user) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_present_vip_avatar_from_camera:
			presenter.fromCamera();
			break;
		case R.id.btn_present_vip_avatar_from_album:
			presenter.fromAlbum();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results reach the picker, so a cancelled camera or album pick is ignored
		// and the screen stays open.
		if (resultCode == RESULT_OK && null != presenter) {
			presenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for back and home skips the base class handling for these two keys, so
		// they do not run the default back action.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected BasePresenter getPresenter() {
		// There is no BasePresenter here; the AvatarPicker above handles the screen's actions.
		return null;
	}

}
