package com.app.photo;

import com.app.model.form.PhotoForm;
import com.app.ui.BaseView;

/**
 * 大图浏览界面的宿主（Activity）接口
 */
public interface PhotoActivityView extends BaseView {

  /**
   * 显示页码
   *
   * @param currentIndex 当前页（从0开始）
   * @param total 总页数
   */
  void showPageNumber(int currentIndex, int total);

  /**
   * 打开界面时传入的参数
   */
  PhotoForm getPhotoForm();

}
