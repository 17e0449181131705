package yuanfen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 替身服务器中启动流程的调用：用户的注册问题、批量打招呼和 PK 的候选用户、批量打招呼，以及语音招呼（ring message）和它的上传。
 */
final class StartApi {

  /** 问题：QuestionTypeMapper 的 id、答案填入的资料字段、问哪个性别（-1 为都问）、问题文字 */
  private static final Object[][] QUESTIONS = {
      {4, "occupation", -1, "你的<font color=\"#ff6699\">职业</font>是？"},
      {9, "marriage", -1, "你的<font color=\"#ff6699\">婚姻状况</font>是？"},
      {7, "house", 1, "你的<font color=\"#ff6699\">住房</font>情况是？"},
      {8, "car", 1, "你<font color=\"#ff6699\">有车</font>吗？"},
      {10, "will_child", 0, "婚后你<font color=\"#ff6699\">想要孩子</font>吗？"},
      {13, "will_parent", 0, "你愿意<font color=\"#ff6699\">和父母同住</font>吗？"},
      {22, "personalities", 1, "你的<font color=\"#ff6699\">性格</font>是？"},
      {23, "personalities", 0, "你的<font color=\"#ff6699\">性格</font>是？"},
      {20, "love_type", 1, "你喜欢<font color=\"#ff6699\">哪种类型</font>的女生？"},
      {19, "love_type", 0, "你喜欢<font color=\"#ff6699\">哪种类型</font>的男生？"}};

  /** 批量打招呼（应用显示其中至多 6 个）和 PK（至多 6 对）的候选用户数 */
  private static final int BATCH_USERS = 10;
  private static final int PK_USERS = 12;
  private static final int MIN_VOICE_SECONDS = 3;

  private StartApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    Map<String, JsonObject> rings = new HashMap<>();
    server.add("/api/user/batch_greet_users", false, call -> candidates(store, call.user, BATCH_USERS));
    server.add("/api/user/pk_users", false, call -> candidates(store, call.user, PK_USERS));
    server.add("/api/user/batch_greet", false, call -> {
      Set<String> greeted = UserApi.greetedToday(store, call.user);
      String uids = call.param("uids");
      for (String uid : uids == null || uids.isEmpty() ? new String[0] : uids.split(",")) {
        if (store.user(uid) != null && !uid.equals(call.user.uid) && greeted.add(uid)) {
          store.relate("greet", call.user.uid, uid, "batch");
        }
      }
      return ApiServer.ok();
    });
    server.add("/api/user/ring_message", false, call -> {
      JsonObject ring = rings.get(call.user.uid);
      return ring == null ? ApiServer.ok() : ApiServer.ok(ring);
    });
    server.add("/api/user/ring_message/upload", false, call -> {
      byte[] voice;
      try {
        voice = Base64.getDecoder().decode(call.param("content"));
      } catch (RuntimeException e) {
        voice = new byte[0];
      }
      if (voice.length == 0) {
        return ApiServer.fail("语音文件无效");
      }
      int duration = call.intParam("duration", 0);
      if (duration < MIN_VOICE_SECONDS) {
        return ApiServer.fail("录制声音过短");
      }
      JsonObject ring = new JsonObject();
      ring.addProperty("content", server.addFile(voice, "wav"));
      ring.addProperty("duration", duration);
      rings.put(call.user.uid, ring);
      return ApiServer.ok(ring);
    });
  }

  /** 问用户的性别、字段仍为空的注册问题（RegisterQuestionB） */
  static JsonArray questions(Store.User user) {
    JsonArray list = new JsonArray();
    for (Object[] q : QUESTIONS) {
      int sex = (Integer) q[2];
      if ((sex < 0 || sex == user.sex()) && user.text((String) q[1]).isEmpty()) {
        JsonObject item = new JsonObject();
        item.addProperty("id", (Integer) q[0]);
        item.addProperty("question", (String) q[3]);
        list.add(item);
      }
    }
    return list;
  }

  /** 最多 max 个我没有拉黑、今天也没有打过招呼的异性（UsersP） */
  private static JsonObject candidates(Store store, Store.User me, int max) {
    Set<String> greeted = UserApi.greetedToday(store, me);
    JsonArray list = new JsonArray();
    for (Store.User other : store.users()) {
      if (list.size() < max && other.sex() != me.sex() && !greeted.contains(other.uid)
          && !store.related("block", me.uid, other.uid)) {
        list.add(UserApi.simple(other));
      }
    }
    JsonObject answer = ApiServer.ok();
    answer.addProperty("current_page", 1);
    answer.addProperty("total_pages", 1);
    answer.addProperty("per_page", max);
    answer.addProperty("total_entries", list.size());
    answer.add("list", list);
    return answer;
  }
}
