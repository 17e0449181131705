/*
 * Settings actions routed through AppController: navigation, opening message settings, checking
 * for a new version, and logging out through the navigator.
 */
package com.app.usersettingwidget;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.UrlHandler;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.SoftVersionP;
import com.app.ui.BaseView;
import com.app.yuanfen.activity.UserMessageActivity;

/**
 * 设置：各行经导航打开对应页面，检查新版本，退出登录
 */
public class UserSettingPresenter extends BasePresenter {

  private UserSettingView view;

  public UserSettingPresenter(UserSettingView view) {
    this.view = view;
  }

  @Override
  public BaseView getView() {
    return view;
  }

  /** 页面导航 */
  public UrlHandler getNavigator() {
    return getAppController().getNavigator();
  }

  /** 打开消息设置（免打扰） */
  public void openMessages() {
    getAppController().openActivity(UserMessageActivity.class, null, false, -1);
  }

  /** 检查新版本：服务器给出新版本时交给界面，已是最新时交给 null */
  public void checkVersion() {
    // The view is told the check has started before the request is sent.
    view.onCheckingVersion();
    getAppController().checkVersion(new ResultCallback<SoftVersionP>() {
      @Override
      public void onResult(SoftVersionP obj) {
        // When checkResult rejects the answer, the callback returns before hiding progress here.
        if (!checkResult(obj, true)) {
          return;
        }
        view.hideProgress();
        if (obj.getError() != BaseProtocol.Error.ErrorNone.getValue()) {
          view.showMessage(obj.getError_reason());
        } else {
          // An answer with an empty file URL counts as up to date and gives the view null;
          // otherwise the view gets the whole answer.
          view.onCheckVersion(getAppController(), TextUtils.isEmpty(obj.getFile_url()) ? null : obj);
        }
      }
    });
  }

  /** 退出登录 */
  public void logout() {
    getNavigator().logout();
  }
}
