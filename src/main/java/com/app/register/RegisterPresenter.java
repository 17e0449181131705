/*
 * Registers a user. registerMale and registerFemale stamp the sex onto the RegisterB and send it
 * through UserDataManager. On a successful answer the progress is hidden, and then the start
 * process proceeds with that sex, or the screen finishes when there is no process. Error answers
 * show the server's reason.
 */
package com.app.register;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.LoadingState;
import com.app.model.bean.RegisterB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

/**
 * 注册：把注册资料交给服务器，成功后（会话由 UserDataManager 保存）推进启动流程
 */
public class RegisterPresenter extends BasePresenter {

  /** 性别：男 */
  public static final int SEX_MALE = 1;
  /** 性别：女 */
  public static final int SEX_FEMALE = 0;

  private RegisterWidgetView view;
  private UserDataManager dataManager;

  public RegisterPresenter(RegisterWidgetView view) {
    this.view = view;
    this.dataManager = ServiceLocator.getUserDataManager();
  }

  @Override
  public BaseView getView() {
    return view;
  }

  public void registerMale(RegisterB register) {
    register(register, SEX_MALE);
  }

  public void registerFemale(RegisterB register) {
    register(register, SEX_FEMALE);
  }

  private void register(RegisterB register, final int sex) {
    // The passed RegisterB is changed in place, so the caller's object keeps the sex afterwards.
    register.setSex(sex);
    dataManager.register(register, new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        // When checkResult rejects the answer, the callback returns before hiding progress or
        // touching the view here.
        if (!checkResult(obj, true)) {
          return;
        }
        view.hideProgress();
        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          // sex is final so the callback can use it; e.g. a male registration calls proceed(1) and
          // a female one proceeds with 0.
          LoadingState process = view.getStartProcess();
          if (process == null) {
            view.finish();
          } else {
            process.proceed(sex);
          }
        } else {
          view.showError(obj.getError_reason());
        }
      }
    });
  }
}
