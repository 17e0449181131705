/*
 * Shows a web page in a WebWidget and exposes the WebForm taken from the activity parameter
 * through getForm. When the page cannot load, it swaps the widget for an error view with a retry
 * button. Retry and the Refresh text both go through showWeb, which hides the error view, shows
 * the widget and reloads. The back arrow first lets the web widget step back through its pages and
 * closes the screen only when it cannot.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.app.activity.YFBaseActivity;
import com.app.model.form.WebForm;
import com.app.ui.BaseWidget;
import com.app.webwidget.WebView;
import com.app.webwidget.WebWidget;
import com.lanrelin.main.R;

/**
 * 网页控制器<br/>
 *
 */

public class WebActivity extends YFBaseActivity implements WebView {

  /** 网页浏览控件 */
  private WebWidget webWidget = null;
  /** 网络连接失败提示 */
  private View networkErrorView = null;
  /** 刷新按钮 */
  private Button retryButton = null;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    // Both views must be found before addViewAction attaches the retry listener and before
    // netUnable or showWeb change their visibility.
    networkErrorView = findViewById(R.id.network_error);
    retryButton = (Button) findViewById(R.id.btn_network_error);

  }

  @Override
  protected BaseWidget onCreateWidget() {
    webWidget = (WebWidget) findViewById(R.id.widget_web);
    // Unlike the other screens here, the widget is set up with initWeb instead of setWidgetView
    // and initWidget.
    webWidget.initWeb(this, "", true);
    return webWidget;
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    // 网络连接失败刷新按钮，点击刷新
    retryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showWeb();
      }
    });
    // 后退按钮，有可网网页后退，无可后退则销毁页面
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // When the widget's onKeyDown returns false, the arrow finishes the activity. A null event
        // is passed because no real key was pressed.
        if (!webWidget.onKeyDown(KeyEvent.KEYCODE_BACK, null)) {
          finish();
        }
      }
    });
    // 刷新按钮
    setRightText("刷新", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showWeb();
      }
    });
  }

  /** 刷新页面 **/
  private void showWeb() {
    networkErrorView.setVisibility(View.GONE);
    webWidget.setVisibility(View.VISIBLE);
    webWidget.reload();
  }

  /** 网页打不开：显示网络连接失败和刷新按钮 */
  @Override
  public void netUnable() {
    // The page is hidden rather than cleared, and showWeb reverses both visibilities.
    webWidget.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.VISIBLE);
  }

  @Override
  public WebForm getForm() {
    return (WebForm) getParam();
  }

  @Override
  public void showTitle(String title) {
    setTitleText(title);
  }

}
