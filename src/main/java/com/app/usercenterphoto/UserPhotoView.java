package com.app.usercenterphoto;

import com.app.model.form.PhotoForm;
import com.app.ui.BaseView;

/**
 * 我的相册界面（UserPhotoActivity）的接口
 */
public interface UserPhotoView extends BaseView {

  /** 拍照或从相册选一张照片，得到的文件交给控件的 setCameraPhotoPath */
  void getCameraPhoto();

  /** 相册已取得 */
  void onPhotosLoaded();

  /** 照片上传成功 */
  void setCameraPhotoSuccess(String message);

  /** 照片上传失败 */
  void setCameraPhotoFail(String message);

  /** 照片已删除 */
  void onDeleteSuccess(String message);

  /** 照片删除失败 */
  void onDeleteFail(String message);

  /** 打开大图浏览 */
  void openPhoto(PhotoForm form);
}
