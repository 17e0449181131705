package yuanfen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身服务器的爱情真心话：按分类的题库；用户选出问题并保存自己的答案，其他用户来回答，
 * 缘分指数为答案相同的比例。存为关系："qa_question"（本人到本人，data 为 "id:答案"）、
 * "qa_invite"（本人到本人，data 为邀请语）和 "qa_answer"（回答者到出题者，data 为 "id:答案,..."，以最近一次为准）。
 */
final class QuestionApi {

  static final int MAX_COUNT = 5;

  /** 每个分类：标题，然后是 "问题|选项|选项..." 形式的问题。问题 id 为 分类 * 100 + n */
  private static final String[][] BANK = {
      {"恋爱观", "你相信一见钟情吗？|相信|不相信|说不清", "恋爱中谁应该先表白？|男生|女生|谁喜欢谁先说",
          "能接受异地恋吗？|能|不能|看情况", "约会时谁来买单？|男生|AA制|轮流"},
      {"生活习惯", "周末你更喜欢？|宅在家|出去玩|加班学习", "能接受对方抽烟吗？|能|不能|少抽可以",
          "你喜欢养宠物吗？|喜欢|不喜欢|无所谓"},
      {"婚姻家庭", "婚后和父母一起住吗？|一起住|分开住|住得近些", "你想要几个孩子？|一个|两个|不要",
          "家里的钱谁来管？|我管|对方管|一起管"}};

