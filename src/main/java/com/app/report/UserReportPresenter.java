/*
 * Checks a report form and submits it through UserDataManager. The checks run in a fixed order:
 * type, empty reason, reason length, then phone. The first one that fails shows its tip and stops,
 * so one submit shows at most one tip. The server's answer goes to reportSuccess or reportFail.
 */
package com.app.report;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.ui.BaseView;

import java.util.regex.Pattern;

/**
 * 举报：检查填写的内容后提交到服务器
 */
public class UserReportPresenter extends BasePresenter {

  /** 举报原因的最少字数 */
  public static final int MIN_REASON_LENGTH = 10;

  /**
   * Exactly eleven digits starting with 1; e.g. "1" plus ten digits matches, while ten digits in
   * total or a leading 2 fails.
   */
  private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

  private UserReportView view = null;

  public UserReportPresenter(UserReportView view) {
    this.view = view;
  }

  public void setView(UserReportView view) {
    this.view = view;
  }

  @Override
  public BaseView getView() {
    return view;
  }

  /**
   * 提交举报
   *
   * @param type   举报类型，从 1 开始；0 表示没有选择
   * @param reason 举报原因
   * @param phone  联系手机
   */
  public void submit(int type, String reason, String phone) {
    // Null becomes empty and whitespace is trimmed, so "   " counts as empty, and the trimmed text
    // and phone are what get sent.
    String text = reason == null ? "" : reason.trim();
    String mobile = phone == null ? "" : phone.trim();
    if (type <= 0) {
      view.showTypeTip();
      return;
    }
    if (TextUtils.isEmpty(text)) {
      view.showReasonTip();
      return;
    }
    // Length is counted after trimming: a 9-character reason fails and 10 passes.
    if (text.length() < MIN_REASON_LENGTH) {
      view.showReasonLengthTip();
      return;
    }
    if (!PHONE.matcher(mobile).matches()) {
      view.showPhoneTip();
      return;
    }
    view.startRequestData();
    ServiceLocator.getUserDataManager().report(view.getReportUid(), type, text, mobile,
        new ResultCallback<GeneralResultP>() {

          @Override
          public void onResult(GeneralResultP obj) {
            view.hideProgress();
            // A null answer is reported as a failure with a null message.
            if (obj == null) {
              view.reportFail(null);
            } else if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
              view.reportSuccess(obj.getError_reason());
            } else {
              view.reportFail(obj.getError_reason());
            }
          }
        });
  }
}
