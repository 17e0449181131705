package yuanfen.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 替身服务器中关于他人的调用：按 uid 取资料（记录来访）、下一个用户、关注、拉黑和举报。
 * 来访、关注、拉黑和举报存为关系（"visit"、"follow"、"block"、"report"；举报的类型、原因和手机号以 JSON 存在 data 中）。
 */
final class DetailsApi {

  private DetailsApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.add("/api/user/detail", false, call -> {
      Store.User other = store.user(call.param("uid"));
      return other == null ? ApiServer.fail("用户不存在") : visit(store, call.user, other);
    });
    server.add("/api/user/next", false, call -> {
      List<Store.User> people = new ArrayList<>();
      for (Store.User other : store.users()) {
        if (other.sex() != call.user.sex() && !store.related("block", call.user.uid, other.uid)) {
          people.add(other);
        }
      }
      List<Store.Relation> visits = store.relations("visit", r -> r.from.equals(call.user.uid));
      int last = -1;
      for (int i = 0; i < people.size() && !visits.isEmpty(); i++) {
        if (people.get(i).uid.equals(visits.get(visits.size() - 1).to)) {
          last = i;
        }
      }
      if (people.isEmpty() || (people.size() == 1 && last == 0)) {
        return ApiServer.fail("没有更多的用户了");
      }
      return visit(store, call.user, people.get((last + 1) % people.size()));
    });
    server.add("/api/user/follow", false, call -> relate(store, call, "follow", "关注成功"));
    server.add("/api/user/block", false, call -> relate(store, call, "block", "已拉黑"));
    server.add("/api/user/report", false, call -> {
      Store.User other = store.user(call.param("uid"));
      String reason = call.params.getOrDefault("reason", "").trim();
      String mobile = call.params.getOrDefault("mobile", "");
      int type = call.intParam("type", 0);
      if (other == null) {
        return ApiServer.fail("用户不存在");
      }
      if (type < 1 || type > 6 || reason.length() < 10 || !mobile.matches("1\\d{10}")) {
        return ApiServer.fail("请完整填写举报类型、原因（至少10个字）和手机号码");
      }
      JsonObject report = new JsonObject();
      report.addProperty("type", type);
      report.addProperty("reason", reason);
      report.addProperty("mobile", mobile);
      store.relate("report", call.user.uid, other.uid, report.toString());
      return reason(ApiServer.ok(), "举报成功，我们会尽快处理");
    });
  }

  /** 记录 me 看过 other（每对只记一次，最近的在最后），应答 me 所看到的 other 的资料 */
  private static JsonObject visit(Store store, Store.User me, Store.User other) {
    if (!other.uid.equals(me.uid)) {
      store.unrelate("visit", me.uid, other.uid);
      store.relate("visit", me.uid, other.uid, null);
    }
    JsonObject answer = ApiServer.ok(other.detail);
    answer.remove("mobile");
    answer.remove("qq");
    for (String field : Arrays.asList("age", "province", "city", "height", "weight")) {
      answer.addProperty(field, other.text(field));
    }
    JsonElement albums = other.detail.get("albums");
    answer.addProperty("total_albums", albums != null && albums.isJsonArray() ? albums.getAsJsonArray().size() : 0);
    ProfileApi.addCounts(store, other, answer);
    answer.addProperty("followed", store.related("follow", me.uid, other.uid));
    answer.addProperty("blocked", store.related("block", me.uid, other.uid));
    answer.addProperty("can_message", UserApi.greetedToday(store, me).contains(other.uid));
    answer.addProperty("can_view_contact", VisitorApi.isVip(me));
    return answer;
  }

  /** 添加调用者到 uid 用户的 kind 关系（已有时不重复） */
  private static JsonObject relate(Store store, ApiServer.Call call, String kind, String done) {
    Store.User other = store.user(call.param("uid"));
    if (other == null || other == call.user) {
      return ApiServer.fail("用户不存在");
    }
    if (!store.related(kind, call.user.uid, other.uid)) {
      store.relate(kind, call.user.uid, other.uid, null);
    }
    return reason(ApiServer.ok(), done);
  }

  private static JsonObject reason(JsonObject answer, String reason) {
    answer.addProperty("error_reason", reason);
    return answer;
  }
}
