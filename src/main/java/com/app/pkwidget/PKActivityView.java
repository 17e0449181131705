package com.app.pkwidget;

import com.app.ui.BaseView;

/**
 * PK 界面的宿主（Activity）接口：请求过程中的界面状态由 BaseView 给出。
 */
public interface PKActivityView extends BaseView {
}
