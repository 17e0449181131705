package com.app.usersettingwidget.message;

import com.app.ui.BaseView;

/**
 * 消息设置（免打扰）界面（UserMessageActivity）的接口
 */
public interface UserMessageView extends BaseView {
}
