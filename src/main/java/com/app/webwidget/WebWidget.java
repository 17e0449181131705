/*
 * Hosts a WebView that loads a start address, shows a progress bar while pages load and can pass
 * the page title to its host. initWeb stores the host, address and title flag, then calls
 * initWidget. initData resolves the address through WebPresenter and loads it. Link clicks go to
 * the presenter first, load errors are reported with netUnable, the back key walks the page
 * history, and onDestroy stops and destroys the WebView.
 */
package com.app.webwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 网页浏览控件
 */
public class WebWidget extends BaseWidget {

  private WebPresenter presenter = null;
  private WebView view = null;
  private android.webkit.WebView webView = null;
  private ProgressBar progressBar = null;
  private String url = null;
  private boolean showTitle = true;

  public WebWidget(Context context) {
    super(context);
  }

  public WebWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WebWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * 初始化并打开网页
   *
   * @param iview     宿主界面
   * @param url       地址；为空时打开界面参数中的地址
   * @param showTitle 是否把网页标题显示到宿主界面
   */
  public void initWeb(WebView iview, String url, boolean showTitle) {
    setWidgetView(iview);
    this.url = url;
    this.showTitle = showTitle;
    initWidget();
  }

  @Override
  public void setWidgetView(BaseView iview) {
    // If the presenter already exists it is told about the new host, and getPresenter passes the
    // host when it creates the presenter, so either order links them.
    this.view = (WebView) iview;
    if (presenter != null) {
      presenter.setView(this.view);
    }
  }

  @Override
  public BasePresenter getPresenter() {
    if (presenter == null) {
      presenter = new WebPresenter();
      presenter.setView(view);
    }
    return presenter;
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void initView() {
    setContentView(R.layout.web_widget);
    webView = (android.webkit.WebView) findViewById(R.id.webview);
    progressBar = (ProgressBar) findViewById(R.id.pgb_web_widget_load);
    WebSettings settings = webView.getSettings();
    // JavaScript is switched on for every page this widget loads.
    settings.setJavaScriptEnabled(true);
  }

  @Override
  protected void initData() {
    // Replaces the stored address with the resolved one. getUrl and reload then use the full start
    // address, not the page shown later.
    url = presenter.getStartUrl(url);
    // The title shows only when both the caller and the form allow it.
    showTitle = showTitle && presenter.isShowTitle();
    if (!TextUtils.isEmpty(url)) {
      webView.loadUrl(url);
    }
  }

  @Override
  protected void addListeners() {
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String link) {
        // Returning true keeps the WebView from loading a link that the navigator has handled.
        return presenter.handleUrl(link);
      }

      @Override
      public void onPageStarted(android.webkit.WebView v, String link, Bitmap favicon) {
        super.onPageStarted(v, link, favicon);
        setLoading(true);
      }

      @Override
      public void onPageFinished(android.webkit.WebView v, String link) {
        super.onPageFinished(v, link);
        setLoading(false);
      }

      @Override
      public void onReceivedError(android.webkit.WebView v, int errorCode, String description, String link) {
        // Any load error hides the bar and tells the host the network is unavailable.
        setLoading(false);
        if (view != null) {
          view.netUnable();
        }
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onReceivedTitle(android.webkit.WebView v, String title) {
        super.onReceivedTitle(v, title);
        if (showTitle && view != null && !TextUtils.isEmpty(title)) {
          view.showTitle(title);
        }
      }
    });
  }

  private void setLoading(boolean loading) {
    if (progressBar != null) {
      progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * 当前打开的地址
   */
  public String getUrl() {
    return url;
  }

  /**
   * 重新加载；还没有打开过网页时打开起始地址
   */
  public void reload() {
    if (webView == null) {
      return;
    }
    // An empty WebView address means nothing has loaded yet, so the start address is loaded
    // instead.
    if (TextUtils.isEmpty(webView.getUrl())) {
      if (!TextUtils.isEmpty(url)) {
        webView.loadUrl(url);
      }
    } else {
      webView.reload();
    }
  }

  /**
   * 返回键：网页可后退时后退并返回 true
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returns false when there is no page history, so the host handles the back key.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Loading is stopped before the WebView is destroyed.
    if (webView != null) {
      webView.stopLoading();
      webView.destroy();
    }
  }

}
