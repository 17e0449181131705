/*
 * App-wide controller reached through ServiceLocator. Activities register on create and unregister
 * on destroy, which keeps the list of open screens and the current one that openActivity and
 * startIntent launch from. When no activity is current, the application context is used with a new
 * task. It also forwards navigation to AppConfig.router, builds full server URLs from the user
 * data manager's API URL, and holds the post-registration LoadingState plus album and chat-user
 * caches that clear() empties.
 */
package com.app.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.app.download.DownloadTask;
import com.app.model.AppConfig;
import com.app.model.AppContext;
import com.app.model.LoadingState;
import com.app.model.form.ActivityParams;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.model.protocol.bean.MessageUserB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用控制器（经 ServiceLocator 取得的单例）：<br/>
 * 记录打开着的 Activity 和当前的 Activity，打开/关闭界面，持有导航（AppConfig.router）、
 * 配置、注册后的启动流程（LoadingState）和界面间共享的缓存。
 */
public class AppController {

  /** 打开界面时参数在 Intent 中的键 */
  public static final String KEY_PARAM = "param";

  /**
   * Kept in registration order; finishActivities treats the front as the oldest.
   */
  private final List<Activity> activities = new ArrayList<Activity>();
  /**
   * Updated on create, on resume, and on removal of the current activity.
   */
  private Activity currentActivity = null;
  private LoadingState loadingState = null;
  private final Map<String, List<AlbumPhotoB>> albumCache = new HashMap<String, List<AlbumPhotoB>>();
  /**
   * Keyed by uid; filled from stranger-message notifications and emptied only by clear().
   */
  private final Map<String, MessageUserB> messageUsers = new HashMap<String, MessageUserB>();

  private final AppCallback appCallback = new AppCallback() {

    @Override
    public void startChat() {
      getNavigator().openMessageTab();
    }

    @Override
    public void exitGuestMode() {
      // Reopens the launcher with clearTop, then finishes every registered activity (keep 0).
      openActivity(getAppConfig().launcherClass, null, true, -1);
      finishActivities(0);
    }
  };

  AppController() {
  }

  /** 清除界面、启动过程和缓存（应用启动时） */
  void clear() {
    activities.clear();
    currentActivity = null;
    loadingState = null;
    albumCache.clear();
    messageUsers.clear();
  }

  // ---------------------------------------------------------------- Activity

  /**
   * Activity 创建时登记，同时成为当前 Activity
   */
  public void addActivity(Activity activity) {
    // A duplicate add does not re-register, but it still makes the activity current.
    if (!activities.contains(activity)) {
      activities.add(activity);
    }
    currentActivity = activity;
  }

  /**
   * Activity 回到前台时登记为当前 Activity
   */
  public void setCurrentActivity(Activity activity) {
    currentActivity = activity;
  }

