package yuanfen.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * 替身 API 服务器的内存存储：用户及其会话，以及用户之间做过的事（打招呼、关注、拉黑、来访...），
 * 存为关系，列表和排行由此算出。
 */
public class Store {

  /** 用户：账号（即 uid）、密码和应用读取的资料 */
  public static final class User {
    public final String uid;
    public final String password;
    public final JsonObject detail;

    User(String uid, String password, JsonObject detail) {
      this.uid = uid;
      this.password = password;
      this.detail = detail;
    }

    public int sex() {
      return detail.has("sex") ? detail.get("sex").getAsInt() : 0;
    }

    public String text(String field) {
      return detail.has(field) && !detail.get(field).isJsonNull() ? detail.get(field).getAsString() : "";
    }
  }

  /** 一个用户某天对另一个用户做的事 */
  public static final class Relation {
    public final String kind;
    public final String from;
    public final String to;
    public final LocalDate day;
    public final String data;

    Relation(String kind, String from, String to, String data) {
      this.kind = kind;
      this.from = from;
      this.to = to;
      this.day = LocalDate.now();
      this.data = data;
    }
  }

  /** 检查新版本时提供的最新版本（version_code、version_name、feature、file_url）；null 为没有 */
  public JsonObject release;

  private final Map<String, User> users = new LinkedHashMap<>();
  private final Map<String, String> sessions = new LinkedHashMap<>();
  private final List<Relation> relations = new ArrayList<>();
  private int nextUid = 100001;

  /** 以新的 uid 添加用户，uid 同时写入资料 */
  public User addUser(String password, JsonObject detail) {
    String uid = String.valueOf(nextUid++);
    detail.addProperty("uid", uid);
    User user = new User(uid, password, detail);
    users.put(uid, user);
    return user;
  }

  public User user(String uid) {
    return uid == null ? null : users.get(uid);
  }

  public List<User> users() {
    return new ArrayList<>(users.values());
  }

  /** 为用户开启会话，返回 sid */
  public String openSession(User user) {
    String sid = UUID.randomUUID().toString().replace("-", "");
    sessions.put(sid, user.uid);
    return sid;
  }

  /** 会话的用户，没有时为 null */
  public User session(String sid) {
    return sid == null ? null : user(sessions.get(sid));
  }

  public Relation relate(String kind, String from, String to, String data) {
    Relation relation = new Relation(kind, from, to, data);
    relations.add(relation);
    return relation;
  }

  public void unrelate(String kind, String from, String to) {
    relations.removeIf(r -> r.kind.equals(kind) && r.from.equals(from) && r.to.equals(to));
  }

  /** kind 类（null 为所有类）中符合条件的关系，最早的在前 */
  public List<Relation> relations(String kind, Predicate<Relation> match) {
    List<Relation> found = new ArrayList<>();
    for (Relation r : relations) {
      if ((kind == null || r.kind.equals(kind)) && match.test(r)) {
        found.add(r);
      }
    }
    return found;
  }

  public boolean related(String kind, String from, String to) {
    return !relations(kind, r -> r.from.equals(from) && r.to.equals(to)).isEmpty();
  }
}
