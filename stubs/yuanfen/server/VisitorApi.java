package yuanfen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 替身服务器的来访者和喜欢我的人：看过我资料的人（"visit" 关系）和关注我的人（"follow" 关系），
 * 最近的在前，分页。只有 VIP 能看到是谁，其他人只得到头像，显示在锁定的网格中。
 */
final class VisitorApi {

  private VisitorApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.add("/api/user/visitors", false, call -> {
      boolean vip = isVip(call.user);
      List<JsonObject> visitors = new ArrayList<>();
      for (Store.User other : others(store, "visit", call.user)) {
        JsonObject item = UserApi.simple(other);
        visitors.add(vip ? item : avatars(item));
      }
      JsonObject answer = ApiServer.page(visitors, call.intParam("page", 1));
      answer.addProperty("can_view_visitor", vip);
      return answer;
    });
    server.add("/api/user/followers", false, call -> {
      boolean vip = isVip(call.user);
      List<JsonObject> followers = new ArrayList<>();
      for (Store.User other : others(store, "follow", call.user)) {
        JsonObject item = avatars(UserApi.simple(other));
        if (vip) {
          item.addProperty("uid", other.uid);
        }
        followers.add(item);
      }
      return ApiServer.page(followers, call.intParam("page", 1));
    });
  }

  static boolean isVip(Store.User user) {
    return user.detail.has("vip") && user.detail.get("vip").getAsBoolean();
  }

  /** 与我有 kind 关系的用户，每人一次，最近的在前 */
  private static List<Store.User> others(Store store, String kind, Store.User me) {
    Set<String> uids = new LinkedHashSet<>();
    List<Store.Relation> found = store.relations(kind, r -> r.to.equals(me.uid) && !r.from.equals(me.uid));
    for (int i = found.size() - 1; i >= 0; i--) {
      uids.add(found.get(i).from);
    }
    List<Store.User> users = new ArrayList<>();
    for (String uid : uids) {
      if (store.user(uid) != null && !store.related("block", me.uid, uid)) {
        users.add(store.user(uid));
      }
    }
    return users;
  }

  private static JsonObject avatars(JsonObject item) {
    JsonObject avatarsOnly = new JsonObject();
    avatarsOnly.add("small_avatar", item.get("small_avatar"));
    avatarsOnly.add("big_avatar", item.get("big_avatar"));
    return avatarsOnly;
  }
}
