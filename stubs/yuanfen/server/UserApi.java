package yuanfen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 替身服务器中账号和用户的调用：注册、登录、我的资料、首页列表、打招呼。
 */
final class UserApi {

  /** 用户可经 /api/user/update 修改的资料字段 */
  static final Set<String> EDITABLE = new HashSet<>(Arrays.asList("nickname", "age", "birthday", "province",
      "city", "height", "weight", "blood_type", "constellation", "education", "occupation", "income", "car",
      "house", "marriage", "personalities", "interests", "monologue", "love_point", "sex_point", "dating_goal",
      "charm_position", "will_parent", "will_premarital_sex", "will_child", "will_long_distance", "love_type",
      "mobile", "qq", "allow_mobile_show", "re_province", "re_min_age", "re_max_age", "re_min_height",
      "re_max_height", "re_education", "re_income"));

  private static final List<String> REGISTER_FIELDS = Arrays.asList("sex", "age", "province", "city", "height",
      "weight", "education", "income");

  private static final SecureRandom RANDOM = new SecureRandom();

  private UserApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.add("/api/user/register", true, call -> {
      JsonObject detail = new JsonObject();
      for (String field : REGISTER_FIELDS) {
        if (call.param(field) != null) {
          detail.addProperty(field, call.param(field));
        }
      }
      detail.addProperty("sex", call.intParam("sex", 0));
      String password = String.format("%06d", RANDOM.nextInt(1000000));
      Store.User user = store.addUser(password, detail);
      detail.addProperty("nickname", "缘分" + user.uid);
      JsonObject answer = me(store, user, store.openSession(user));
      answer.addProperty("password", password);
      return answer;
    });
    server.add("/api/user/login", true, call -> {
      Store.User user = store.user(call.param("account"));
      if (user == null || !user.password.equals(call.param("password"))) {
        return ApiServer.fail("账号或密码错误");
      }
      return me(store, user, store.openSession(user));
    });
    server.add("/api/user/me", false, call -> me(store, call.user, null));
    server.add("/api/user/update", false, call -> {
      for (String field : call.params.keySet()) {
        if (EDITABLE.contains(field)) {
          call.user.detail.addProperty(field, call.param(field));
        }
      }
      return me(store, call.user, null);
    });
    server.add("/api/user/list", false, call -> {
      List<JsonObject> people = new ArrayList<>();
      for (Store.User other : store.users()) {
        if (other.sex() != call.user.sex() && !store.related("block", call.user.uid, other.uid)) {
          people.add(simple(other));
        }
      }
      return ApiServer.page(people, call.intParam("page", 1));
    });
    server.add("/api/user/greet", false, call -> {
      Store.User other = store.user(call.param("uid"));
      if (other == null) {
        return ApiServer.fail("用户不存在");
      }
      if (greetedToday(store, call.user).contains(other.uid)) {
        return ApiServer.fail("今天已经和TA打过招呼了");
      }
      store.relate("greet", call.user.uid, other.uid, call.param("source"));
      JsonObject answer = ApiServer.ok();
      answer.addProperty("error_reason", "打招呼成功");
      return answer;
    });
  }

  /** 我的资料（开启了会话时带 sid）和今天打过招呼的用户 */
  static JsonObject me(Store store, Store.User user, String sid) {
    JsonObject answer = ApiServer.ok(user.detail);
    if (sid != null) {
      answer.addProperty("sid", sid);
    }
    JsonArray greeted = new JsonArray();
    greetedToday(store, user).forEach(greeted::add);
    answer.add("greeted_today", greeted);
    answer.addProperty("can_view_visitor", VisitorApi.isVip(user));
    answer.add("questions", StartApi.questions(user));
    ProfileApi.addCounts(store, user, answer);
    answer.addProperty("total_albums", AlbumApi.count(user));
    return answer;
  }

  static Set<String> greetedToday(Store store, Store.User user) {
    Set<String> uids = new HashSet<>();
    LocalDate today = LocalDate.now();
    store.relations("greet", r -> r.from.equals(user.uid) && r.day.equals(today)).forEach(r -> uids.add(r.to));
    return uids;
  }

  /** 列表中的用户（UserSimpleB） */
  static JsonObject simple(Store.User user) {
    JsonObject item = new JsonObject();
    for (String field : Arrays.asList("uid", "nickname", "height", "province")) {
      item.addProperty(field, user.text(field));
    }
    item.addProperty("age", parseInt(user.text("age")));
    item.addProperty("small_avatar", user.text("avatar"));
    item.addProperty("big_avatar", user.text("big_avatar"));
    return item;
  }

  static int parseInt(String text) {
    try {
      return Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
