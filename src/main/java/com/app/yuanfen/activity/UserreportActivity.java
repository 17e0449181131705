/*
 * Hosts the screen for reporting another user. A UserReportWidget gathers and checks the report,
 * asks this activity for the reported uid, and calls back with validation tips, progress and the
 * result. The uid comes from the ParamForm the caller passed as the parameter.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.model.form.ParamForm;
import com.app.report.UserReportView;
import com.app.report.UserReportWidget;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

public class UserreportActivity extends YFBaseActivity implements
    UserReportView {

  private UserReportWidget widget;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    setTitle(R.string.user_report_title);
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (UserReportWidget) findViewById(R.id.widget_user_report);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  public String getReportUid() {
    // The uid starts as "" so that a value is still returned when no parameter came in. In that
    // case the activity also finishes, and the caller gets "".
    String uid = "";
    ParamForm paramsForm = (ParamForm) getParam();
    if (null == paramsForm) {
      finish();
    } else {
      uid = paramsForm.getUid();
    }
    return uid;
  }


  @Override
  public void reportFail(String message) {
    // A null or empty message falls back to the fixed failure text, and reportSuccess uses the
    // same rule with the success text.
    showMessage(TextUtils.isEmpty(message) ? getResources().getString(R.string.user_report_fail) : message);
  }

  @Override
  public void reportSuccess(String message) {
    showMessage(TextUtils.isEmpty(message) ? getResources().getString(R.string.user_report_success) : message);
  }

  @Override
  public void startRequestData() {
    super.startRequestData();
    showProgress(R.string.user_report_being, true);
  }

  @Override
  public void showReasonTip() {
    // Each of the four tip methods maps one validation failure reported by the widget to its own
    // string resource.
    showMessage(R.string.user_report_reason_tip);
  }

  @Override
  public void showPhoneTip() {
    showMessage(R.string.user_report_phone_tip);
  }

  @Override
  public void showReasonLengthTip() {
    showMessage(R.string.user_report_reason_length_tip);
  }

  @Override
  public void showTypeTip() {
    showMessage(R.string.user_report_type_tip);
  }

}
