/*
 * Adds to UserInfoView the callbacks that take a user's detail record, plus an integrity display.
 */
package com.app.userinfowidget;

import com.app.model.protocol.UserDetailP;

public interface UserInfoDataView extends UserInfoView {

    public void setCurrUserData(UserDetailP data);

    /**
     * 用户点击时的回调方法
     */
    public void onItemClick(int index, UserDetailP currUser);

    /**
     * 显示诚信度
     */
    public void showIntegrity(String integrity);

}
