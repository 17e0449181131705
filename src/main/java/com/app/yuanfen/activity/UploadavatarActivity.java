/*
 * Lets the user set an avatar. Tapping the select area calls takePicture with CropActivity, and
 * the path that comes back goes to upload. upload shows a preview, shows progress and sends the
 * file, then shows a message and finishes once isAnswered accepts the response. The skip text and
 * the back arrow finish without uploading anything.
 */
package com.app.yuanfen.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.UserDetailP;
import com.lanrelin.main.R;

/**
 * 上传头像：拍照或从相册选取，裁剪后上传；可跳过
 */
public class UploadavatarActivity extends CameraActivity implements View.OnClickListener {

  private ImageView avatarImage;
  private View selectView;
  private View skipView;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    avatarImage = (ImageView) findViewById(R.id.img_upload_avatar_center);
    selectView = findViewById(R.id.layout_upload_avatar_select_photo);
    skipView = findViewById(R.id.txt_upload_avatar_guide_skip);
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    selectView.setOnClickListener(this);
    skipView.setOnClickListener(this);
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("上传头像");
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.layout_upload_avatar_select_photo) {
      // The callback receives the path delivered by takePicture, which may be null or empty.
      takePicture(new ResultCallback<String>() {

        @Override
        public void onResult(String path) {
          upload(path);
        }
      }, CropActivity.class, 0);
    } else if (v.getId() == R.id.txt_upload_avatar_guide_skip) {
      finish();
    }
  }

  private void upload(String path) {
    // A null or empty path means there is nothing to upload, so nothing changes.
    if (TextUtils.isEmpty(path)) {
      return;
    }
    // The preview appears before the upload starts. If the file can't be decoded, decodeFile
    // returns null and the image view is cleared.
    avatarImage.setImageBitmap(BitmapFactory.decodeFile(path));
    showProgress(R.string.string_user_get_phone_check_num, false);
    ServiceLocator.getUserDataManager().uploadAvatar(path, new ResultCallback<UserDetailP>() {

      @Override
      public void onResult(UserDetailP obj) {
        // Only a response that isAnswered accepts finishes the screen. Otherwise it stays open for
        // another try.
        if (isAnswered(obj)) {
          showMessage("头像上传成功");
          finish();
        }
      }
    });
  }

}
