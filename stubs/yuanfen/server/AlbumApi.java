package yuanfen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * The stand-in server's album calls: upload a photo (kept and served like the avatar) and delete one.
 * A user's photos are the "albums" array of the detail, each {id, big}; both calls answer my detail.
 */
final class AlbumApi {

  private AlbumApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.add("/api/user/photo/upload", false, call -> {
      byte[] picture;
      try {
        picture = Base64.getDecoder().decode(call.params.getOrDefault("content", ""));
      } catch (RuntimeException e) {
        picture = new byte[0];
      }
      if (picture.length == 0) {
        return ApiServer.fail("图片无法读取");
      }
      JsonArray albums = albums(call.user);
      int id = 0;
      for (JsonElement photo : albums) {
        id = Math.max(id, UserApi.parseInt(photo.getAsJsonObject().get("id").getAsString()));
      }
      JsonObject photo = new JsonObject();
      photo.addProperty("id", String.valueOf(id + 1));
      photo.addProperty("big", server.addFile(picture, "jpg"));
      albums.add(photo);
      return reason(UserApi.me(store, call.user, null), "照片上传成功");
    });
    server.add("/api/user/photo/delete", false, call -> {
      JsonArray albums = albums(call.user);
      for (int i = 0; i < albums.size(); i++) {
        if (albums.get(i).getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
          albums.remove(i);
          return reason(UserApi.me(store, call.user, null), "照片删除成功");
        }
      }
      return ApiServer.fail("照片不存在");
    });
  }

  /** How many photos user's album has (my detail's total_albums). */
  static int count(Store.User user) {
    return albums(user).size();
  }

  private static JsonArray albums(Store.User user) {
    JsonElement albums = user.detail.get("albums");
    if (albums == null || !albums.isJsonArray()) {
      albums = new JsonArray();
      user.detail.add("albums", albums);
    }
    return albums.getAsJsonArray();
  }

  private static JsonObject reason(JsonObject answer, String reason) {
    answer.addProperty("error_reason", reason);
    return answer;
  }
}
