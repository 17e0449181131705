package com.app.usersettingwidget.credit;

import com.app.model.protocol.UserDetailP;

/**
 * 诚信控件供诚信 presenter（CreditSettingPresenter）调用的接口，在宿主接口 CreditSettingView 之上。
 * 新版诚信控件的接口 NewCreditWidgetCallbacks 是它的子接口。
 */
public interface CreditWidgetCallbacks extends CreditSettingView {

  /** 显示当前用户的资料 */
  void bindUserDetail(UserDetailP user);

  /**
   * 显示诚信星级
   *
   * @param totalStars     总星数
   * @param integrity      资料完整度（百分比）
   * @param integrityStars 资料完整得到的星
   * @param mobileStars    绑定手机得到的星
   * @param idStars        身份认证得到的星
   * @param albumStars     上传照片得到的星
   */
  void showCreditStars(int totalStars, int integrity, int integrityStars, int mobileStars,
                       int idStars, int albumStars);

  /** 刷新 */
  void refresh();

  /** 没有取得资料 */
  void showError();

  /** 取资料出错 */
  void showErrorMessage(String message);
}
