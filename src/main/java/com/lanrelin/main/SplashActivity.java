/*
 * Launch screen. onAfterCreate schedules start after SPLASH_DELAY on the main thread, and start
 * chooses where to go. A logged-in user's data is reloaded first: a reply with an error code
 * clears the stored profile and calls start again, and otherwise the main screen opens. A user who
 * is not logged in goes to registration.
 */
package com.lanrelin.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.app.activity.YFBaseActivity;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UrlHandler;
import com.app.model.AppContext;
import com.app.model.ProfileModel;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;

/**
 * 启动界面：稍作停留后，已登录的用户从服务器取回资料后进入主界面，新用户进入注册；
 * 服务器不认的会话丢弃后按未登录处理
 */
public class SplashActivity extends YFBaseActivity {

  /** 停留时间（毫秒） */
  public static final long SPLASH_DELAY = 1000;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable startTask = new Runnable() {

    @Override
    public void run() {
      start();
    }
  };

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    handler.postDelayed(startTask, SPLASH_DELAY);
  }

  /**
   * 离开启动界面
   */
  public void start() {
    // Removing the pending task lets start also be called directly without running twice.
    handler.removeCallbacks(startTask);
    // Navigation is skipped when the activity is already closing, for example after the user
    // presses back during the delay.
    if (isFinishing()) {
      return;
    }
    final UrlHandler navigator = ServiceLocator.getAppController().getNavigator();
    if (AppContext.getInstance().loggedIn) {
      ServiceLocator.getUserDataManager().loadCurrentUser(new ResultCallback<UserDetailP>() {

        @Override
        public void onResult(UserDetailP obj) {
          // A null reply still opens the main screen; only a reply carrying an error code discards
          // the session.
          if (obj != null && obj.getError() != BaseProtocol.Error.ErrorNone.getValue()) {
            ProfileModel.getInstance().clear();
            start();
            return;
          }
          navigator.openMain();
          finish();
        }
      });
    } else {
      navigator.openRegister();
      finish();
    }
  }

  @Override
  protected void onRelease() {
    // The pending start is cancelled so it cannot fire after release.
    handler.removeCallbacks(startTask);
  }

}