  private QuestionApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.add("/api/question/categories", false, call -> {
      JsonArray categories = new JsonArray();
      for (int c = 0; c < BANK.length; c++) {
        JsonObject item = new JsonObject();
        item.addProperty("id", c + 1);
        item.addProperty("title", BANK[c][0]);
        item.addProperty("count", BANK[c].length - 1);
        categories.add(item);
      }
      JsonObject answer = questionSet(store, call.user, true);
      answer.add("categories", categories);
      return answer;
    });
    server.add("/api/question/list", false, call -> {
      int c = call.intParam("category_id", 0);
      if (c < 1 || c > BANK.length) {
        return ApiServer.fail("没有这个分类");
      }
      JsonArray questions = new JsonArray();
      for (int n = 1; n < BANK[c - 1].length; n++) {
        questions.add(question(c * 100 + n, -1, -1));
      }
      JsonObject answer = ApiServer.ok();
      answer.addProperty("max_count", MAX_COUNT);
      answer.add("questions", questions);
      return answer;
    });
    server.add("/api/question/save", false, call -> {
      Map<Integer, Integer> chosen = parse(call.param("questions"));
      if (chosen == null) {
        return ApiServer.fail("问题或答案不对");
      }
      if (chosen.isEmpty() || chosen.size() > MAX_COUNT) {
        return ApiServer.fail("请选择1到" + MAX_COUNT + "个问题");
      }
      String uid = call.user.uid;
      store.unrelate("qa_question", uid, uid);
      store.unrelate("qa_invite", uid, uid);
      chosen.forEach((id, a) -> store.relate("qa_question", uid, uid, id + ":" + a));
      String invite = call.param("invite_title");
      if (invite != null && !invite.trim().isEmpty()) {
        store.relate("qa_invite", uid, uid, invite.trim());
      }
      return questionSet(store, call.user, true);
    });
    server.add("/api/question/user", false, call -> {
      Store.User owner = store.user(call.param("uid"));
      String wrong = checkOwner(store, call.user, owner);
      return wrong != null ? ApiServer.fail(wrong) : questionSet(store, owner, false);
    });
    server.add("/api/question/answer", false, call -> {
      Store.User owner = store.user(call.param("uid"));
      String wrong = checkOwner(store, call.user, owner);
      if (wrong != null) {
        return ApiServer.fail(wrong);
      }
      Map<Integer, Integer> replies = parse(call.param("answers"));
      if (replies == null || !replies.keySet().equals(saved(store, owner.uid).keySet())) {
        return ApiServer.fail("请回答TA的每一个问题");
      }
      store.relate("qa_answer", call.user.uid, owner.uid, call.param("answers"));
      return ApiServer.ok();
    });
    server.add("/api/question/score", false, call -> {
      String uid = call.param("uid");
      List<Store.Relation> replies = store.relations("qa_answer",
          r -> r.from.equals(call.user.uid) && (uid == null || r.to.equals(uid)));
      if (replies.isEmpty()) {
        return ApiServer.fail("你还没有回答过TA的问题");
      }
      Store.Relation reply = replies.get(replies.size() - 1);
      Map<Integer, Integer> mine = parse(reply.data);
      Map<Integer, Integer> hers = saved(store, reply.to);
      JsonObject answer = questionSet(store, store.user(reply.to), false);
      JsonArray questions = new JsonArray();
      int same = 0;
      for (Map.Entry<Integer, Integer> e : hers.entrySet()) {
        int r = mine.getOrDefault(e.getKey(), -1);
        same += r == e.getValue() ? 1 : 0;
        questions.add(question(e.getKey(), e.getValue(), r));
      }
      answer.add("questions", questions);
      answer.addProperty("score", hers.isEmpty() ? 0 : same * 100 / hers.size());
      return answer;
    });
  }

  /** user 不能回答 owner 的问题的原因，能回答时为 null */
  private static String checkOwner(Store store, Store.User user, Store.User owner) {
    if (owner == null) {
      return "用户不存在";
    }
    if (owner == user) {
      return "不能回答自己的问题";
    }
    return saved(store, owner.uid).isEmpty() ? "TA还没有设置问题" : null;
  }

  /** owner 保存的问题（withAnswers 时才带答案）、邀请语和 owner 的信息 */
  private static JsonObject questionSet(Store store, Store.User owner, boolean withAnswers) {
    JsonObject answer = ApiServer.ok();
    answer.addProperty("uid", owner.uid);
    answer.addProperty("nickname", owner.text("nickname"));
    answer.addProperty("max_count", MAX_COUNT);
    List<Store.Relation> invites = store.relations("qa_invite", r -> r.from.equals(owner.uid));
    answer.addProperty("invite_title", invites.isEmpty() ? "" : invites.get(invites.size() - 1).data);
    JsonArray questions = new JsonArray();
    saved(store, owner.uid).forEach((id, a) -> questions.add(question(id, withAnswers ? a : -1, -1)));
    answer.add("questions", questions);
    return answer;
  }

  private static Map<Integer, Integer> saved(Store store, String uid) {
    Map<Integer, Integer> chosen = new LinkedHashMap<>();
    store.relations("qa_question", r -> r.from.equals(uid)).forEach(r -> chosen.putAll(parse(r.data)));
    return chosen;
  }

  /** 解析 "id:答案,..."：问题须在题库中，答案须为其选项，否则为 null */
  private static Map<Integer, Integer> parse(String text) {
    Map<Integer, Integer> answers = new LinkedHashMap<>();
    if (text == null || text.isEmpty()) {
      return answers;
    }
    try {
      for (String pair : text.split(",")) {
        String[] p = pair.split(":");
        int id = Integer.parseInt(p[0].trim());
        int a = Integer.parseInt(p[1].trim());
        String[] q = bank(id);
        if (q == null || a < 0 || a >= q.length - 1) {
          return null;
        }
        answers.put(id, a);
      }
    } catch (RuntimeException e) {
      return null;
    }
    return answers;
  }

  /** id 的问题拆成 "问题"、"选项"...；没有时为 null */
  private static String[] bank(int id) {
    int c = id / 100;
    int n = id % 100;
    return c >= 1 && c <= BANK.length && n >= 1 && n < BANK[c - 1].length ? BANK[c - 1][n].split("\\|") : null;
  }

  /** 应用读取的问题（QuestionB）；answer、reply 没有时为 -1 */
  private static JsonObject question(int id, int answer, int reply) {
    String[] q = bank(id);
    JsonObject item = new JsonObject();
    item.addProperty("id", id);
    item.addProperty("title", q[0]);
    JsonArray options = new JsonArray();
    for (int i = 1; i < q.length; i++) {
      options.add(q[i]);
    }
    item.add("options", options);
    item.addProperty("answer", answer);
    item.addProperty("reply", reply);
    return item;
  }
}
