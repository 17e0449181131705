package com.app.download;

/**
 * Told, on the main thread, what becomes of a {@link DownloadTask} started with
 * {@link DownloadManager#start(DownloadTask, DownloadListener)}.
 */
public interface DownloadListener {

  void onStart(DownloadTask task);

  void onProgress(DownloadTask task);

  void onPaused(DownloadTask task);

  void onResumed(DownloadTask task);

  void onSuccess(DownloadTask task);

  void onFailed(DownloadTask task);

  void onCanceled(DownloadTask task);
}
