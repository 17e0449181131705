/*
 * Holds one lazily created AppController and one UserDataManager. All access is synchronized, so
 * concurrent first calls create a single instance; init empties both at app start.
 */
package com.app.controller;

/**
 * 服务定位：全局唯一的 AppController 和 UserDataManager
 */
public class ServiceLocator {

  private static AppController appController = null;
  private static UserDataManager userDataManager = null;

  /**
   * 应用启动时（AppContext.init）：还没有界面，也没有上次进程留下的会话数据
   */
  public static synchronized void init() {
    // Clears the controller before the user data.
    getAppController().clear();
    getUserDataManager().clear();
  }

  public static synchronized AppController getAppController() {
    if (appController == null) {
      appController = new AppController();
    }
    return appController;
  }

  public static synchronized UserDataManager getUserDataManager() {
    if (userDataManager == null) {
      userDataManager = new UserDataManager();
    }
    return userDataManager;
  }
}
