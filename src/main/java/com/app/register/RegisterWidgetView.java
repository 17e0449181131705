package com.app.register;

/**
 * 注册控件（RegisterWidget）供 RegisterPresenter 调用的接口，在宿主接口 RegisterView 之上
 */
public interface RegisterWidgetView extends RegisterView {
}
