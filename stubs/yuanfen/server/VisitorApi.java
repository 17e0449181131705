package yuanfen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in server's visitors and likes: who viewed my details (the "visit" relations) and who
 * follows me (the "follow" relations), newest first, in pages. Only a VIP sees who they are; the
 * others get the avatars alone, for the locked grid.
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
        JsonObject b = UserApi.simple(other);
        visitors.add(vip ? b : avatars(b));
      }
      JsonObject answer = ApiServer.page(visitors, call.intParam("page", 1));
      answer.addProperty("can_view_visitor", vip);
      return answer;
    });
    server.add("/api/user/followers", false, call -> {
      boolean vip = isVip(call.user);
      List<JsonObject> followers = new ArrayList<>();
      for (Store.User other : others(store, "follow", call.user)) {
        JsonObject b = avatars(UserApi.simple(other));
        if (vip) {
          b.addProperty("uid", other.uid);
        }
        followers.add(b);
      }
      return ApiServer.page(followers, call.intParam("page", 1));
    });
  }

  static boolean isVip(Store.User user) {
    return user.detail.has("vip") && user.detail.get("vip").getAsBoolean();
  }

  /** The users with a relation of kind to me, each once, the latest first. */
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

  private static JsonObject avatars(JsonObject b) {
    JsonObject a = new JsonObject();
    a.add("small_avatar", b.get("small_avatar"));
    a.add("big_avatar", b.get("big_avatar"));
    return a;
  }
}
