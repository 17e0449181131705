package com.app.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.app.activity.base.BasePresenter;

/**
 * 界面控件基类：由 Activity 的布局创建，Activity 调用 initWidget() 后依次
 * 取得 presenter、创建视图、加载数据、设置监听，再初始化 presenter；
 * 生命周期由所在的 Activity 驱动；请求数据的界面状态转给所在的 Activity。
 */
public abstract class BaseWidget extends FrameLayout implements BaseView {

  public BaseWidget(Context context) {
    super(context);
  }

  public BaseWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * 由 Activity 调用：初始化控件
   */
  public void initWidget() {
    // The presenter is fetched before initView, so lazily built presenters exist during initData
    // and addListeners. presenter.init runs only after the views and listeners exist.
    BasePresenter presenter = getPresenter();
    initView();
    initData();
    addListeners();
    if (presenter != null) {
      presenter.init();
    }
    refreshView();
  }

  public abstract BasePresenter getPresenter();

  /**
   * 设置宿主界面
   */
  public void setWidgetView(BaseView view) {
  }

  /**
   * 把布局加载到控件中
   */
  protected void setContentView(int layoutId) {
    // attachToRoot is true, so the inflated views become children of this FrameLayout.
    LayoutInflater.from(getContext()).inflate(layoutId, this, true);
  }

  /** 创建视图 */
  protected void initView() {
  }

  /** 加载数据 */
  protected void initData() {
  }

  /** 设置监听 */
  protected void addListeners() {
  }

  /** 初始化完成后显示内容 */
  protected void refreshView() {
  }

  @Override
  public void startRequestData() {
    // Every BaseView call is passed on to the host activity; the widget shows no progress or
    // messages of its own.
    getHost().startRequestData();
  }

  @Override
  public void hideProgress() {
    getHost().hideProgress();
  }

  @Override
  public void showMessage(String message) {
    getHost().showMessage(message);
  }

  @Override
  public void showError(String message) {
    getHost().showError(message);
  }

  @Override
  public void onRequestFailed() {
    getHost().onRequestFailed();
  }

  @Override
  public void netUnable() {
    getHost().netUnable();
  }

  @Override
  public void refresh() {
    getHost().refresh();
  }

  /** 宿主：控件所在的 Activity */
  private BaseView getHost() {
    // Casts the context; a context that is not a BaseView throws ClassCastException on the first
    // call passed on.
    return (BaseView) getContext();
  }

  /**
   * The lifecycle hooks are empty here; BaseActivity calls them from its own callbacks.
   */
  public void onStart() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onDestroy() {
  }

  /**
   * 宿主 Activity 收到新的 Intent
   */
  public void onNewIntent(Intent intent) {
  }
}
