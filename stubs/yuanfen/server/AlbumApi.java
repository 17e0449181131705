package yuanfen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * 替身服务器的相册调用：上传照片（和头像一样保存并提供访问）和删除照片。
 * 用户的照片是资料中的 "albums" 数组，每项为 {id, big}；两个调用都以我的资料应答。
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

  /** 用户相册的照片数（我的资料中的 total_albums） */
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
