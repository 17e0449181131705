package yuanfen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * 替身服务器的消息和通知。聊天消息是 "message" 关系（发送者到接收者，data 为内容）；收到的招呼和礼物
 * 是到我的 "greet" 和 "gift" 关系。我的通知由别人对我做的事算出：关注（NotifyType 2）、回答我的问题（3）、
 * 来访（4）和从未给我发过消息的人的第一条消息（1）；我最近一次已读标记（/api/notify/read 记录的我的
 * "notify_read" 关系）之后的为未读。
 */
public final class MessageApi {

  static final String MESSAGE = "message";
  static final String READ = "notify_read";

  private MessageApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.add("/api/notify/read", false, call -> {
      store.relate(READ, call.user.uid, call.user.uid, null);
      return ApiServer.ok();
    });
    server.add("/api/notify/unread", false, call -> {
      JsonArray list = new JsonArray();
      for (Store.Relation r : unreadNotifies(store, call.user)) {
        Store.User from = store.user(r.from);
        JsonObject item = new JsonObject();
        item.addProperty("type", notifyType(store, r));
        item.addProperty("uid", r.from);
        item.addProperty("nickname", from == null ? "" : from.text("nickname"));
        item.addProperty("avatar", from == null ? "" : from.text("avatar"));
        list.add(item);
      }
      JsonObject answer = ApiServer.ok();
      answer.add("list", list);
      return answer;
    });
    server.add("/api/message/send", false, call -> {
      Store.User other = store.user(call.param("uid"));
      String content = call.params.getOrDefault("content", "").trim();
      if (other == null || other == call.user) {
        return ApiServer.fail("用户不存在");
      }
      if (content.isEmpty()) {
        return ApiServer.fail("请输入消息内容");
      }
      store.relate(MESSAGE, call.user.uid, other.uid, content);
      return ApiServer.ok();
    });
    server.add("/api/message/list", false, call -> messages(store,
        between(store, call.user.uid, call.params.getOrDefault("uid", "")), r -> r.data));
    server.add("/api/message/greets", false, call -> messages(store,
        newestFirst(store.relations("greet", r -> r.to.equals(call.user.uid))), r -> "向你打了招呼"));
    server.add("/api/message/gifts", false, call -> messages(store,
        newestFirst(store.relations(RankRadarApi.GIFT, r -> r.to.equals(call.user.uid))),
        r -> "送你一份礼物，价值" + r.data));
  }

  /** 我的未读通知：我最近一次已读标记之后别人对我做的事，最早的在前 */
  private static List<Store.Relation> unreadNotifies(Store store, Store.User me) {
    List<Store.Relation> unread = new ArrayList<>();
    for (Store.Relation r : store.relations(null, r -> r.to.equals(me.uid))) {
      if (r.kind.equals(READ)) {
        unread.clear();
      } else if (notifyType(store, r) > 0) {
        unread.add(r);
      }
    }
    return unread;
  }

  /** 关系对应的 NotifyType 值，不是通知时为 0 */
  private static int notifyType(Store store, Store.Relation r) {
    if (r.from.equals(r.to)) {
      return 0;
    }
    switch (r.kind) {
      case MESSAGE:
        return store.relations(MESSAGE, m -> m.from.equals(r.from) && m.to.equals(r.to)).get(0) == r ? 1 : 0;
      case ProfileApi.FOLLOW:
        return 2;
      case "qa_answer":
        return 3;
      case ProfileApi.VISIT:
        return 4;
      default:
        return 0;
    }
  }

  /** 两个用户之间的消息，最早的在前 */
  private static List<Store.Relation> between(Store store, String a, String b) {
    return store.relations(MESSAGE, r -> r.from.equals(a) && r.to.equals(b) || r.from.equals(b) && r.to.equals(a));
  }

  private static List<Store.Relation> newestFirst(List<Store.Relation> relations) {
    Collections.reverse(relations);
    return relations;
  }

  /** 关系转为 MessagesP：每条的发送者、内容和日期 */
  private static JsonObject messages(Store store, List<Store.Relation> relations,
                                     Function<Store.Relation, String> content) {
    JsonArray list = new JsonArray();
    for (Store.Relation r : relations) {
      Store.User from = store.user(r.from);
      JsonObject item = new JsonObject();
      item.addProperty("uid", r.from);
      item.addProperty("nickname", from == null ? "" : from.text("nickname"));
      item.addProperty("content", content.apply(r));
      item.addProperty("time", r.day.toString());
      list.add(item);
    }
    JsonObject answer = ApiServer.ok();
    answer.add("list", list);
    return answer;
  }
}
