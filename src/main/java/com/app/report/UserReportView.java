package com.app.report;

import com.app.ui.BaseView;

/**
 * 举报界面（宿主 Activity）接口
 */
public interface UserReportView extends BaseView {

  /**
   * 被举报用户的 uid
   */
  String getReportUid();

  /**
   * 举报失败
   */
  void reportFail(String message);

  /**
   * 举报成功
   */
  void reportSuccess(String message);

  /**
   * 提示：没有选择举报类型
   */
  void showTypeTip();

  /**
   * 提示：没有填写举报原因
   */
  void showReasonTip();

  /**
   * 提示：举报原因太短
   */
  void showReasonLengthTip();

  /**
   * 提示：手机号码不正确
   */
  void showPhoneTip();

}
