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
 * The stand-in API server's in-memory store: users with their sessions, and what users did to one
 * another (greets, follows, blocks, visits...) as relations from which lists and charts are computed.
 */
public class Store {

  /** A user: account (the uid), password and the detail the app reads. */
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

  /** Something one user did to another on a day. */
  public static final class Relation {
    public final String kind;
    public final String from;
    public final String to;
    public final LocalDate day;
    public final String source;

    Relation(String kind, String from, String to, String source) {
      this.kind = kind;
      this.from = from;
      this.to = to;
      this.day = LocalDate.now();
      this.source = source;
    }
  }

  /** The app's newest release offered by the version check (version_code, version_name, feature, file_url); null: none. */
  public JsonObject release;

  private final Map<String, User> users = new LinkedHashMap<>();
  private final Map<String, String> sessions = new LinkedHashMap<>();
  private final List<Relation> relations = new ArrayList<>();
  private int nextUid = 100001;

  /** Adds a user with a new uid; detail gets the uid. */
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

  /** Opens a session for the user and returns its sid. */
  public String openSession(User user) {
    String sid = UUID.randomUUID().toString().replace("-", "");
    sessions.put(sid, user.uid);
    return sid;
  }

  /** The user of a session, or null. */
  public User session(String sid) {
    return sid == null ? null : user(sessions.get(sid));
  }

  public Relation relate(String kind, String from, String to, String source) {
    Relation relation = new Relation(kind, from, to, source);
    relations.add(relation);
    return relation;
  }

  public void unrelate(String kind, String from, String to) {
    relations.removeIf(r -> r.kind.equals(kind) && r.from.equals(from) && r.to.equals(to));
  }

  /** The relations of a kind (null: of every kind) that match, oldest first. */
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
