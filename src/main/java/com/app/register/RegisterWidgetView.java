package com.app.register;

/**
 * 注册控件（RegisterWidget）供 RegisterPresenter 调用的接口，在宿主接口 RegisterView 之上。控件的提示和出错就是 BaseView 的 showMessage、showError，
 * 宿主接口中的 showToast、showErrorMessage 交给它们。
 */
public interface RegisterWidgetView extends RegisterView {

  @Override
  default void showToast(String msg) {
    showMessage(msg);
  }

  @Override
  default void showErrorMessage(String msg) {
    showError(msg);
  }
}
