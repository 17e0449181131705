/*
 * Singleton holding the logged-in user and sid. The sid is read lazily from the "profile"
 * preferences, and every change is written back with commit and mirrored into AppContext.loggedIn.
 * getPrefs needs AppContext to hold a Context, so until AppContext.init runs nothing reaches the
 * preferences.
 */
package com.app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.model.protocol.UserDetailP;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前会话：登录用户和 sid。sid 存在 SharedPreferences 中，下次启动仍可用；退出登录时 clear()
 */
public class ProfileModel {

  private static final String PREFS = "profile";
  private static final String KEY_SID = "sid";

  private static ProfileModel instance = null;

  private UserDetailP currentUser = null;
  private String sid = null;
  private boolean sidLoaded = false;
  /**
   * Weak references, so registering an object here does not keep it alive; clear and reload both
   * empty the list.
   */
  private List<WeakReference<Object>> listeners = new ArrayList<WeakReference<Object>>();

  private ProfileModel() {
  }

  public static synchronized ProfileModel getInstance() {
    if (instance == null) {
      instance = new ProfileModel();
    }
    return instance;
  }

  public UserDetailP getCurrentUser() {
    return currentUser;
  }

  public void setCurrentUser(UserDetailP user) {
    currentUser = user;
    // A null user, or a user without a sid, leaves the stored sid as it was.
    if (user != null && !TextUtils.isEmpty(user.getSid())) {
      setSid(user.getSid());
    }
  }

  public String getSid() {
    if (!sidLoaded) {
      SharedPreferences prefs = getPrefs();
      if (prefs != null) {
        sid = prefs.getString(KEY_SID, null);
        // Marked loaded only once the preferences were reachable, so without a Context the next
        // call tries again.
        sidLoaded = true;
      }
    }
    return sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
    sidLoaded = true;
    SharedPreferences prefs = getPrefs();
    if (prefs != null) {
      prefs.edit().putString(KEY_SID, sid).commit();
    }
    AppContext.getInstance().loggedIn = !TextUtils.isEmpty(sid);
  }

  /** 登记与当前会话同生命周期的对象，clear() 时一并移除 */
  public void addListener(Object listener) {
    if (listener != null) {
      listeners.add(new WeakReference<Object>(listener));
    }
  }

  /** 退出登录：清除用户、sid 和登记的对象 */
  public void clear() {
    currentUser = null;
    sid = null;
    // Set to true so getSid returns null at once instead of reading the preferences again.
    sidLoaded = true;
    listeners.clear();
    SharedPreferences prefs = getPrefs();
    if (prefs != null) {
      prefs.edit().remove(KEY_SID).commit();
    }
    AppContext.getInstance().loggedIn = false;
  }

  /** 丢弃内存中的会话，下次读取时从 SharedPreferences 取 sid（AppContext.init 调用） */
  void reload() {
    currentUser = null;
    sid = null;
    sidLoaded = false;
    listeners.clear();
  }

  private SharedPreferences getPrefs() {
    Context context = AppContext.getInstance().getContext();
    return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }
}
