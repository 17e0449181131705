/*
 * Loads users for the home list page by page and packs them into rows of two for the view.
 * getFirstPage and getNextPage both go through request, which allows one call at a time. request
 * stores the latest page in usersResult and that page's rows in groups, then signals the view,
 * which reads the rows through getGroups. A user left over from an odd count is kept in pending
 * and placed first in the next page's rows. greet marks the uid as greeted locally before the call
 * and removes the mark if the call fails.
 */
package com.app.yuanfen;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.bean.UserGroupUIB;
import com.app.model.form.ParamForm;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 缘分（首页）列表：分页取服务器上的用户，每行两人；打招呼；查看详情
 */
public class YuanfenPresenter extends BasePresenter {

  /** 每行的人数 */
  private static final int GROUP_SIZE = 2;

  private YuanfenLoadView view = null;
  private UserDataManager dataManager = null;

  /** 最近一次取到的一页 */
  private UsersP usersResult = null;
  /** 最近一次取到的一页分成的行 */
  private List<UserGroupUIB> groups = new ArrayList<UserGroupUIB>();
  /** 凑不满一行、留到下一页的用户 */
  private List<UserSimpleB> pending = new ArrayList<UserSimpleB>();
  /** 本次打过招呼的用户 */
  private Set<String> greetedUids = new HashSet<String>();
  /**
   * True while a getUsers call is outstanding; a request made meanwhile only stops the refresh
   * indicator and is dropped.
   */
  private boolean requesting = false;

  public YuanfenPresenter(YuanfenLoadView view) {
    this.view = view;
    this.dataManager = ServiceLocator.getUserDataManager();
  }

  @Override
  public BaseView getView() {
    return view;
  }

  /**
   * 首次加载：显示进度并取第一页
   */
  public void loadData() {
    view.showProgress();
    getFirstPage();
  }

  /**
   * 取第一页
   */
  public void getFirstPage() {
    request(null);
  }

  /**
   * 取下一页；已是最后一页时提示没有更多
   */
  public void getNextPage() {
    if (usersResult == null) {
      getFirstPage();
      return;
    }
    // Uses the counters of the last page received; e.g. current page 3 of 3 total ends paging with
    // a message instead of a request.
    if (usersResult.getCurrent_page() >= usersResult.getTotal_pages()) {
      view.stopRefresh();
      view.showMessage("没有更多数据了");
      return;
    }
    // The previous result is passed as the page reference, while request(null) stands for the
    // first page.
    request(usersResult);
  }

  private void request(final UsersP page) {
    if (requesting) {
      view.stopRefresh();
      return;
    }
    requesting = true;
    dataManager.getUsers(page, new ResultCallback<UsersP>() {

      @Override
      public void onResult(UsersP obj) {
        // Cleared before any branch, so a failed or error response does not block later requests.
        requesting = false;
        if (obj == null) {
          view.onRequestFailed();
          return;
        }
        if (obj.getError() != BaseProtocol.Error.ErrorNone.getValue()) {
          view.showMessage(obj.getError_reason());
          return;
        }
        boolean firstPage = page == null;
        if (firstPage) {
          // A fresh first page discards users carried over from the previous list.
          pending.clear();
        }
        // A null list is handled the same as an empty page.
        List<UserSimpleB> list = obj.getList() == null ? new ArrayList<UserSimpleB>() : obj.getList();
        if (list.isEmpty()) {
          if (firstPage) {
            // usersResult is updated on empty pages too, so getNextPage judges later calls by this
            // page's counters.
            usersResult = obj;
            groups = new ArrayList<UserGroupUIB>();
            view.stopRefresh();
            view.showEmpty();
          } else {
            usersResult = obj;
            view.stopRefresh();
            view.showMessage("没有更多数据了");
          }
          return;
        }
        usersResult = obj;
        boolean lastPage = obj.getCurrent_page() >= obj.getTotal_pages();
        // groups is replaced, not appended: it holds only this page's rows, plus any user carried
        // over from the page before.
        groups = toGroups(list, lastPage);
        view.getDataSuccess();
      }
    });
  }

  /**
   * 把一页用户分成每行两人的行；凑不满的留到下一页，最后一页时单独成行
   */
  private List<UserGroupUIB> toGroups(List<UserSimpleB> list, boolean lastPage) {
    List<UserSimpleB> users = new ArrayList<UserSimpleB>(pending);
    users.addAll(list);
    pending.clear();
    List<UserGroupUIB> result = new ArrayList<UserGroupUIB>();
    int i = 0;
    // Full pairs are always emitted; on the last page a trailing single user also gets a row.
    // Example: 1 pending plus 4 new users gives 5 users; if this is not the last page, rows are
    // (0,1) and (2,3), and user 4 goes to pending.
    for (; i + GROUP_SIZE <= users.size() || lastPage && i < users.size(); i += GROUP_SIZE) {
      UserGroupUIB group = new UserGroupUIB();
      group.setType(0);
      // toArray into a two-slot array leaves the second slot null when the sublist holds one user.
      group.setThrees(users.subList(i, Math.min(i + GROUP_SIZE, users.size())).toArray(new UserSimpleB[GROUP_SIZE]));
      result.add(group);
    }
    // A leftover user is carried forward only while more pages remain; on the last page the loop
    // has already given it a row.
    if (i < users.size() && !lastPage) {
      pending.addAll(users.subList(i, users.size()));
    }
    return result;
  }

  /**
   * 最近一次取到的一页分成的行（适配器第一页替换、之后追加）
   */
  public List<UserGroupUIB> getGroups() {
    return groups;
  }

  /**
   * 最近一次取到的一页；还没有取到时为 null
   */
  public UsersP getUsersResult() {
    return usersResult;
  }

  /**
   * 今天是否已向该用户打过招呼
   */
  public boolean isGreeted(String uid) {
    // True if greeted during this presenter's lifetime or, according to the data manager, earlier
    // today.
    return greetedUids.contains(uid) || dataManager.isGreetedToday(uid);
  }

  /**
   * 打招呼
   *
   * @param image 该用户的心形按钮
   */
  public void greet(final String uid, final ImageView image) {
    if (TextUtils.isEmpty(uid)) {
      return;
    }
    // Marked before the response arrives, so isGreeted is already true while the call is in
    // flight; a null or error result removes the mark again.
    greetedUids.add(uid);
    dataManager.greet(uid, "yuanfen", new ResultCallback<GreetP>() {

      @Override
      public void onResult(GreetP obj) {
        if (obj == null) {
          greetedUids.remove(uid);
          view.onRequestFailed();
          return;
        }
        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          view.setGreetImage(uid, obj.getError_reason(), image);
          view.onGreet(uid);
          view.showSuccess(obj.getError_reason());
        } else {
          greetedUids.remove(uid);
          view.showError(obj.getError_reason());
        }
      }
    });
  }

  /**
   * 查看用户详情
   */
  public void showDetails(String uid) {
    if (TextUtils.isEmpty(uid)) {
      return;
    }
    ParamForm form = new ParamForm();
    form.setUid(uid);
    getAppController().getNavigator().openDetails(form);
  }

}
