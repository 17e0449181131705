package com.app.model.net;

/**
 * 上传进度回调；需要时覆盖 onProgress
 */
public abstract class HttpProgress {

  /**
   * @param written 已发送的字节数
   * @param total   总字节数
   */
  public void onProgress(long written, long total) {
  }
}
