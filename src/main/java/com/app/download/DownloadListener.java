/*
 * Lifecycle callbacks for a download task; DownloadManager runs them on the main thread with the
 * task whose sizes and path it has updated.
 */
package com.app.download;

/**
 * 下载任务的状态回调，在主线程调用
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
