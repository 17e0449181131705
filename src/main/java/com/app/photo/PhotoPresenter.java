/*
 * Serves the photo viewer. setPhotoForm chooses a user and copies that user's cached album from
 * the app controller into a local list. getPhotoCount and getPhoto then read only that list, which
 * stays empty until setPhotoForm runs with a form that has a uid.
 */
package com.app.photo;

import com.app.activity.base.BasePresenter;
import com.app.model.form.PhotoForm;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：照片来自 AppController 中缓存的该用户相册
 */
public class PhotoPresenter extends BasePresenter {

  private PhotoPageView view = null;
  private PhotoForm photoForm = null;
  private List<AlbumPhotoB> photos = new ArrayList<AlbumPhotoB>();

  public PhotoPresenter(PhotoPageView view) {
    this.view = view;
  }

  @Override
  public BaseView getView() {
    return view;
  }

  /**
   * 设置要浏览的用户，取出其缓存的相册
   */
  public void setPhotoForm(PhotoForm form) {
    this.photoForm = form;
    // A fresh list on each call, so a previous user's photos never remain, and later changes to
    // the cached list do not reach this one.
    photos = new ArrayList<AlbumPhotoB>();
    if (form != null && form.getUid() != null) {
      List<AlbumPhotoB> cached = getAppController().getCachedAlbums(form.getUid());
      if (cached != null) {
        photos.addAll(cached);
      }
    }
  }

  public PhotoForm getPhotoForm() {
    return photoForm;
  }

  public int getPhotoCount() {
    return photos.size();
  }

  /**
   * 第 index 张照片；越界时为 null
   */
  public AlbumPhotoB getPhoto(int index) {
    // An out-of-range index returns null instead of throwing; e.g. with 3 photos, index 3 or -1
    // gives null.
    if (index < 0 || index >= photos.size()) {
      return null;
    }
    return photos.get(index);
  }

}
