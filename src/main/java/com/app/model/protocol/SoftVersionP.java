/*
 * Read-only update reply: version_name, the feature text, and file_url to fetch the package from.
 */
package com.app.model.protocol;

/**
 * 新版本信息
 */
public class SoftVersionP extends BaseProtocol {

  private String version_name;
  private String feature;
  private String file_url;

  public String getVersion_name() {
    return version_name;
  }

  public String getFeature() {
    return feature;
  }

  public String getFile_url() {
    return file_url;
  }
}
