package yuanfen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身服务器的排行榜和雷达。魅力榜按收到的招呼、关注和礼物为女性排名；财富榜（"cost"）按送出礼物的价格
 * （"gift" 关系的 data）为男性排名。雷达列出与我同省、我没有拉黑、今天也没有打过招呼的异性。
 */
final class RankRadarApi {

  /** 一个用户送给另一个用户的礼物，data 为价格 */
  static final String GIFT = "gift";

  private RankRadarApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.add("/api/chart/gift", false, call -> {
      String type = call.param("type");
      int sex;
      if ("charm".equals(type)) {
        sex = 0;
      } else if ("cost".equals(type)) {
        sex = 1;
      } else {
        return ApiServer.fail("没有这个榜单");
      }
      Map<String, Integer> scores = new LinkedHashMap<>();
      for (Store.User user : store.users()) {
        if (user.sex() == sex) {
          scores.put(user.uid, 0);
        }
      }
      if (sex == 0) {
        store.relations(GIFT, r -> true).forEach(r -> scores.computeIfPresent(r.to, (k, v) -> v + 1));
        store.relations("greet", r -> true).forEach(r -> scores.computeIfPresent(r.to, (k, v) -> v + 1));
        store.relations(ProfileApi.FOLLOW, r -> true).forEach(r -> scores.computeIfPresent(r.to, (k, v) -> v + 1));
      } else {
        store.relations(GIFT, r -> true).forEach(r -> scores.computeIfPresent(r.from, (k, v) -> v + price(r)));
      }
      List<String> ranked = new ArrayList<>();
      scores.forEach((uid, score) -> {
        if (score > 0) {
          ranked.add(uid);
        }
      });
      ranked.sort(Comparator.comparing(scores::get).reversed());
      List<JsonObject> items = new ArrayList<>();
      for (String uid : ranked) {
        Store.User user = store.user(uid);
        JsonObject item = new JsonObject();
        item.addProperty("uid", uid);
        item.addProperty("nickname", user.text("nickname"));
        item.addProperty("age", UserApi.parseInt(user.text("age")));
        item.addProperty("avatar_url", user.text("avatar"));
        item.addProperty("rank", items.size() + 1);
        item.addProperty("score", scores.get(uid));
        item.addProperty("can_ring", user.sex() != call.user.sex());
        items.add(item);
      }
      return ApiServer.page(items, call.intParam("page", 1));
    });
    server.add("/api/user/radar", false, call -> {
      List<JsonObject> nearby = new ArrayList<>();
      for (Store.User other : store.users()) {
        if (other.sex() != call.user.sex() && other.text("province").equals(call.user.text("province"))
            && !store.related("block", call.user.uid, other.uid)
            && !UserApi.greetedToday(store, call.user).contains(other.uid)) {
          nearby.add(UserApi.simple(other));
        }
      }
      // 雷达持续扫描：过了最后一页再从第一页开始
      int pages = Math.max(1, (nearby.size() + ApiServer.PER_PAGE - 1) / ApiServer.PER_PAGE);
      return ApiServer.page(nearby, (Math.max(1, call.intParam("page", 1)) - 1) % pages + 1);
    });
  }

  private static int price(Store.Relation gift) {
    return Math.max(1, UserApi.parseInt(gift.data == null ? "" : gift.data));
  }
}
