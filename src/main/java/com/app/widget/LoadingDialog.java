/*
 * Keeps at most one ProgressDialog alive and switches between a spinner for general loading and a
 * horizontal bar that shows a DownloadTask's progress in KB. The style is fixed when a dialog is
 * created, so showDialog and updateProgress each close a live dialog of the other style and build
 * a new one. The horizontal field records which style is live. updateProgress is meant to be
 * called again and again for the same task, and it closes the dialog once the task is finished or
 * the user has cancelled it. The cancel override in create shares currentTask and canceledTask
 * with updateProgress, so later updates for a cancelled download do not bring the bar back.
 */
package com.app.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.app.download.DownloadManager;
import com.app.download.DownloadTask;

/**
 * 进度框（可带图标和标题）：showDialog 转圈，updateProgress 显示下载进度条
 */
public class LoadingDialog {

  private static final String TAG = "LoadingDialog";

  private final Context context;
  private final int iconResId;
  private final String title;
  private ProgressDialog dialog;
  /**
   * True while the dialog field holds a horizontal-bar dialog. create sets it, and the two public
   * show methods read it to decide whether the existing dialog can be reused.
   */
  private boolean horizontal;
  /**
   * The task the bar is showing right now. The cancel override reads it to know which download to
   * remove.
   */
  private DownloadTask currentTask;
  /**
   * Only the last cancelled task is remembered, and it is compared by reference. Cancelling a
   * second task replaces the first one here.
   */
  private DownloadTask canceledTask;

  /** iconResId、titleResId 小于等于 0 时不显示 */
  public LoadingDialog(Context context, int iconResId, int titleResId) {
    // When titleResId is 0 or less, the lookup is skipped and the title is null. A missing
    // resource also gives null through getString, and create then sets no title.
    this(context, iconResId, titleResId > 0 ? getString(context, titleResId) : null);
  }

  /** iconResId 小于等于 0、title 为空时不显示 */
  public LoadingDialog(Context context, int iconResId, String title) {
    this.context = context;
    this.iconResId = iconResId;
    this.title = title;
  }

  /**
   * Returns null instead of throwing when the resource id is not found.
   */
  private static String getString(Context context, int resId) {
    try {
      return context.getString(resId);
    } catch (Resources.NotFoundException e) {
      return null;
    }
  }

  public void showDialog() {
    // A bar dialog can't be turned back into a spinner, so it is closed first. A spinner that
    // already exists is reused as it is.
    if (dialog != null && horizontal) {
      close(null);
    }
    if (dialog == null) {
      // The message is set only when the dialog is created, so repeated showDialog calls just
      // re-show the same dialog.
      dialog = create(false);
      dialog.setMessage("正在加载...");
    }
    show();
  }

  /** 显示下载进度，任务结束时关闭 */
  public void updateProgress(DownloadTask task) {
    if (task == null) {
      return;
    }
    // When the task is finished, or is the one the user cancelled, the dialog is closed instead of
    // updated. This keeps a cancelled download from reopening the bar.
    if (task.isFinished() || task == canceledTask) {
      close(task);
      return;
    }
    if (dialog != null && !horizontal) {
      close(task);
    }
    if (dialog == null) {
      dialog = create(true);
      // TextUtils.isEmpty is true for both null and "", so a missing description shows only "正在下载"
      // and never the text "null".
      String what = TextUtils.isEmpty(task.getDescription()) ? "" : task.getDescription();
      dialog.setMessage("正在下载" + what);
      // The button calls cancel(), which runs the override in create, so the download is removed
      // as well as the dialog closed.
      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface d, int which) {
          d.cancel();
        }
      });
    }
    // Stored on every update so a cancel, from the button or the back key, removes the task being
    // shown.
    currentTask = task;
    long total = task.getTotalSize();
    // A total of 0 or less means the size is unknown, so the bar becomes indeterminate. Example:
    // total 5,000,000 bytes gives max 4882 and current 2,500,000 gives progress 2441, shown as
    // "2441/4882 KB". A 500-byte file gives max 1, not 0.
    if (total > 0) {
      dialog.setIndeterminate(false);
      dialog.setProgressNumberFormat("%1d/%2d KB");
      dialog.setMax((int) Math.max(1, total / 1024));
      dialog.setProgress((int) (task.getCurrentSize() / 1024));
    } else {
      dialog.setIndeterminate(true);
    }
    show();
  }

  public void close(DownloadTask task) {
    // Cleared before dismissing, so a download that has ended can no longer be removed through
    // cancel.
    currentTask = null;
    if (dialog != null) {
      // Dismiss is only tried on a showing dialog, and a RuntimeException from a window that is
      // already gone is only logged. The field is set to null either way, so the next call builds
      // a fresh dialog.
      if (dialog.isShowing()) {
        try {
          dialog.dismiss();
        } catch (RuntimeException e) {
          Log.w(TAG, "cannot dismiss: " + e);
        }
      }
      dialog = null;
    }
  }

  private ProgressDialog create(boolean bar) {
    // setCancelable(true) lets both the negative button and the back key reach this override. It
    // records the task as cancelled before removing it, so the next updateProgress for that task
    // closes the dialog instead of recreating it.
    ProgressDialog d = new ProgressDialog(context) {
      @Override
      public void cancel() {
        // 用户取消（按钮或返回键）：停止下载，进度框不再弹出
        DownloadTask task = currentTask;
        if (task != null) {
          canceledTask = task;
          DownloadManager.getInstance().remove(task);
        }
        super.cancel();
      }
    };
    // Set here so the flag always matches the most recently created dialog.
    horizontal = bar;
    d.setProgressStyle(bar ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
    if (iconResId > 0) {
      d.setIcon(iconResId);
    }
    if (!TextUtils.isEmpty(title)) {
      d.setTitle(title);
    }
    d.setCancelable(true);
    // A touch outside the dialog does not cancel it. Only the back key or the button do.
    d.setCanceledOnTouchOutside(false);
    return d;
  }

  private void show() {
    // Returning early avoids showing the same dialog twice. A BadTokenException, raised when the
    // context's window is no longer valid, is logged and swallowed.
    if (dialog.isShowing()) {
      return;
    }
    try {
      dialog.show();
    } catch (WindowManager.BadTokenException e) {
      Log.w(TAG, "no window to show the dialog in: " + e);
    }
  }
}
