/*
 * Fetches pages of users who like the current user from UserDataManager and reports to LikeMeView.
 * Each load first calls startRequestData; the callback then hides progress and either stores the
 * page and calls showFollowers, or shows the error text. The last successful page is kept in
 * followers, and it decides whether loadNextPage asks for more.
 */
package com.app.likemewidget;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.form.ParamForm;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

/**
 * 谁喜欢我：分页取得喜欢我的用户；VIP 可以查看他们的资料
 */
public class LikeMePresenter extends BasePresenter {

  private LikeMeView view;
  private UserDataManager dataManager;
  /** 最近取得的一页 */
  private FollowersP followers;

  public LikeMePresenter(LikeMeView view) {
    this.view = view;
    this.dataManager = ServiceLocator.getUserDataManager();
  }

  @Override
  public BaseView getView() {
    return view;
  }

  public FollowersP getFollowers() {
    return followers;
  }

  /** 当前用户是否 VIP */
  public boolean isVip() {
    UserDetailP user = dataManager.getCurrentUser();
    return user != null && user.isVip();
  }

  /** 重新取第一页 */
  public void loadPrevPage() {
    loadPage(null);
  }

  /** 取下一页 */
  public void loadNextPage() {
    // Example: current_page 3 of total_pages 3 stops here with showNoMoreData. With nothing loaded
    // yet (followers null), the request goes out with null, the same as for the first page.
    if (followers != null && followers.getCurrent_page() >= followers.getTotal_pages()) {
      view.showNoMoreData();
    } else {
      loadPage(followers);
    }
  }

  private void loadPage(FollowersP page) {
    view.startRequestData();
    dataManager.getFollowers(page, new ResultCallback<FollowersP>() {
      @Override
      public void onResult(FollowersP obj) {
        if (!checkResult(obj, true)) {
          return;
        }
        view.hideProgress();
        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          // Only a success replaces the stored page, so after a failed request the next
          // loadNextPage still starts from the last good page.
          followers = obj;
          view.showFollowers();
        } else {
          view.showError(obj.getError_reason());
        }
      }
    });
  }

  /** 打开用户资料 */
  public void openUserDetail(String uid) {
    ParamForm form = new ParamForm();
    form.setUid(uid);
    getAppController().getNavigator().openDetails(form);
  }
}
