/*
 * Base for presenters: a subclass supplies its view, and this class gives access to the shared
 * AppController. It turns a missing reply into view feedback: the progress is hidden, then either
 * a no-network or a request-failed message is shown, chosen by the connectivity at that moment.
 * isViewDestroyed lets callers skip updates to a screen that is gone.
 */
package com.app.activity.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.controller.AppController;
import com.app.controller.ServiceLocator;
import com.app.model.AppContext;
import com.app.model.protocol.BaseProtocol;
import com.app.ui.BaseView;

/**
 * presenter 基类：控件的业务逻辑，经 AppController 和 UserDataManager 完成
 */
public abstract class BasePresenter {

  /**
   * 控件初始化完成后调用
   */
  public void init() {
  }

  /**
   * presenter 所驱动的界面
   */
  public abstract BaseView getView();

  public AppController getAppController() {
    return ServiceLocator.getAppController();
  }

  /**
   * 检查应答：没有得到应答（null）时返回 false，界面隐藏进度，
   * showMessage 为 true 时再提示网络不可用或请求失败
   */
  protected boolean checkResult(BaseProtocol result, boolean showMessage) {
    // Only null counts as failure; a reply that carries an error code still returns true and is
    // left to the caller.
    if (result != null) {
      return true;
    }
    BaseView view = getView();
    if (view != null) {
      view.hideProgress();
      if (showMessage) {
        // Decides between the two messages by checking connectivity now, not when the request was
        // sent.
        if (isNetAvailable()) {
          view.onRequestFailed();
        } else {
          view.netUnable();
        }
      }
    }
    return false;
  }

  /**
   * 网络是否可用
   */
  public boolean isNetAvailable() {
    Context ctx = AppContext.getInstance().getContext();
    // Without an application context the network is reported as unavailable.
    if (ctx == null) {
      return false;
    }
    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /**
   * 界面是否已经销毁（没有界面，或界面所在的 Activity 已结束）
   */
  public boolean isViewDestroyed() {
    BaseView view = getView();
    if (view == null) {
      return true;
    }
    Context ctx = null;
    // A view that is an Android View yields its context, and a view that is itself a Context is
    // used directly. Any other kind of view is treated as still alive.
    if (view instanceof View) {
      ctx = ((View) view).getContext();
    } else if (view instanceof Context) {
      ctx = (Context) view;
    }
    if (ctx instanceof Activity) {
      Activity activity = (Activity) ctx;
      // A finishing activity counts as destroyed, so callbacks arriving during teardown are
      // skipped too.
      return activity.isFinishing() || activity.isDestroyed();
    }
    return false;
  }

  /**
   * 去完善个人资料
   */
  public void completeProfile() {
    // Delegates to the navigator's user-info screen.
    getAppController().getNavigator().openUserInfo();
  }
}
