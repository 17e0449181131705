package yuanfen.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * 替身服务器中“我的”页面的调用：上传头像，以及我的资料所带的计数（喜欢我的、我喜欢的、来访者，
 * 由关系算出）和资料完整度。
 */
final class ProfileApi {

  /** 关系类型：关注（from 喜欢 to）和来访（from 看了 to 的资料） */
  static final String FOLLOW = "follow";
  static final String VISIT = "visit";

  /** 计算资料完整度（百分比）的字段 */
  private static final List<String> PROFILE_FIELDS = Arrays.asList("avatar", "nickname", "birthday", "province",
      "city", "height", "weight", "blood_type", "education", "occupation", "income", "car", "house", "marriage",
      "personalities", "interests", "monologue", "love_point", "sex_point", "dating_goal");

  private ProfileApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.add("/api/user/avatar/upload", false, call -> {
      byte[] picture;
      try {
        picture = Base64.getDecoder().decode(call.param("content"));
      } catch (RuntimeException e) {
        picture = new byte[0];
      }
      if (picture.length == 0) {
        return ApiServer.fail("图片无法读取");
      }
      String url = server.addFile(picture, "jpg");
      call.user.detail.addProperty("avatar", url);
      call.user.detail.addProperty("big_avatar", url);
      JsonObject answer = UserApi.me(store, call.user, null);
      answer.addProperty("error_reason", "头像上传成功");
      return answer;
    });
  }

  /** 把算出的计数和完整度写入 user 的资料应答 */
  static void addCounts(Store store, Store.User user, JsonObject answer) {
    answer.addProperty("total_followers", count(store, FOLLOW, r -> r.to.equals(user.uid), r -> r.from));
    answer.addProperty("total_follows", count(store, FOLLOW, r -> r.from.equals(user.uid), r -> r.to));
    answer.addProperty("total_visitors", count(store, VISIT, r -> r.to.equals(user.uid), r -> r.from));
    int filled = 0;
    for (String field : PROFILE_FIELDS) {
      String value = user.text(field).trim();
      if (!value.isEmpty() && !value.equals("未填写")) {
        filled++;
      }
    }
    answer.addProperty("integrity", filled * 100 / PROFILE_FIELDS.size());
  }

  /** 符合条件的关系另一端有多少个不同的用户 */
  private static long count(Store store, String kind, Predicate<Store.Relation> match,
      Function<Store.Relation, String> other) {
    return store.relations(kind, match).stream().map(other).distinct().count();
  }
}
