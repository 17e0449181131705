/*
 * Intent parameters for a web page: the url, whether to show a title, and urlComplete. Every field
 * stays null or false until it is set.
 */
package com.app.model.form;

/**
 * 网页参数
 */
public class WebForm extends ActivityParams {

  private static final long serialVersionUID = 1L;

  private String url;
  private boolean showTitle;
  private boolean urlComplete;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public boolean isShowTitle() {
    return showTitle;
  }

  public void setShowTitle(boolean showTitle) {
    this.showTitle = showTitle;
  }

  /** url 是否已是完整地址（含 sid、code） */
  public boolean isUrlComplete() {
    return urlComplete;
  }

  public void setUrlComplete(boolean urlComplete) {
    this.urlComplete = urlComplete;
  }
}
