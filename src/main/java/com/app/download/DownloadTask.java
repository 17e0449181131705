package com.app.download;

/**
 * One file to download: where from, what to show, and (filled in by {@link DownloadManager})
 * where it goes and how far it has come.
 */
public class DownloadTask {

  private String url;
  private String description;
  private String iconUrl;
  private boolean autoOpen;
  private boolean showProgress;

  private volatile String filePath;
  private volatile long currentSize;
  private volatile long totalSize = -1;
  private volatile boolean finished;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public boolean isAutoOpen() {
    return autoOpen;
  }

  public void setAutoOpen(boolean autoOpen) {
    this.autoOpen = autoOpen;
  }

  public boolean isShowProgress() {
    return showProgress;
  }

  public void setShowProgress(boolean showProgress) {
    this.showProgress = showProgress;
  }

  /** The local file the download is written to. */
  public String getFilePath() {
    return filePath;
  }

  void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  /** Bytes received so far. */
  public long getCurrentSize() {
    return currentSize;
  }

  void setCurrentSize(long currentSize) {
    this.currentSize = currentSize;
  }

  /** Bytes the server announced, -1 while unknown. */
  public long getTotalSize() {
    return totalSize;
  }

  void setTotalSize(long totalSize) {
    this.totalSize = totalSize;
  }

  /** True once the download has ended, whether it succeeded, failed or was cancelled. */
  public boolean isFinished() {
    return finished;
  }

  void setFinished(boolean finished) {
    this.finished = finished;
  }
}
