package com.app.model.protocol;

import java.util.Map;

/**
 * 免打扰设置：各开关（声音 sound、振动 shake、夜间免打扰 night_quiet、只收认证用户 idcard_only、
 * 不收异地用户 local_only、小助手 helper）是否打开
 */
public class MessageSettingP extends BaseProtocol {

  private Map<String, Boolean> settings;

  public Map<String, Boolean> getSettings() {
    return settings;
  }
}
