package yuanfen.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server, which is not to be had: a small working HTTP server on
 * 127.0.0.1 with an in-memory store. It serves only the calls the app makes (UserDataManager's
 * paths, form-encoded POSTs answered with JSON) and the plain pages the app opens by path (/m/...).
 * It starts empty; {@link #main} can seed users from a JSON file for the start command.
 */
public class ApiServer {

  /** 一次 API 调用：表单参数和会话的用户（没有会话时为 null） */
  public static final class Call {
    public final Map<String, String> params;
    public final Store.User user;

    Call(Map<String, String> params, Store.User user) {
      this.params = params;
      this.user = user;
    }

    public String param(String name) {
      return params.get(name);
    }

    public int intParam(String name, int fallback) {
      try {
        return Integer.parseInt(params.get(name));
      } catch (RuntimeException e) {
        return fallback;
      }
    }
  }

  /** 应答一个路径 */
  public interface Api {
    JsonObject answer(Call call);
  }

  public static final int PER_PAGE = 10;

  private final Store store = new Store();
  private final Map<String, Api> apis = new LinkedHashMap<>();
  private final Map<String, String> pages = new ConcurrentHashMap<>();
  private final Map<String, byte[]> files = new ConcurrentHashMap<>();
  private final Gson gson = new Gson();
  private HttpServer http;

  public ApiServer() {
    UserApi.register(this);
    DetailsApi.register(this);
    QuestionApi.register(this);
    SettingsApi.register(this);
    VisitorApi.register(this);
    ProfileApi.register(this);
    WebPayApi.register(this);
    RankRadarApi.register(this);
    StartApi.register(this);
    MessageApi.register(this);
    AlbumApi.register(this);
  }

  /** 以 api 应答 path；open 不为 true 时，没有会话的调用得到错误 */
  public void add(String path, boolean open, Api api) {
    apis.put(path, call -> call.user == null && !open ? fail("请先登录") : api.answer(call));
  }

  /** 在 path（/m/ 下）提供简单的 HTML 网页 */
  public void addPage(String path, String title, String text) {
    pages.put(path, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
        + title + "</h1><p>" + text + "</p></body></html>");
  }

  /** 保存上传的文件（图片），返回其地址 */
  public synchronized String addFile(byte[] data, String extension) {
    String path = "/files/" + (files.size() + 1) + "." + extension;
    files.put(path, data);
    return url() + path;
  }

  /** 在固定路径提供文件（供下载的客户端安装包） */
  public void addFile(String path, byte[] data) {
    files.put(path, data);
  }

  public Store store() {
    return store;
  }

  /** 在 127.0.0.1 的 port 端口启动（0 为任一空闲端口） */
  public ApiServer start(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "ApiServer");
      t.setDaemon(true);
      return t;
    }));
    http.createContext("/", this::handle);
    http.start();
    return this;
  }

  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    byte[] body;
    String type = "application/json; charset=utf-8";
    int status = 200;
    Api api = apis.get(path);
    if (api != null) {
      Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
      params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
      JsonObject answer;
      synchronized (store) {
        answer = api.answer(new Call(params, store.session(params.get("sid"))));
      }
      body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    } else if (pages.containsKey(path)) {
      type = "text/html; charset=utf-8";
      body = pages.get(path).getBytes(StandardCharsets.UTF_8);
    } else if (files.containsKey(path)) {
      type = "application/octet-stream";
      body = files.get(path);
    } else {
      status = 404;
      body = gson.toJson(fail("no such call: " + path)).getBytes(StandardCharsets.UTF_8);
    }
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  static Map<String, String> parseForm(String form) {
    Map<String, String> params = new LinkedHashMap<>();
    if (form == null || form.isEmpty()) {
      return params;
    }
    for (String pair : form.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return params;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  public static JsonObject ok() {
    JsonObject answer = new JsonObject();
    answer.addProperty("error", 0);
    return answer;
  }

  /** 成功的应答，带 fields 的副本 */
  public static JsonObject ok(JsonObject fields) {
    JsonObject answer = fields.deepCopy();
    answer.addProperty("error", 0);
    return answer;
  }

  public static JsonObject fail(String reason) {
    JsonObject answer = new JsonObject();
    answer.addProperty("error", -1);
    answer.addProperty("error_reason", reason);
    return answer;
  }

  /** items 的第 page 页（从 1 开始），格式同应用的分页结果 */
  public static JsonObject page(List<? extends JsonElement> items, int page) {
    int total = items.size();
    int pages = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
    JsonArray list = new JsonArray();
    for (int i = (page - 1) * PER_PAGE; i >= 0 && i < Math.min(total, page * PER_PAGE); i++) {
      list.add(items.get(i));
    }
    JsonObject answer = ok();
    answer.addProperty("current_page", page);
    answer.addProperty("total_pages", pages);
    answer.addProperty("per_page", PER_PAGE);
    answer.addProperty("total_entries", total);
    answer.add("list", list);
    return answer;
  }

  /**
   * 启动命令的服务器：java yuanfen.server.ApiServer [端口] [初始用户的 JSON 文件]
   */
  public static void main(String[] args) throws IOException {
    ApiServer server = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    if (args.length > 1) {
      server.seed(args[1]);
    }
    System.out.println("API server at " + server.url());
  }

  /** 导入 JSON 文件中的用户（用户资料的数组，每项带 password） */
  public void seed(String file) throws IOException {
    try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
      for (JsonElement e : gson.fromJson(in, JsonArray.class)) {
        JsonObject detail = e.getAsJsonObject();
        synchronized (store) {
          store.addUser(detail.remove("password").getAsString(), detail);
        }
      }
    }
  }
}
