/*
 * Process-wide singleton that init fills with a Context and the AppConfig, then uses to start the
 * session. It resets ProfileModel, sets loggedIn from whether a stored sid exists, and starts the
 * notify service when a config is given.
 */
package com.app.model;

import android.content.Context;
import android.text.TextUtils;

import com.app.controller.ServiceLocator;
import com.app.receiver.NotifyLauncher;
import com.app.util.AppLogger;

/**
 * 应用上下文：保存 Context、配置和当前会话
 */
public class AppContext {

  private static AppContext instance = null;

  /** 当前是否有登录的用户 */
  public boolean loggedIn = false;

  private Context context = null;
  private AppConfig config = null;
  private boolean dataChanged = false;

  private AppContext() {
  }

  public static synchronized AppContext getInstance() {
    if (instance == null) {
      instance = new AppContext();
    }
    return instance;
  }

  public void init(Context context, AppConfig config) {
    // Prefers the application context so a passed Activity is not held for the life of the
    // process; falls back to the given context if that is null.
    this.context = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
    this.config = config;
    if (config != null) {
      AppLogger.DEBUG = config.debugMode;
    }
    ServiceLocator.init();
    // Must come after the context is assigned: ProfileModel reaches its SharedPreferences through
    // this context, and getSid would read nothing while it is null.
    ProfileModel profile = ProfileModel.getInstance();
    profile.reload();
    loggedIn = !TextUtils.isEmpty(profile.getSid());
    if (config != null) {
      NotifyLauncher.startNotifyService(this.context, config.serviceClass);
    }
  }

  public Context getContext() {
    return context;
  }

  public AppConfig getConfig() {
    return config;
  }

  public boolean isDataChanged() {
    return dataChanged;
  }

  public void setDataChanged(boolean dataChanged) {
    this.dataChanged = dataChanged;
  }
}
