package yuanfen.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * 替身服务器的设置调用：检查新版本、我的账号、免打扰设置、绑定手机和身份认证
 * （后两者记在我的资料中，诚信星级由此读出）。
 */
final class SettingsApi {

  /** 免打扰的开关，以及用户修改之前的值 */
  static final List<String> MESSAGE_SETTINGS = Arrays.asList("sound", "shake", "night_quiet", "idcard_only",
      "local_only", "helper");
  private static final List<String> ON_BY_DEFAULT = Arrays.asList("sound", "shake", "helper");

  /** 身份认证的关系类型：从用户到身份证号码，data 为真实姓名 */
  static final String IDCARD = "idcard";

  private SettingsApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.add("/api/soft/version", true, call -> {
      JsonObject release = store.release;
      if (release == null || release.get("version_code").getAsInt() <= call.intParam("version_code", 0)) {
        JsonObject answer = ApiServer.ok();
        answer.addProperty("error_reason", "当前已是最新版本");
        return answer;
      }
      return ApiServer.ok(release);
    });
    server.add("/api/user/account", false, call -> {
      JsonObject answer = ApiServer.ok();
      answer.addProperty("account", call.user.uid);
      answer.addProperty("password", call.user.password);
      return answer;
    });
    server.add("/api/user/message_setting", false, call -> messageSettings(call.user));
    server.add("/api/user/message_setting/update", false, call -> {
      JsonObject settings = messageSettings(call.user).getAsJsonObject("settings");
      for (String key : MESSAGE_SETTINGS) {
        if (call.param(key) != null) {
          settings.addProperty(key, Boolean.parseBoolean(call.param(key)));
        }
      }
      call.user.detail.add("message_setting", settings);
      return messageSettings(call.user);
    });
    server.add("/api/user/bind_mobile", false, call -> {
      String mobile = call.param("mobile") == null ? "" : call.param("mobile").trim();
      if (!mobile.matches("1\\d{10}")) {
        return ApiServer.fail("请输入正确的手机号码");
      }
      for (Store.User other : store.users()) {
        if (other != call.user && mobile.equals(other.text("mobile"))) {
          return ApiServer.fail("该手机号已被其他账号绑定");
        }
      }
      call.user.detail.addProperty("mobile", mobile);
      call.user.detail.addProperty("mobile_auth_status", true);
      return UserApi.me(store, call.user, null);
    });
    server.add("/api/user/idcard", false, call -> {
      String name = call.param("name") == null ? "" : call.param("name").trim();
      String number = call.param("number") == null ? "" : call.param("number").trim().toUpperCase();
      if (name.isEmpty()) {
        return ApiServer.fail("请输入真实姓名");
      }
      if (!number.matches("\\d{17}[\\dX]")) {
        return ApiServer.fail("身份证号码不正确");
      }
      if (!store.relations(IDCARD, r -> r.to.equals(number) && !r.from.equals(call.user.uid)).isEmpty()) {
        return ApiServer.fail("该身份证号码已认证过其他账号");
      }
      // 谁以什么姓名认证了哪个身份证号码（不放进他人能看到的资料）
      store.relate(IDCARD, call.user.uid, number, name);
      call.user.detail.addProperty("idcard_auth_status", true);
      return UserApi.me(store, call.user, null);
    });
  }

  /** 用户的免打扰设置：改过的取其值，其他为默认值 */
  private static JsonObject messageSettings(Store.User user) {
    JsonObject saved = user.detail.has("message_setting") ? user.detail.getAsJsonObject("message_setting")
        : new JsonObject();
    JsonObject settings = new JsonObject();
    for (String key : MESSAGE_SETTINGS) {
      settings.addProperty(key, saved.has(key) ? saved.get(key).getAsBoolean() : ON_BY_DEFAULT.contains(key));
    }
    JsonObject answer = ApiServer.ok();
    answer.add("settings", settings);
    return answer;
  }
}
