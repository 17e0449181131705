/*
 * Callbacks a host screen implements to show the rules and greet a user.
 */
package com.app.charmrankwidget;

import com.app.ui.BaseView;

public interface RankPresenterView extends BaseView {
    /**
     * 显示魅力榜规则
     */
    public void showRules();


    /**
     * 点击异性用户的头像时回调
     * 
     * @param uid
     */
    public void greetUser(String uid);
}
