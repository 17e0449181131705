/*
 * Base activity. onCreate registers the activity with AppController and loads a layout found by
 * class name through reflection. It then runs the creation hooks in order and initialises the
 * presenter. The start, resume, pause, stop and destroy callbacks are passed on to the widget from
 * onCreateWidget. The forwarding flag stops a widget that calls back into the host's method of the
 * same name from looping. One ProgressDialog is created lazily and reused.
 */
package com.app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.app.activity.base.BasePresenter;
import com.app.controller.AppController;
import com.app.controller.ServiceLocator;
import com.app.model.form.ActivityParams;
import com.lanrelin.main.R;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Activity 基类。<br/>
 * onCreate 中加载布局 R.layout.activity_&lt;类名去掉 Activity 后小写&gt;（有这个布局时），
 * 再依次调用 onCreateContent、onCreateWidget、addViewAction、onAfterCreate；
 * onCreateWidget 返回的控件随 Activity 的生命周期调用 onStart/onResume/onPause/onStop/onDestroy。
 * Activity 在 AppController 中登记，成为当前 Activity。
 */
public abstract class BaseActivity extends Activity {

  /**
   * Set once in onCreate from onCreateWidget; while it is null, no lifecycle calls are passed on.
   */
  private BaseWidget widget = null;
  private BasePresenter presenter = null;
  private ProgressDialog progressDialog = null;
  /** 控件回调宿主同名的方法（如 UserInfoWidget.onStart 调用 widgetView.onStart）时为 true，不再转回控件 */
  private boolean forwarding = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered before the layout and hooks run, and removed again in onDestroy.
    getAppController().addActivity(this);
    int layoutId = findLayoutId();
    if (layoutId != 0) {
      setContentView(layoutId);
    }
    onCreateContent(savedInstanceState);
    widget = onCreateWidget();
    addViewAction();
    onAfterCreate(savedInstanceState);
    // getPresenter runs after onAfterCreate, so a subclass can build its presenter from fields set
    // in the earlier hooks.
    presenter = getPresenter();
    if (presenter != null) {
      presenter.init();
    }
  }

  /**
   * 布局 activity_&lt;类名去掉 Activity 后小写&gt; 的 id，没有时为 0
   */
  private int findLayoutId() {
    String name = getClass().getSimpleName();
    if (name.endsWith("Activity")) {
      // E.g. UserReportActivity becomes UserReport and activity_userreport is looked up; a class
      // name not ending in Activity is used whole.
      name = name.substring(0, name.length() - "Activity".length());
    }
    try {
      // Locale.US keeps the lower-casing independent of the device language.
      Field field = R.layout.class.getField("activity_" + name.toLowerCase(Locale.US));
      return field.getInt(null);
    } catch (NoSuchFieldException e) {
      return 0;
    } catch (IllegalAccessException e) {
      return 0;
    }
  }

  /** 布局加载之后：查找视图 */
  protected void onCreateContent(Bundle savedInstanceState) {
  }

  /** 创建（查找并初始化）界面控件 */
  protected BaseWidget onCreateWidget() {
    return null;
  }

  /** 设置视图的动作 */
  protected void addViewAction() {
  }

  /** 创建完成 */
  protected void onAfterCreate(Bundle savedInstanceState) {
  }

  /** 界面自己的 presenter，没有时为 null */
  protected BasePresenter getPresenter() {
    return null;
  }

  /** 销毁时释放资源 */
  protected void onRelease() {
  }

  /**
   * 打开本界面时传入的参数
   */
  public ActivityParams getParam() {
    // Returns null when the activity was started without the KEY_PARAM extra; a value of another
    // type throws ClassCastException.
    return (ActivityParams) getIntent().getSerializableExtra(AppController.KEY_PARAM);
  }

  private AppController getAppController() {
    return ServiceLocator.getAppController();
  }

  /**
   * 显示进度框
   *
   * @param msgRes     提示文字
   * @param cancelable 能否取消
   */
  public void showProgress(int msgRes, boolean cancelable) {
    showProgress(getResources().getString(msgRes), cancelable);
  }

  public void showProgress(String message, boolean cancelable) {
    // Skipped while the activity is finishing, so no dialog opens on a closing screen.
    if (isFinishing()) {
      return;
    }
    // Later calls reuse the dialog and only change its message and cancelable flag.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    progressDialog.setMessage(message);
    progressDialog.setCancelable(cancelable);
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  /**
   * 隐藏进度框
   */
  public void hideProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /** onStart、onPause、onStop 为 public：宿主接口（如 UserInfoView）声明了它们 */
  @Override
  public void onStart() {
    super.onStart();
    if (widget != null && !forwarding) {
      // The flag is set around the call, so if the widget calls this method again, that call sees
      // forwarding true and does not pass it back.
      forwarding = true;
      widget.onStart();
      forwarding = false;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Marks this activity current on every resume, so coming back from another screen makes it
    // current again.
    getAppController().setCurrentActivity(this);
    if (widget != null && !forwarding) {
      forwarding = true;
      widget.onResume();
      forwarding = false;
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent and getParam return the new intent.
    setIntent(intent);
    if (widget != null) {
      // Unlike start, resume, pause and stop, this call is not guarded by forwarding.
      widget.onNewIntent(intent);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (widget != null && !forwarding) {
      forwarding = true;
      widget.onPause();
      forwarding = false;
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (widget != null && !forwarding) {
      forwarding = true;
      widget.onStop();
      forwarding = false;
    }
  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed and the widget destroyed before onRelease. The activity is
    // deregistered before super.onDestroy.
    hideProgress();
    if (widget != null) {
      widget.onDestroy();
    }
    onRelease();
    getAppController().removeActivity(this);
    super.onDestroy();
  }
}
