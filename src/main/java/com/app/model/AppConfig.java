/*
 * Holds startup settings as public fields written by the application. getApiUrl is the one derived
 * value: it prefers the system property over the Base64 setting and strips trailing slashes.
 */
package com.app.model;

import android.app.Activity;
import android.app.Service;
import android.util.Base64;

import com.app.controller.UrlHandler;

/**
 * 应用配置，由 YFApplication 在启动时填写
 */
public class AppConfig {

  /** 系统属性：设置后 API 地址取它，而不是 encodedSetting 解出的地址 */
  public static final String API_URL_PROPERTY = "yuanfen.api.url";

  /** API 地址，base64 编码 */
  public String encodedSetting;
  public String appKey;
  public String token;
  /** 支付类型，逗号分隔 */
  public String payTypes;
  public Class<? extends Service> serviceClass;
  public int iconResId;
  public String launcherName;
  public Class<? extends Activity> launcherClass;
  public boolean debugMode;
  public String channelId;
  public int defaultTab;
  public int startTab;
  public boolean showWelcome;
  public boolean forceUpdate;
  public UrlHandler router;

  /** 通知对话框标题 */
  public String dialogTitle;
  /** 服务器地址中的应用代码 */
  public String code;
  /** 支付 SDK，逗号分隔 */
  public String sdks;

  /**
   * API 地址：系统属性 API_URL_PROPERTY 有值时取它，否则为 encodedSetting 解码后的地址
   */
  public String getApiUrl() {
    String url = System.getProperty(API_URL_PROPERTY);
    // An empty property counts as unset. With neither the property nor encodedSetting there is no
    // address, and null is returned.
    if (url == null || url.length() == 0) {
      if (encodedSetting == null) {
        return null;
      }
      url = new String(Base64.decode(encodedSetting, Base64.DEFAULT));
    }
    // Strips every trailing slash, so "x/api//" becomes "x/api" and callers can append "/path"
    // without doubling the slash.
    while (url.endsWith("/")) {
      url = url.substring(0, url.length() - 1);
    }
    return url;
  }
}
