/*
 * Opens the system package installer for an APK file already on disk. It gives up quietly, with a
 * debug log, when the file or an installer is missing.
 */
package com.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装下载好的 APK
 */
public class AppInstaller {

  public static void install(Context context, String filePath) {
    if (context == null || filePath == null) {
      return;
    }
    File file = new File(filePath);
    if (!file.isFile()) {
      AppLogger.log("AppInstaller", "no such file: " + filePath);
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    // Needed because the context may not be an activity, and starting an activity from a context
    // that is not an activity requires a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      AppLogger.log("AppInstaller", "no installer: " + e.getMessage());
    }
  }
}
