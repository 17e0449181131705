package yuanfen.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The stand-in server's my-page calls: the avatar upload, and the counts my detail carries (who likes
 * me, whom I like, who visited me, computed from the store's relations) and how complete my profile is.
 */
final class ProfileApi {

  /** Relation kinds: a follow (from likes to) and a visit (from looked at to's detail). */
  static final String FOLLOW = "follow";
  static final String VISIT = "visit";

  /** Fields whose filling makes up the profile's integrity (percent). */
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

  /** Puts into a detail answer of user the counts and integrity computed from the store. */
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

  /** How many different users are at the other end of the matching relations. */
  private static long count(Store store, String kind, Predicate<Store.Relation> match,
      Function<Store.Relation, String> other) {
    return store.relations(kind, match).stream().map(other).distinct().count();
  }
}
