/*
 * Loads the current user's profile and turns it into a credit rating of up to five stars.
 * requestUserDetail fetches the profile and hands it to the view, and computeStars scores a
 * profile and passes the total and each part to the view.
 */
package com.app.usersettingwidget.credit;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

/**
 * 诚信：取当前用户的资料，按资料完整度、手机绑定、身份认证和照片计算诚信星级
 */
public class CreditSettingPresenter extends BasePresenter {

  /** 资料完整度达到它（百分比）得一星 */
  public static final int INTEGRITY_FOR_STAR = 80;
  /** 星级上限 */
  public static final int MAX_STARS = 5;

  private CreditWidgetCallbacks view;
  private UserDataManager dataManager;

  public CreditSettingPresenter(CreditWidgetCallbacks view) {
    this.view = view;
    this.dataManager = ServiceLocator.getUserDataManager();
  }

  @Override
  public BaseView getView() {
    return view;
  }

  /** 从服务器取当前用户的资料 */
  public void requestUserDetail() {
    view.startRequestData();
    dataManager.loadCurrentUser(new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        // A reply that checkResult rejects ends in showError. Only accepted replies reach
        // hideProgress and the error-code check.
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

  /** 计算诚信星级并显示 */
  public void computeStars(UserDetailP user) {
    if (user == null) {
      return;
    }
    int integrity = user.getIntegrity();
    // Integrity counts only at 80 percent or more, and the ID card is worth two stars. For
    // example, integrity 85, mobile bound, no ID card and 3 photos gives 1 + 1 + 0 + 1 = 3 stars;
    // with integrity 79 it would be 2.
    int integrityStars = integrity >= INTEGRITY_FOR_STAR ? 1 : 0;
    int mobileStars = user.getMobile_auth_status() ? 1 : 0;
    int idStars = user.isIdcard_auth_status() ? 2 : 0;
    int albumStars = user.getTotal_albums() > 0 ? 1 : 0;
    int total = Math.min(MAX_STARS, integrityStars + mobileStars + idStars + albumStars);
    view.showCreditStars(total, integrity, integrityStars, mobileStars, idStars, albumStars);
  }
}
