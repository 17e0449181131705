package com.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.app.controller.AppController;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.SoftVersionP;

/**
 * The app's plain AlertDialogs: the VIP offer for VIP-only content and the new-version
 * dialog.
 */
public class DialogHelper {

  private static final String TAG = "DialogHelper";

  private static DialogHelper instance = null;

  public static synchronized DialogHelper getInstance() {
    if (instance == null) {
      instance = new DialogHelper();
    }
    return instance;
  }

  /** Content only VIPs may see: offers to become one (the VIP dialog). */
  public void show(Context context) {
    showVipDialog(context);
  }

  /** Offers to become a VIP; "开通" opens the VIP products page. */
  public void showVipDialog(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context)
        .setTitle("开通VIP")
        .setMessage("该功能仅对VIP会员开放，开通VIP即可查看")
        .setPositiveButton("开通", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ServiceLocator.getAppController().getNavigator().openVipProducts();
          }
        })
        .setNegativeButton("取消", null);
    show(builder);
  }

  /** Tells of the new version; "立即更新" downloads it (with progress) and opens it. */
  public void showUpdateDialog(final AppController appController, final SoftVersionP version) {
    Context context = appController.getCurrentActivity();
    if (context == null || version == null) {
      return;
    }
    StringBuilder message = new StringBuilder();
    if (!TextUtils.isEmpty(version.getVersion_name())) {
      message.append("最新版本：").append(version.getVersion_name());
    }
    if (!TextUtils.isEmpty(version.getFeature())) {
      if (message.length() > 0) {
        message.append("\n");
      }
      message.append(version.getFeature());
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(context)
        .setTitle("发现新版本")
        .setMessage(message.toString())
        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (!TextUtils.isEmpty(version.getFile_url())) {
              String name = version.getVersion_name() == null ? "" : version.getVersion_name();
              appController.getNavigator().startDownload(version.getFile_url(), "新版本" + name, null, true);
            }
          }
        })
        .setNegativeButton("以后再说", null);
    show(builder);
  }

  private void show(AlertDialog.Builder builder) {
    try {
      builder.show();
    } catch (WindowManager.BadTokenException e) {
      Log.w(TAG, "no window to show the dialog in: " + e);
    }
  }
}
