/*
 * Shows a user's detail page through DetailsWidget, with this activity as its UserDetailView. It
 * gives the widget the ParamForm it was started with and binds the loaded details. Photo and
 * report requests are sent on to other activities. Greet, block and follow results become short
 * messages, and a default text is used when the server sends none.
 */
package com.app.yuanfen.activity;

import android.text.TextUtils;

import com.app.activity.PhotoActivity;
import com.app.activity.YFBaseActivity;
import com.app.details.DetailsWidget;
import com.app.details.UserDetailView;
import com.app.model.form.ParamForm;
import com.app.model.form.PhotoForm;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 用户详情
 */
public class DetailsActivity extends YFBaseActivity implements UserDetailView {

  /**
   * Kept as a field so showUserDetail can bind data after creation.
   */
  private DetailsWidget widget;

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (DetailsWidget) findViewById(R.id.widget_details);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  public ParamForm getParamForm() {
    // Casts whatever param this activity was started with. A param of another type would throw
    // ClassCastException, and a null param gives null.
    return (ParamForm) getParam();
  }

  @Override
  public void showUserDetail(UserDetailP userDetail) {
    // A null result is ignored, so the widget keeps whatever it showed before.
    if (userDetail != null) {
      widget.bindUserDetail(userDetail);
    }
  }

  @Override
  public void showPhotoBrowser(PhotoForm photosForm) {
    // The photo form becomes the param of PhotoActivity.
    goTo(PhotoActivity.class, photosForm);
  }

  /**
   * 更多菜单中的举报：打开举报界面
   */
  @Override
  public void startContact(String uid) {
    // The report screen receives a new form that carries only the uid.
    ParamForm form = new ParamForm();
    form.setUid(uid);
    goTo(UserreportActivity.class, form);
  }

  /**
   * 显示用户的昵称
   */
  @Override
  public void showNotice(String msg) {
    // An empty or null name leaves the title unchanged.
    if (!TextUtils.isEmpty(msg)) {
      setTitle(msg);
    }
  }

  @Override
  public void showGreetSuccess(String msg) {
    // This and the following result methods all use the server's text when it is not empty, and
    // otherwise a fixed default for that action.
    showMessage(TextUtils.isEmpty(msg) ? "打招呼成功" : msg);
  }

  @Override
  public void showGreetError(String msg) {
    showMessage(TextUtils.isEmpty(msg) ? "打招呼失败" : msg);
  }

  @Override
  public void showBlockSuccess(String msg) {
    showMessage(TextUtils.isEmpty(msg) ? "已拉黑" : msg);
  }

  @Override
  public void showBlockError(String msg) {
    showMessage(TextUtils.isEmpty(msg) ? "拉黑失败" : msg);
  }

  @Override
  public void showFollowSuccess(String msg) {
    showMessage(TextUtils.isEmpty(msg) ? "关注成功" : msg);
  }

  @Override
  public void showFollowError(String msg) {
    showMessage(TextUtils.isEmpty(msg) ? "关注失败" : msg);
  }

  /**
   * 控件请求显示与该用户相关的对话框：暂无对话框
   */
  public void showDialog(String uid) {
  }

  /**
   * 回到顶部：控件已滚动，这里无需再做什么
   */
  public void scrollToTop() {
  }

  /**
   * 拉黑（控件的请求）：控件已向服务器提交，这里无需再做什么
   */
  public void blockUser() {
  }

}
