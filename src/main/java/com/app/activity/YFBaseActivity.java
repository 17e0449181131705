/*
 * Base class for app screens. It drives the title bar through the framework title (setTitle leads
 * to onTitleChanged, which updates the bar text), wires the left and right buttons, and shows one
 * toast at a time. It implements the BaseView request-state callbacks: each error callback hides
 * the progress first and then shows a message. isAnswered applies the same handling to a server
 * reply, and goTo opens screens through AppController.
 */
package com.app.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.controller.ServiceLocator;
import com.app.model.form.ActivityParams;
import com.app.model.protocol.BaseProtocol;
import com.app.ui.BaseActivity;
import com.app.ui.BaseView;
import com.lanrelin.main.R;

/**
 * 应用界面的基类：标题栏（标题、左侧按钮、右侧文字按钮）、进度框、提示，
 * 以及请求数据过程中的界面状态（BaseView）。<br/>
 * 标题栏的视图（布局 title_top）：txt_top_center（标题），view_top_left 中的 btn_top_left，
 * view_top_right 中的 btn_top_right。
 */
public abstract class YFBaseActivity extends BaseActivity implements BaseView {

  /**
   * The toast currently shown, kept so that the next message can cancel it; at most one message is
   * visible at a time.
   */
  private Toast toast = null;

  // ---------------------------------------------------------------- 标题栏

  /**
   * 设置标题
   */
  public void setTitleText(String title) {
    // Goes through Activity.setTitle so that onTitleChanged copies the text into the title bar.
    setTitle(title);
  }

  /**
   * 标题（setTitle）改变时显示在标题栏中
   */
  @Override
  protected void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    View view = findViewById(R.id.txt_top_center);
    // A layout without the title view gives null, which fails instanceof, so the call does
    // nothing.
    if (view instanceof TextView) {
      ((TextView) view).setText(title);
    }
  }

  /**
   * 标题栏左侧按钮
   *
   * @param iconRes 图标
   */
  public void setLeftButton(int iconRes, View.OnClickListener listener) {
    View button = findViewById(R.id.btn_top_left);
    if (button instanceof ImageView) {
      ((ImageView) button).setImageResource(iconRes);
    } else if (button != null) {
      // A button that is not an ImageView shows the icon as its background instead.
      button.setBackgroundResource(iconRes);
    }
    showTitleButton(R.id.view_top_left, button, listener);
  }

  /**
   * 标题栏右侧文字按钮
   */
  public void setRightText(String text, View.OnClickListener listener) {
    View button = findViewById(R.id.btn_top_right);
    // A button that is not a TextView keeps its look but still gets the listener.
    if (button instanceof TextView) {
      ((TextView) button).setText(text);
    }
    showTitleButton(R.id.view_top_right, button, listener);
  }

  /**
   * 显示标题栏的按钮和它所在的区域，两者点击时都调用 listener
   */
  private void showTitleButton(int areaId, View button, View.OnClickListener listener) {
    // Both the button and its surrounding area get the listener and are made visible, so a tap on
    // the padding also counts. Views missing from the layout are skipped.
    View area = findViewById(areaId);
    if (area != null) {
      area.setOnClickListener(listener);
      area.setVisibility(View.VISIBLE);
    }
    if (button != null) {
      button.setOnClickListener(listener);
      button.setVisibility(View.VISIBLE);
    }
  }

  // ---------------------------------------------------------------- 提示

  /**
   * 显示提示（新的提示替换正在显示的）
   */
  @Override
  public void showMessage(String message) {
    showMessage(message, Toast.LENGTH_SHORT);
  }

  public void showMessage(int msgRes) {
    showMessage(getResources().getString(msgRes));
  }

  public void showMessage(int msgRes, int duration) {
    showMessage(getResources().getString(msgRes), duration);
  }

  private void showMessage(String message, int duration) {
    // A null or empty message is dropped without cancelling the toast already on screen.
    if (TextUtils.isEmpty(message)) {
      return;
    }
    if (toast != null) {
      // Cancelling first makes the new message replace the old one instead of queueing behind it.
      toast.cancel();
    }
    toast = Toast.makeText(this, message, duration);
    toast.show();
  }

  // ---------------------------------------------------------------- 请求数据的界面状态

  @Override
  public void startRequestData() {
    showProgress(R.string.app_data_loading, true);
  }

  @Override
  public void showError(String message) {
    // Each error path hides the progress before the message, so the loading dialog never stays up
    // after a failure.
    hideProgress();
    showMessage(message);
  }

  @Override
  public void onRequestFailed() {
    hideProgress();
    showMessage(R.string.error_request_fail);
  }

  @Override
  public void netUnable() {
    hideProgress();
    showMessage(R.string.net_unable);
  }

  /** 界面数据需要刷新 */
  @Override
  public void refresh() {
  }

  // ---------------------------------------------------------------- 界面跳转

  /**
   * 应答到达：隐藏进度；没有应答时提示请求失败，失败的应答提示其原因
   *
   * @return 应答成功时为 true
   */
  protected boolean isAnswered(BaseProtocol answer) {
    // The progress is hidden whatever the reply turns out to be.
    hideProgress();
    if (answer == null) {
      onRequestFailed();
      return false;
    }
    // Any error code other than ErrorNone shows the server's reason; an empty reason shows
    // nothing, because showMessage ignores empty text.
    if (answer.getError() != BaseProtocol.Error.ErrorNone.getValue()) {
      showMessage(answer.getError_reason());
      return false;
    }
    return true;
  }

  /**
   * 打开界面
   *
   * @param params 参数，可为 null
   */
  public void goTo(Class<? extends Activity> activity, ActivityParams params) {
    // Opens without clearTop and with request code -1, so no result comes back to the caller.
    ServiceLocator.getAppController().openActivity(activity, params, false, -1);
  }
}
