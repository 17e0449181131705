package com.app.likemewidget;

/**
 * “谁喜欢我”控件供 LikeMePresenter 调用的接口
 */
public interface LikeMeView extends LikeMeWidgetView {

  /** 喜欢我的用户已取得（LikeMePresenter.getFollowers()） */
  void showFollowers();

  /** 没有更多了 */
  void showNoMoreData();
}
