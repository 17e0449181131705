package com.app.userinfowidget.changer;

/**
 * 基础资料选择器
 * **/
public interface UserInfoChangerView extends ChangerHost{

}
