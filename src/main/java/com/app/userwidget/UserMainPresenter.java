/*
 * Backs the user's main page: it shows the current profile, uploads a new avatar and answers small
 * questions about the cached user. hasAvatar, getAvatarUrl and isMale read the UserDataManager's
 * current user, so they reflect the last cached profile and return false or null when there is
 * none. requestUserDetail and uploadAvatar report progress and results through the view callbacks.
 */
package com.app.userwidget;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UrlHandler;
import com.app.controller.UserDataManager;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

/**
 * 用户主页：当前用户的资料、头像上传，各行经导航打开对应页面
 */
public class UserMainPresenter extends BasePresenter {

  /** 性别：男 */
  public static final int SEX_MALE = 1;

  private UserMainWidgetCallbacks view;
  private UserDataManager dataManager;

  public UserMainPresenter(UserMainWidgetCallbacks view) {
    this.view = view;
    this.dataManager = ServiceLocator.getUserDataManager();
  }

  @Override
  public BaseView getView() {
    return view;
  }

  /** 页面导航 */
  public UrlHandler getNavigator() {
    return getAppController().getNavigator();
  }

  /** 先显示已有的资料，再从服务器取最新的 */
  public void requestUserDetail() {
    // Binding the cached profile first lets the page show data at once. The server reply binds it
    // again when it arrives.
    UserDetailP user = dataManager.getCurrentUser();
    if (user != null) {
      view.bindUserDetail(user);
    }
    view.startRequestData();
    dataManager.loadCurrentUser(new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        if (!checkResult(obj, false)) {
          view.showError();
          return;
        }
        view.hideProgress();
        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          view.bindUserDetail(obj);
        } else {
          view.showErrorMessage(obj.getError_reason());
        }
      }
    });
  }

  /**
   * 上传头像
   *
   * @param path     图片文件
   * @param callback 上传结束后得到新的资料（失败时为 null），可为 null
   */
  public void uploadAvatar(String path, final ResultCallback<UserDetailP> callback) {
    view.startRequestData();
    dataManager.uploadAvatar(path, new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        // Stays null unless the server reports no error, so the caller can tell success from
        // failure by checking for null.
        UserDetailP result = null;
        if (checkResult(obj, true)) {
          view.hideProgress();
          if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
            result = obj;
            view.bindUserDetail(obj);
          }
          // The server's reason text is shown after a success as well as after an error.
          view.showMessage(obj.getError_reason());
        }
        // The caller's callback runs on every reply, including replies that checkResult rejects,
        // which pass null.
        if (callback != null) {
          callback.onResult(result);
        }
      }
    });
  }

  /** 当前用户是否有头像 */
  public boolean hasAvatar() {
    UserDetailP user = dataManager.getCurrentUser();
    return user != null && !TextUtils.isEmpty(user.getAvatar());
  }

  /** 头像的地址 */
  public String getAvatarUrl() {
    UserDetailP user = dataManager.getCurrentUser();
    if (user == null) {
      return null;
    }
    // The large avatar is preferred. The small one is the fallback, and it may itself be empty.
    return TextUtils.isEmpty(user.getBig_avatar()) ? user.getAvatar() : user.getBig_avatar();
  }

  /** 当前用户是否男性 */
  public boolean isMale() {
    UserDetailP user = dataManager.getCurrentUser();
    return user != null && user.getSex() == SEX_MALE;
  }
}
