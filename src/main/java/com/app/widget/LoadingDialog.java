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
 * A progress dialog with an optional icon and title: {@link #showDialog()} shows it
 * spinning; {@link #updateProgress(DownloadTask)} shows it as a download's progress bar
 * (cancelling it cancels the download) and closes it once the download has ended;
 * {@link #close(DownloadTask)} closes it.
 */
public class LoadingDialog {

  private static final String TAG = "LoadingDialog";

  private final Context context;
  private final int iconResId;
  private final String title;
  private ProgressDialog dialog;
  private boolean horizontal;
  private DownloadTask currentTask;
  private DownloadTask canceledTask;

  /** iconResId and titleResId of 0 or less mean none. */
  public LoadingDialog(Context context, int iconResId, int titleResId) {
    this(context, iconResId, titleResId > 0 ? getString(context, titleResId) : null);
  }

  /** iconResId of 0 or less and an empty title mean none. */
  public LoadingDialog(Context context, int iconResId, String title) {
    this.context = context;
    this.iconResId = iconResId;
    this.title = title;
  }

  private static String getString(Context context, int resId) {
    try {
      return context.getString(resId);
    } catch (Resources.NotFoundException e) {
      return null;
    }
  }

  /** Shows the dialog spinning, with the icon and title. */
  public void showDialog() {
    if (dialog != null && horizontal) {
      close(null);
    }
    if (dialog == null) {
      dialog = create(false);
      dialog.setMessage("正在加载...");
    }
    show();
  }

  /** Shows the task's progress; closes the dialog when the task has ended. */
  public void updateProgress(DownloadTask task) {
    if (task == null) {
      return;
    }
    if (task.isFinished() || task == canceledTask) {
      close(task);
      return;
    }
    if (dialog != null && !horizontal) {
      close(task);
    }
    if (dialog == null) {
      dialog = create(true);
      String what = TextUtils.isEmpty(task.getDescription()) ? "" : task.getDescription();
      dialog.setMessage("正在下载" + what);
      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface d, int which) {
          d.cancel();
        }
      });
    }
    currentTask = task;
    long total = task.getTotalSize();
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

  /** Closes the dialog. */
  public void close(DownloadTask task) {
    currentTask = null;
    if (dialog != null) {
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
    ProgressDialog d = new ProgressDialog(context) {
      @Override
      public void cancel() {
        // cancelled by the user (button, back): the download stops, and the dialog stays closed
        DownloadTask task = currentTask;
        if (task != null) {
          canceledTask = task;
          DownloadManager.getInstance().remove(task);
        }
        super.cancel();
      }
    };
    horizontal = bar;
    d.setProgressStyle(bar ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
    if (iconResId > 0) {
      d.setIcon(iconResId);
    }
    if (!TextUtils.isEmpty(title)) {
      d.setTitle(title);
    }
    d.setCancelable(true);
    d.setCanceledOnTouchOutside(false);
    return d;
  }

  private void show() {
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