  /**
   * Activity 销毁时移除
   */
  public void removeActivity(Activity activity) {
    activities.remove(activity);
    if (currentActivity == activity) {
      // Falls back to the last registered activity, which may not be the one in the foreground.
      currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  /**
   * 关闭打开着的 Activity，保留最近打开的 keep 个
   */
  public void finishActivities(int keep) {
    // Iterates over a copy because finish may lead to removeActivity changing the list. With 5
    // open and keep 2, the first 3 are finished; a keep at or above the size finishes none.
    List<Activity> list = new ArrayList<Activity>(activities);
    for (int i = 0; i < list.size() - keep; i++) {
      list.get(i).finish();
    }
  }

  /**
   * 打开界面
   *
   * @param activity    界面
   * @param params      参数，界面中以 getParam() 取得；可为 null
   * @param clearTop    是否关闭任务栈中该界面之上的界面
   * @param requestCode 大于等于 0 时以 startActivityForResult 打开
   */
  public void openActivity(Class<? extends Activity> activity, ActivityParams params,
                           boolean clearTop, int requestCode) {
    // Without a current activity the application context is used, and startIntent then adds
    // FLAG_ACTIVITY_NEW_TASK.
    Context ctx = currentActivity != null ? currentActivity : AppContext.getInstance().getContext();
    Intent intent = new Intent(ctx, activity);
    if (params != null) {
      intent.putExtra(KEY_PARAM, params);
    }
    if (clearTop) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
    // A request code is honoured only when an activity can receive the result; otherwise the
    // screen opens normally.
    if (requestCode >= 0 && currentActivity != null) {
      currentActivity.startActivityForResult(intent, requestCode);
    } else {
      startIntent(intent);
    }
  }

  /**
   * 在当前 Activity 中（没有时以新任务）启动 Intent；没有指定组件的 Intent 限定在本应用中
   */
  public void startIntent(Intent intent) {
    Context ctx = currentActivity != null ? currentActivity : AppContext.getInstance().getContext();
    // An implicit intent without a package is limited to this app's package.
    if (intent.getComponent() == null && intent.getPackage() == null) {
      intent.setPackage(ctx.getPackageName());
    }
    if (!(ctx instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    ctx.startActivity(intent);
  }

  /**
   * 主界面的 action（Intent 的 tabIndex 选择标签页）
   */
  public String getMainAction() {
    // Built from the package name: package "p" gives "p.action.MAIN".
    return AppContext.getInstance().getContext().getPackageName() + ".action.MAIN";
  }

  /**
   * 当前用户资料更新时发出的本地广播的 action
   */
  public String getUpdateAction() {
    return AppContext.getInstance().getContext().getPackageName() + ".action.USER_UPDATE";
  }

  // ---------------------------------------------------------------- 配置与导航

  public AppConfig getAppConfig() {
    return AppContext.getInstance().getConfig();
  }

  /**
   * 导航（AppConfig.router）
   */
  public UrlHandler getNavigator() {
    return getAppConfig().router;
  }

  public AppCallback getAppCallback() {
    return appCallback;
  }

  /**
   * 服务器上的路径变成完整地址；完整地址原样返回
   */
  public String toFullUrl(String url) {
    // Null and absolute http/https addresses are returned unchanged.
    if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
      return url;
    }
    String base = ServiceLocator.getUserDataManager().getApiUrl();
    // With base B, "img/a.jpg" and "/img/a.jpg" both become B + "/img/a.jpg".
    return url.startsWith("/") ? base + url : base + "/" + url;
  }

  /**
   * 图片的完整地址
   */
  public String buildImageUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      // Null or empty stays as is, so the image loader can show its empty-URI image.
      return url;
    }
    return toFullUrl(url);
  }

  /**
   * 网页地址中的公共参数
   */
  public String getCommonParams() {
    AppConfig config = getAppConfig();
    String sid = ServiceLocator.getUserDataManager().getSid();
    // A missing sid or channel becomes empty, for example "sid=&channel=".
    return "sid=" + (sid == null ? "" : sid) + "&channel=" + (config.channelId == null ? "" : config.channelId);
  }

  /**
   * 下载（带进度框，完成后按任务设置打开）
   */
  public void download(DownloadTask task) {
    // Passes the task's fields to the navigator's startDownload.
    getNavigator().startDownload(task.getUrl(), task.getDescription(), task.getIconUrl(), task.isAutoOpen());
  }

  /**
   * 检查新版本：把本应用的版本号交给服务器，应答交给 callback（带 file_url 时是可更新的新版本，否则已是最新）
   */
  public void checkVersion(ResultCallback<SoftVersionP> callback) {
    Context ctx = AppContext.getInstance().getContext();
    int versionCode;
    try {
      versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // An unknown package reports version 0.
      versionCode = 0;
    }
    ServiceLocator.getUserDataManager().checkVersion(versionCode, callback);
  }

  // ---------------------------------------------------------------- 用户与流程

  public UserDetailP getCurrentUser() {
    return ServiceLocator.getUserDataManager().getCurrentUser();
  }

  /**
   * 注册后的启动流程；不在流程中时为 null
   */
  public LoadingState getLoadingState() {
    return loadingState;
  }

  public void setLoadingState(LoadingState state) {
    loadingState = state;
  }

  /**
   * 是否为第一次 PK（注册后的启动流程中）
   */
  public boolean isFirstPk() {
    // True exactly while a LoadingState is set.
    return loadingState != null;
  }

  // ---------------------------------------------------------------- 缓存

  /**
   * 缓存用户的相册，供大图浏览界面使用
   */
  public void cacheAlbums(String uid, List<AlbumPhotoB> albums) {
    // null is stored as an empty list, so getCachedAlbums returns null only for a uid that was
    // never cached.
    albumCache.put(uid, albums == null ? new ArrayList<AlbumPhotoB>() : albums);
  }

  public List<AlbumPhotoB> getCachedAlbums(String uid) {
    return albumCache.get(uid);
  }

  /**
   * 登记新的聊天对象（来自陌生人消息通知）
   */
  public void addMessageUser(String uid, MessageUserB user) {
    messageUsers.put(uid, user);
  }

  public MessageUserB getMessageUser(String uid) {
    return messageUsers.get(uid);
  }

  /**
   * 释放缓存
   */
  public void release() {
    // Clears only the album cache; the chat users stay until clear().
    albumCache.clear();
  }
}
