package com.app.usersettingwidget.newcredit;

import com.app.usersettingwidget.credit.CreditWidgetCallbacks;

/**
 * 新版诚信控件（NewCreditWidget）的接口：与 CreditWidgetCallbacks 是同一个接口，
 * 只是宿主接口 NewCreditView 给四个操作起了别的名字（绑定手机 openMobile、完善资料 openComplete、
 * 上传照片 openUpload）；旧名字交给新名字。
 */
public interface NewCreditWidgetCallbacks extends CreditWidgetCallbacks, NewCreditView {

  @Override
  default void openBindMobile() {
    openMobile();
  }

  @Override
  default void openCreditInfo() {
    openComplete();
  }

  @Override
  default void openPostPhoto() {
    openUpload();
  }
}
