/*
 * Singleton download manager. start registers a Worker for the task, resets the task's sizes and
 * target path, queues onStart, and runs the worker on its own daemon thread. The worker streams
 * the HTTP body into a timestamped file under java.io.tmpdir/downloads and posts throttled
 * progress. On finish it deletes the file unless the download succeeded, unregisters itself and
 * posts one final event. remove cancels through a flag plus disconnect.
 */
package com.app.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载管理：每个任务在自己的后台线程中下载到文件，在主线程依次回调 onStart、onProgress，
 * 最后是 onSuccess、onFailed 或 onCanceled 之一
 */
public class DownloadManager {

  private static final String TAG = "DownloadManager";
  private static final int TIMEOUT_MILLIS = 15000;
  /**
   * During the read loop, at most one progress event is posted per 200 ms.
   */
  private static final long PROGRESS_INTERVAL_MILLIS = 200;

  private static DownloadManager instance = null;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Guarded by synchronizing on itself; a task maps to at most one active worker.
   */
  private final Map<DownloadTask, Worker> running = new HashMap<DownloadTask, Worker>();

  public static synchronized DownloadManager getInstance() {
    if (instance == null) {
      instance = new DownloadManager();
    }
    return instance;
  }

  public void start(DownloadTask task, DownloadListener listener) {
    Worker worker;
    synchronized (running) {
      // Starting a task that is already running is ignored, with no callback.
      if (running.containsKey(task)) {
        return;
      }
      worker = new Worker(task, listener);
      running.put(task, worker);
    }
    task.setFinished(false);
    task.setCurrentSize(0);
    // -1 marks the total as unknown until the response length is read.
    task.setTotalSize(-1);
    task.setFilePath(targetFile(task.getUrl()).getAbsolutePath());
    // onStart is queued before the thread starts, so it reaches the main thread before any
    // progress event.
    worker.post(Event.START);
    Thread thread = new Thread(worker, "download-" + task.getUrl());
    thread.setDaemon(true);
    thread.start();
  }

  /** 移除任务，仍在下载的任务被取消（回调 onCanceled） */
  public void remove(DownloadTask task) {
    Worker worker;
    synchronized (running) {
      worker = running.remove(task);
    }
    if (worker != null) {
      // Cancels outside the lock; the worker then reports onCanceled.
      worker.cancel();
    }
  }

  private static File targetFile(String url) {
    File dir = new File(System.getProperty("java.io.tmpdir"), "downloads");
    dir.mkdirs();
    String name = null;
    if (!TextUtils.isEmpty(url)) {
      name = Uri.parse(url).getLastPathSegment();
    }
    if (TextUtils.isEmpty(name)) {
      name = "download";
    }
    // Characters outside letters, digits, dot, underscore and hyphen become underscores, so "my
    // app(1).apk" becomes "my_app_1_.apk". The timestamp prefix separates repeated downloads of
    // the same name.
    name = name.replaceAll("[^A-Za-z0-9._-]", "_");
    return new File(dir, System.currentTimeMillis() + "_" + name);
  }

  private enum Event {
    START, PROGRESS, SUCCESS, FAILED, CANCELED
  }

  private class Worker implements Runnable {

    private final DownloadTask task;
    private final DownloadListener listener;
    /**
     * volatile because cancel runs on another thread than the read loop.
     */
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    Worker(DownloadTask task, DownloadListener listener) {
      this.task = task;
      this.listener = listener;
    }

    void cancel() {
      canceled = true;
      // Copied to a local, because the worker may set the field to null at the same moment.
      HttpURLConnection c = connection;
      if (c != null) {
        c.disconnect();
      }
    }

    void post(final Event event) {
      // A task started without a listener runs silently.
      if (listener == null) {
        return;
      }
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          switch (event) {
          case START:
            listener.onStart(task);
            break;
          case PROGRESS:
            listener.onProgress(task);
            break;
          case SUCCESS:
            listener.onSuccess(task);
            break;
          case FAILED:
            listener.onFailed(task);
            break;
          case CANCELED:
            listener.onCanceled(task);
            break;
          }
        }
      });
    }

    @Override
    public void run() {
      File file = new File(task.getFilePath());
      Event result;
      try {
        download(file);
        // A cancel ends the read loop normally, and any exception raised by the disconnect is also
        // mapped to CANCELED rather than FAILED.
        result = canceled ? Event.CANCELED : Event.SUCCESS;
      } catch (IOException e) {
        Log.w(TAG, "download failed: " + task.getUrl() + ": " + e);
        result = canceled ? Event.CANCELED : Event.FAILED;
      } catch (RuntimeException e) {
        Log.w(TAG, "download failed: " + task.getUrl() + ": " + e);
        result = canceled ? Event.CANCELED : Event.FAILED;
      }
      if (result != Event.SUCCESS) {
        // Failed or cancelled downloads leave no partial file.
        file.delete();
      }
      if (result == Event.SUCCESS && task.getTotalSize() < 0) {
        // When the server sent no length (-1), the byte count received becomes the total.
        task.setTotalSize(task.getCurrentSize());
      }
      synchronized (running) {
        // Removes only its own entry: remove may have taken it out already, and a new start may
        // have added a fresh worker for the same task.
        if (running.get(task) == this) {
          running.remove(task);
        }
      }
      task.setFinished(true);
      if (result == Event.SUCCESS) {
        // One last progress event before onSuccess, so listeners see the final sizes.
        post(Event.PROGRESS);
      }
      post(result);
    }

    private void download(File file) throws IOException {
      if (TextUtils.isEmpty(task.getUrl())) {
        throw new IOException("no url");
      }
      HttpURLConnection c = (HttpURLConnection) new URL(task.getUrl()).openConnection();
      connection = c;
      // A cancel that arrives before the connection was stored returns here without reading, and
      // run reports CANCELED.
      if (canceled) {
        return;
      }
      c.setConnectTimeout(TIMEOUT_MILLIS);
      c.setReadTimeout(TIMEOUT_MILLIS);
      c.setInstanceFollowRedirects(true);
      try {
        int code = c.getResponseCode();
        // A non-2xx status becomes an IOException and is reported as FAILED.
        if (code < 200 || code >= 300) {
          throw new IOException("HTTP " + code);
        }
        task.setTotalSize(c.getContentLengthLong());
        InputStream in = c.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
          byte[] buffer = new byte[8192];
          long lastPost = 0;
          int n;
          while (!canceled && (n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            task.setCurrentSize(task.getCurrentSize() + n);
            long now = System.currentTimeMillis();
            // lastPost starts at 0, so the first chunk always posts progress.
            if (now - lastPost >= PROGRESS_INTERVAL_MILLIS) {
              lastPost = now;
              post(Event.PROGRESS);
            }
          }
        } finally {
          out.close();
          in.close();
        }
      } finally {
        c.disconnect();
        // Cleared so that a later cancel does not disconnect a finished connection.
        connection = null;
      }
    }
  }
}
