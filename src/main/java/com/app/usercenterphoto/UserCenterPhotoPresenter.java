package com.app.usercenterphoto;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.form.PhotoForm;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的相册：当前用户资料中的照片，上传、删除照片
 */
public class UserCenterPhotoPresenter extends BasePresenter {

  private UserCenterPhotoWidget widget;
  private UserPhotoView view;
  private UserDataManager dataManager;
  /**
   * Final and shared with the widget's adapter through getAlbums, so it is cleared and refilled in
   * place, never replaced.
   */
  private final List<AlbumPhotoB> albums = new ArrayList<AlbumPhotoB>();

  public UserCenterPhotoPresenter(UserCenterPhotoWidget widget, UserPhotoView view) {
    this.widget = widget;
    this.view = view;
    this.dataManager = ServiceLocator.getUserDataManager();
  }

  @Override
  public BaseView getView() {
    return view;
  }

  public List<AlbumPhotoB> getAlbums() {
    return albums;
  }

  /** 从服务器取当前用户的资料，显示其中的照片 */
  public void loadAlbums() {
    view.startRequestData();
    dataManager.loadCurrentUser(new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        if (!checkResult(obj, true)) {
          // On a failed check, loading only returns. Upload and delete also report failure with a
          // null message.
          return;
        }
        view.hideProgress();
        // ErrorNone means success. Otherwise error_reason carries the failure text. On success it
        // is passed on as the success message.
        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          showAlbums(obj);
          view.onPhotosLoaded();
        } else {
          view.showError(obj.getError_reason());
        }
      }
    });
  }

  /** 上传一张照片 */
  public void uploadPhoto(String path) {
    view.startRequestData();
    dataManager.uploadPhoto(path, new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        if (!checkResult(obj, false)) {
          view.setCameraPhotoFail(null);
          return;
        }
        view.hideProgress();
        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          showAlbums(obj);
          view.setCameraPhotoSuccess(obj.getError_reason());
        } else {
          view.setCameraPhotoFail(obj.getError_reason());
        }
      }
    });
  }

  /** 删除一张照片 */
  public void deletePhoto(AlbumPhotoB photo) {
    view.startRequestData();
    dataManager.deletePhoto(photo.getId(), new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        if (!checkResult(obj, false)) {
          view.onDeleteFail(null);
          return;
        }
        view.hideProgress();
        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          showAlbums(obj);
          view.onDeleteSuccess(obj.getError_reason());
        } else {
          view.onDeleteFail(obj.getError_reason());
        }
      }
    });
  }

  /** 打开第 position 张照片的大图 */
  public void openPhoto(int position) {
    // With no current user, the form still opens with only the position set.
    UserDetailP user = dataManager.getCurrentUser();
    PhotoForm form = new PhotoForm();
    if (user != null) {
      form.setUid(user.getUid());
      form.setNickname(user.getNickname());
      // Cached as a copy, so later refills of albums do not change what the photo viewer holds.
      getAppController().cacheAlbums(user.getUid(), new ArrayList<AlbumPhotoB>(albums));
    }
    form.setPosition(position);
    view.openPhoto(form);
  }

  private void showAlbums(UserDetailP user) {
    albums.clear();
    // A null album list leaves the grid with only the add cell.
    if (user.getAlbums() != null) {
      albums.addAll(user.getAlbums());
    }
    widget.showAlbums();
  }
}
