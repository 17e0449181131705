/*
 * Declares what the presenter calls back into on its screen: visitor-list states and actions added
 * on top of the inherited widget view operations.
 */
package com.app.lookedmewidget;

public interface LookedView extends LookedWidgetView{

    /**
     * 关注用户
     * @param memberId
     */
    void followUser(String memberId);

    /**
     * 显示数据
     */
    void showContent();

    /**
     * 显示Vip信息
     */
    void showVipDialog();

    /**
     * 显示无访问信息
     */
    void showNoVisitors();

    /**
     * 显示没有更多了
     */
    void showNoMoreData();
}
