/*
 * Shared helper that builds and shows two alert dialogs. One is a VIP prompt whose confirm button
 * opens the VIP products page; the other is a new-version notice whose confirm button starts a
 * download. Both go through show, which drops the dialog and logs a warning when the window cannot
 * host it.
 */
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
 * 应用的对话框：开通 VIP、发现新版本
 */
public class DialogHelper {

  private static final String TAG = "DialogHelper";

  private static DialogHelper instance = null;

  /**
   * The single instance is created lazily, and synchronized makes concurrent first calls get the
   * same object.
   */
  public static synchronized DialogHelper getInstance() {
    if (instance == null) {
      instance = new DialogHelper();
    }
    return instance;
  }

  /** 仅对 VIP 开放的内容：提示开通 VIP，“开通”打开 VIP 产品页 */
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

  /** 发现新版本：“立即更新”下载并打开 */
  public void showUpdateDialog(final AppController appController, final SoftVersionP version) {
    // The app's current activity is the dialog's context. Without one, or without version data,
    // nothing is shown.
    Context context = appController.getCurrentActivity();
    if (context == null || version == null) {
      return;
    }
    // The message is the version line and the feature text, joined with a newline only when both
    // are present. Either part may be missing, which can leave the message empty.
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
            // With no file address, the button only closes the dialog.
            if (!TextUtils.isEmpty(version.getFile_url())) {
              // A null version name becomes empty, so the download title is then just the prefix.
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
      Log.w(TAG, "没有显示对话框的窗口：" + e);
    }
  }
}
