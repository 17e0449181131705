/*
 * Decides which address the web widget opens and whether the page title is shown. It also decides
 * which links are taken from the WebView and handled by the app's navigator instead.
 */
package com.app.webwidget;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.controller.UrlHandler;
import com.app.model.form.WebForm;
import com.app.ui.BaseView;

/**
 * 网页控件的逻辑：决定打开的地址，把应用内链接交给导航
 */
public class WebPresenter extends BasePresenter {

  private WebView view = null;

  public WebPresenter() {
  }

  public void setView(WebView view) {
    this.view = view;
  }

  @Override
  public BaseView getView() {
    return view;
  }

  /**
   * 要打开的地址：给定的地址优先，否则取界面参数中的地址
   */
  public String getStartUrl(String url) {
    // A non-empty argument wins. Otherwise the form's url is used, made absolute with toFullUrl
    // when the form marks it incomplete. With no view or no form, the argument is returned as
    // given, even if it is empty.
    String result = url;
    if (TextUtils.isEmpty(result) && view != null) {
      WebForm form = view.getForm();
      if (form != null) {
        result = form.getUrl();
        if (!TextUtils.isEmpty(result) && !form.isUrlComplete()) {
          result = getAppController().toFullUrl(result);
        }
      }
    }
    return result;
  }

  /**
   * 是否显示网页标题
   */
  public boolean isShowTitle() {
    if (view == null) {
      return false;
    }
    WebForm form = view.getForm();
    // No view means no title, and a view without a form defaults to showing the title.
    return form == null || form.isShowTitle();
  }

  /**
   * 应用内链接（电话、支付、下载...）交给导航处理
   *
   * @return 已处理返回 true，网页继续打开返回 false
   */
  public boolean handleUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    UrlHandler navigator = getAppController().getNavigator();
    // False lets the page load the link normally. A missing navigator also gives false.
    return navigator != null && navigator.handleUrl(url);
  }
}
