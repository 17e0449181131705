/*
 * Reads and saves the current user's monologue through UserDataManager. saveMonologue checks the
 * trimmed length and writes the trimmed text into the object returned by getCurrentUser. It then
 * sends that object for update. Success shows the server's reason or a default text.
 */
package com.app.userinfowidget.monologue;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

/**
 * 内心独白：读出当前用户的独白，保存到服务器
 */
public class UserMonologuePresenter extends BasePresenter {

  /** 独白至少的字数 */
  public static final int MIN_LENGTH = 15;

  private UserMonologueView view;
  private UserDataManager dataManager;

  public UserMonologuePresenter(UserMonologueView view) {
    this.view = view;
    this.dataManager = ServiceLocator.getUserDataManager();
  }

  @Override
  public BaseView getView() {
    return view;
  }

  /** 当前用户的独白 */
  public String getMonologue() {
    UserDetailP user = dataManager.getCurrentUser();
    return user == null ? null : user.getMonologue();
  }

  /** 保存独白；不够 MIN_LENGTH 字时提示 */
  public void saveMonologue(String monologue) {
    // Length is counted after trimming: 14 characters plus surrounding spaces still fails, and 15
    // passes.
    if (monologue == null || monologue.trim().length() < MIN_LENGTH) {
      view.showLengthTip();
      return;
    }
    UserDetailP user = dataManager.getCurrentUser();
    if (user == null) {
      // With no current user nothing is sent and no tip is shown.
      return;
    }
    // The object is changed before the request is sent, so it holds the new text whatever the
    // server answers.
    user.setMonologue(monologue.trim());
    view.startRequestData();
    dataManager.updateUserDetail(user, new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        // When checkResult rejects the answer, the callback returns before hiding progress here.
        if (!checkResult(obj, true)) {
          return;
        }
        view.hideProgress();
        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          // Falls back to a fixed message when the server gives no reason.
          view.showMessage(obj.getError_reason() == null ? "内心独白已保存" : obj.getError_reason());
        } else {
          view.showError(obj.getError_reason());
        }
      }
    });
  }
}
