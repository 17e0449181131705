/*
 * Hosts the user's photo album screen on top of CameraActivity. A UserCenterPhotoWidget drives it
 * and calls back for camera capture, for save and delete results, and for opening a single photo
 * in PhotoActivity. A camera capture goes through CropActivity, and the resulting path is handed
 * back to the widget with setCameraPhotoPath. Each result callback shows the message it is given
 * when there is one, and a fixed string resource when the message is null or empty.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.activity.PhotoActivity;
import com.app.controller.ResultCallback;
import com.app.model.form.PhotoForm;
import com.app.ui.BaseWidget;
import com.app.usercenterphoto.UserCenterPhotoWidget;
import com.app.usercenterphoto.UserPhotoView;
import com.lanrelin.main.R;

public class UserPhotoActivity extends CameraActivity implements
    UserPhotoView {

  private UserCenterPhotoWidget widget = null;

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitle(R.string.userphoto_title);
  }

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (UserCenterPhotoWidget) findViewById(R.id.user_center_photo);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }


  @Override
  public void startRequestData() {
    super.startRequestData();
    showProgress(R.string.string_user_get_phone_check_num, true);
  }

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
  }

  @Override
  public void onPhotosLoaded() {

  }

  @Override
  public void hideProgress() {
    super.hideProgress();
  }

  @Override
  public void showError(String errorString) {
  }

  @Override
  public void getCameraPhoto() {
    // The callback reads the widget field that onCreateWidget set, so the path goes back to the
    // same widget that asked for the picture.
    takePicture(new ResultCallback<String>() {

      @Override
      public void onResult(String data) {
        widget.setCameraPhotoPath(data);
      }
    }, CropActivity.class, 0);
  }

  @Override
  public void setCameraPhotoSuccess(String message) {
    // TextUtils.isEmpty treats null and "" alike, so either one gives the save-success text, while
    // a message such as "ok" is shown as is.
    showMessage(TextUtils.isEmpty(message) ? getResources().getString(R.string.userphoto_save_success)
        : message);
  }

  @Override
  public void setCameraPhotoFail(String message) {
    showMessage(TextUtils.isEmpty(message) ? getResources().getString(R.string.userphoto_save_fail) : message);
  }

  @Override
  public void onDeleteSuccess(String message) {
    // Delete results follow the same rule as the camera results: the given message wins and the
    // resource is the fallback.
    showMessage(TextUtils.isEmpty(message) ? getResources().getString(R.string.userphoto_delect_success)
        : message);
  }

  @Override
  public void onDeleteFail(String message) {
    showMessage(TextUtils.isEmpty(message) ? getResources().getString(R.string.userphoto_delect_fail)
        : message);
  }

  @Override
  public void openPhoto(PhotoForm form) {
    // The PhotoForm is passed on as the parameter of PhotoActivity.
    goTo(PhotoActivity.class, form);
  }

}
