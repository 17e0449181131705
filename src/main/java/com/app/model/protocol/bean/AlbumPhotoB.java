/*
 * Carries an album photo's id and its big image string, both read-only.
 */
package com.app.model.protocol.bean;

/**
 * 相册中的一张照片
 */
public class AlbumPhotoB {

  private String id;
  private String big;

  public String getId() {
    return id;
  }

  public String getBig() {
    return big;
  }
}
