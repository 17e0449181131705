/*
 * Builds one AppConfig when the application process starts and passes it, with the application
 * context, to the AppContext singleton. Values come from YuanfenConstants, app resources and this
 * package's classes. Every field is filled before init is called, because the config is handed
 * over only at that point.
 */
package com.app.yuanfen;

import android.app.Application;

import com.app.model.AppConfig;
import com.app.model.AppContext;
import com.lanrelin.main.R;
import com.lanrelin.main.SplashActivity;

public class YFApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig config = new AppConfig();
        config.encodedSetting = YuanfenConstants.encodedSetting;
        config.appKey = YuanfenConstants.appKey;
        config.code = YuanfenConstants.appKey;

        config.token = YuanfenConstants.token;
        config.payTypes = YuanfenConstants.payTypes;
        config.sdks = YuanfenConstants.payTypes;
        config.serviceClass = YAService.class;
        config.iconResId = R.drawable.ic_launcher;
        // The dialog title is read from the app-name string resource, so it follows the device
        // locale.
        config.dialogTitle = getResources().getString(R.string.app_name);
        config.launcherName = SplashActivity.class.getName();

        config.launcherClass = SplashActivity.class;
        config.debugMode = YuanfenConstants.debugMode;
        config.channelId = YuanfenConstants.channelId;

        config.defaultTab = YuanfenConstants.defaultTab;
        config.startTab = YuanfenConstants.startTab;
        config.showWelcome = YuanfenConstants.showWelcome;
        config.forceUpdate = YuanfenConstants.forceUpdate;
        // Navigation requests from shared code reach YuanfenRouter, which maps them to this
        // package's activities.
        config.router = new YuanfenRouter();

        AppContext.getInstance().init(this.getApplicationContext(), config);
    }
}
