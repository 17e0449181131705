package com.app.details;

import com.app.model.protocol.UserDetailP;

/**
 * 用户详情控件的接口，供 {@link UserDetailPresenter} 使用。<br/>
 * 继承宿主接口 {@link UserDetailView}：presenter 的结果（打招呼、关注、拉黑、详情、大图...）
 * 由控件转给宿主 Activity。
 */
public interface DetailsView extends UserDetailView {

  /**
   * 把用户详情显示到控件中
   */
  void bindUserDetail(UserDetailP user);

  /**
   * 显示昵称
   */
  void setNickname(String nickname);

  /**
   * 重新显示
   */
  void onRefresh();

}
