/*
 * Describes one download. Public setters fill in the address, description, icon and the open and
 * progress flags. The file path, byte counts and finished flag have package-private setters, so
 * only code in com.app.download updates them.
 */
package com.app.download;

/**
 * 下载任务：地址和显示信息，以及由 DownloadManager 填写的文件路径和进度
 */
public class DownloadTask {

  private String url;
  private String description;
  private String iconUrl;
  private boolean autoOpen;
  private boolean showProgress;

  /**
   * These fields are volatile so a read on one thread sees the latest write made on another. Each
   * is written and read as a whole, with no compound update here.
   */
  private volatile String filePath;
  private volatile long currentSize;
  /**
   * Starts at -1 rather than 0 so an unknown length is not mistaken for an empty file; progress
   * code has to check for -1 before dividing by it.
   */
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

  public String getFilePath() {
    return filePath;
  }

  void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public long getCurrentSize() {
    return currentSize;
  }

  void setCurrentSize(long currentSize) {
    this.currentSize = currentSize;
  }

  /** 总字节数，未知时为 -1 */
  public long getTotalSize() {
    return totalSize;
  }

  void setTotalSize(long totalSize) {
    this.totalSize = totalSize;
  }

  /** 下载结束（成功、失败或取消）后为 true */
  public boolean isFinished() {
    return finished;
  }

  void setFinished(boolean finished) {
    this.finished = finished;
  }
}
