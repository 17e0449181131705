package com.app.radar;

import com.app.model.protocol.bean.RadarUserB;
import com.app.ui.BaseView;

/**
 * 雷达界面供 RadarPresenter 调用的接口
 */
public interface RadarView extends BaseView {

  /** 是否可以显示下一个用户 */
  boolean isReadyForUser();

  /** 显示扫描到的用户 */
  void showRadarUser(RadarUserB user);

  /** 开始扫描 */
  void onRadarStarted();

  /** 打招呼成功 */
  void onGreetSuccess(String message);

  /** 打招呼次数已用完 */
  void onGreetLimitReached(String message);

  /** 打招呼失败 */
  void onGreetFailed(String message);
}
