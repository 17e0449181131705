package com.app.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;

import com.app.model.AppConfig;
import com.app.model.AppContext;
import com.app.model.ProfileModel;
import com.app.model.bean.RegisterB;
import com.app.model.form.ParamForm;
import com.app.model.net.HttpProgress;
import com.app.model.protocol.AccountP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftChartP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.MessageSettingP;
import com.app.model.protocol.MessagesP;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.ProductOrdersP;
import com.app.model.protocol.QuestionsP;
import com.app.model.protocol.RadarP;
import com.app.model.protocol.RingMessageP;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.VisitorsP;
import com.app.util.AppLogger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 用户数据管理：当前用户和会话，以及与 API 服务器的全部交互。<br/>
 * 每个调用是一个 HTTP POST（表单编码，带 sid 和 code）到 API 地址下的路径，
 * 应答的 JSON 用 Gson 解析成协议类，在主线程交给 ResultCallback；连接失败或无法解析时交给 null。<br/>
 * API 地址：AppConfig.getApiUrl()（系统属性 yuanfen.api.url 有值时取它，否则为 encodedSetting 解码）。<br/>
 * 注册、登录、me、update 和上传/删除照片的应答是当前用户的资料，成功时成为当前用户（带 sid 时一并保存）。
 * <pre>
 * /api/user/register            注册（RegisterB 的字段）         UserDetailP，保存 sid
 * /api/user/login               登录 account, password           UserDetailP，保存 sid
 * /api/user/me                  当前用户资料                     UserDetailP
 * /api/user/update              修改资料（UserDetailP 的字段）    UserDetailP
 * /api/user/avatar/upload       content（文件 base64）上传头像    UserDetailP
 * /api/user/photo/upload        content（文件 base64）上传照片    UserDetailP
 * /api/user/photo/delete        id 删除照片                      UserDetailP
 * /api/user/list                page 首页的用户                  UsersP
 * /api/user/detail              uid 的资料（服务器记录来访）      UserDetailP
 * /api/user/next                下一个用户的资料                 UserDetailP
 * /api/user/greet               uid, source 打招呼               GreetP
 * /api/user/batch_greet         uids（逗号分隔）打招呼           GeneralResultP
 * /api/user/follow              uid 关注                         GeneralResultP
 * /api/user/block               uid 拉黑                         GeneralResultP
 * /api/user/report              uid, type, reason, mobile 举报   GeneralResultP
 * /api/user/visitors            page 来访者                      VisitorsP
 * /api/user/followers           page 喜欢我的人                  FollowersP
 * /api/user/radar               page 附近的人                    RadarP
 * /api/user/batch_greet_users   批量打招呼的候选                 UsersP
 * /api/user/pk_users            PK 的候选                        UsersP
 * /api/user/ring_message        我的语音招呼                     RingMessageP
 * /api/user/ring_message/upload content（文件 base64）, duration RingMessageP
 * /api/chart/gift               type（charm/cost）, page 排行    GiftChartP
 * /api/notify/unread            未读通知                         NotifiesP
 * /api/notify/read              通知全部已读                     GeneralResultP
 * /api/message/list             uid 我和 TA 的聊天消息            MessagesP
 * /api/message/send             uid, content 发消息               GeneralResultP
 * /api/message/greets           我收到的招呼                      MessagesP
 * /api/message/gifts            我收到的礼物                      MessagesP
 * /api/order/create             product_id 下单                  ProductOrdersP
 * /api/question/categories      问题分类，我已保存的问题和邀请语   QuestionsP
 * /api/question/list            category_id 分类的问题           QuestionsP
 * /api/question/save            questions（id:答案,...）, invite_title 保存我的问题  QuestionsP
 * /api/question/user            uid 要回答的 TA 的问题           QuestionsP
 * /api/question/answer          uid, answers（id:答案,...）回答   GeneralResultP
 * /api/question/score           uid（可无：最近回答的）缘分指数   QuestionsP
 * /api/soft/version             version_code 检查新版本           SoftVersionP（有 file_url 时为新版本）
 * /api/user/account             我的登录账号和密码                AccountP
 * /api/user/message_setting     免打扰设置                        MessageSettingP
 * /api/user/message_setting/update 开关名=true/false 修改免打扰   MessageSettingP
 * /api/user/bind_mobile         mobile 绑定手机                   UserDetailP
 * /api/user/idcard              name, number 身份认证             UserDetailP
 * </pre>
 */
public class UserDataManager {

  private static final int CONNECT_TIMEOUT = 10000;
  private static final int READ_TIMEOUT = 30000;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
    @Override
    public Thread newThread(Runnable r) {
      Thread t = new Thread(r, "UserDataManager");
      t.setDaemon(true);
      return t;
    }
  });
  private final Gson gson = new Gson();

  /** 今天打过招呼的用户 */
  private final Set<String> greetedToday = new HashSet<String>();
  private String greetedDay = null;
  /** 我拉黑的用户（打开详情时以服务器为准） */
  private final Set<String> blacklist = new HashSet<String>();

  UserDataManager() {
  }

  /** 清除今天打招呼和拉黑的记录（应用启动时，登录后从服务器取回） */
  void clear() {
    greetedToday.clear();
    greetedDay = null;
    blacklist.clear();
  }

  // ---------------------------------------------------------------- 会话

  public UserDetailP getCurrentUser() {
    return ProfileModel.getInstance().getCurrentUser();
  }

  /**
   * 设置当前用户，并发出资料更新的本地广播
   */
  public void setCurrentUser(UserDetailP user) {
    ProfileModel.getInstance().setCurrentUser(user);
    Context ctx = AppContext.getInstance().getContext();
    if (ctx != null) {
      LocalBroadcastManager.getInstance(ctx)
          .sendBroadcast(new Intent(ServiceLocator.getAppController().getUpdateAction()));
    }
  }

  public String getSid() {
    return ProfileModel.getInstance().getSid();
  }

  /**
   * API 地址（末尾不带 /）
   */
  public String getApiUrl() {
    AppConfig config = AppContext.getInstance().getConfig();
    return config == null ? null : config.getApiUrl();
  }

  public void register(RegisterB form, ResultCallback<UserDetailP> callback) {
    request("/api/user/register", toParams(form), null, UserDetailP.class, keepUser(callback));
  }

  public void login(String account, String password, ResultCallback<UserDetailP> callback) {
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("account", account);
    params.put("password", password);
    request("/api/user/login", params, null, UserDetailP.class, keepUser(callback));
  }

  /**
   * 从服务器取当前用户的资料
   */
  public void loadCurrentUser(ResultCallback<UserDetailP> callback) {
    request("/api/user/me", null, null, UserDetailP.class, keepUser(callback));
  }

  public void updateUserDetail(UserDetailP detail, ResultCallback<UserDetailP> callback) {
    request("/api/user/update", toParams(detail), null, UserDetailP.class, keepUser(callback));
  }

  /**
   * 上传头像（path 为图片文件）
   */
  public void uploadAvatar(String path, ResultCallback<UserDetailP> callback) {
    Map<String, String> params = new LinkedHashMap<String, String>();
    if (!putFile(params, "content", path)) {
      deliver(callback, null);
      return;
    }
    request("/api/user/avatar/upload", params, null, UserDetailP.class, keepUser(callback));
  }

  /**
   * 上传相册照片（path 为图片文件）
   */
  public void uploadPhoto(String path, ResultCallback<UserDetailP> callback) {
    Map<String, String> params = new LinkedHashMap<String, String>();
    if (!putFile(params, "content", path)) {
      deliver(callback, null);
      return;
    }
    request("/api/user/photo/upload", params, null, UserDetailP.class, keepUser(callback));
  }

  public void deletePhoto(String photoId, ResultCallback<UserDetailP> callback) {
    request("/api/user/photo/delete", params("id", photoId), null, UserDetailP.class, keepUser(callback));
  }

  // ---------------------------------------------------------------- 用户

  /**
   * 首页的用户；page 为 null 时取第一页，否则取它的下一页
   */
  public void getUsers(UsersP page, ResultCallback<UsersP> callback) {
    request("/api/user/list", params("page", nextPage(page == null ? 0 : page.getCurrent_page())),
        null, UsersP.class, callback);
  }

  public void getUserDetail(String uid, ResultCallback<UserDetailP> callback) {
    request("/api/user/detail", params("uid", uid), null, UserDetailP.class, keepBlocked(callback));
  }

  /**
   * 下一个用户的资料
   */
  public void requestNextDetail(ResultCallback<UserDetailP> callback) {
    request("/api/user/next", null, null, UserDetailP.class, keepBlocked(callback));
  }

  public void greet(final String uid, String source, final ResultCallback<GreetP> callback) {
    Map<String, String> params = params("uid", uid);
    if (source != null) {
      params.put("source", source);
    }
    request("/api/user/greet", params, null, GreetP.class, new ResultCallback<GreetP>() {
      @Override
      public void onResult(GreetP obj) {
        if (isSuccess(obj)) {
          markGreeted(uid);
        }
        deliver(callback, obj);
      }
    });
  }

  public void batchGreet(final List<String> uids, final ResultCallback<GeneralResultP> callback) {
    request("/api/user/batch_greet", params("uids", TextUtils.join(",", uids)), null,
        GeneralResultP.class, new ResultCallback<GeneralResultP>() {
          @Override
          public void onResult(GeneralResultP obj) {
            if (isSuccess(obj)) {
              for (String uid : uids) {
                markGreeted(uid);
              }
            }
            deliver(callback, obj);
          }
        });
  }

  /**
   * 今天是否已向该用户打过招呼
   */
  public boolean isGreetedToday(String uid) {
    checkGreetDay();
    return greetedToday.contains(uid);
  }

  public void follow(String uid, ResultCallback<GeneralResultP> callback) {
    request("/api/user/follow", params("uid", uid), null, GeneralResultP.class, callback);
  }

  public void follow(ParamForm form) {
    follow(form.getUid(), null);
  }

  public void block(final String uid, final ResultCallback<GeneralResultP> callback) {
    request("/api/user/block", params("uid", uid), null, GeneralResultP.class,
        new ResultCallback<GeneralResultP>() {
          @Override
          public void onResult(GeneralResultP obj) {
            if (isSuccess(obj)) {
              blacklist.add(uid);
            }
            deliver(callback, obj);
          }
        });
  }

  /**
   * 举报用户
   *
   * @param type 举报类型
   */
  public void report(String uid, int type, String reason, String mobile, ResultCallback<GeneralResultP> callback) {
    Map<String, String> params = params("uid", uid);
    params.put("type", String.valueOf(type));
    params.put("reason", reason);
    params.put("mobile", mobile);
    request("/api/user/report", params, null, GeneralResultP.class, callback);
  }

  public boolean isInBlacklist(String uid) {
    return blacklist.contains(uid);
  }

  /**
   * 来访者；page 为 null 时取第一页，否则取它的下一页
   */
  public void getVisitors(VisitorsP page, ResultCallback<VisitorsP> callback) {
    request("/api/user/visitors", params("page", nextPage(page == null ? 0 : page.getCurrent_page())),
        null, VisitorsP.class, callback);
  }

  /**
   * 喜欢我的人；page 为 null 时取第一页，否则取它的下一页
   */
  public void getFollowers(FollowersP page, ResultCallback<FollowersP> callback) {
    request("/api/user/followers", params("page", nextPage(page == null ? 0 : page.getCurrent_page())),
        null, FollowersP.class, callback);
  }

  /**
   * 附近的人；radar 为 null 时取第一页，否则取它的下一页
   */
  public void requestRadarUsers(RadarP radar, ResultCallback<RadarP> callback) {
    request("/api/user/radar", params("page", nextPage(radar == null ? 0 : radar.getCurrent_page())),
        null, RadarP.class, callback);
  }

  public void loadBatchGreetUsers(ResultCallback<UsersP> callback) {
    request("/api/user/batch_greet_users", null, null, UsersP.class, callback);
  }

  public void loadPkUsers(ResultCallback<UsersP> callback) {
    request("/api/user/pk_users", null, null, UsersP.class, callback);
  }

  /**
   * 排行；chart 为 null 时取第一页，否则取它的下一页
   *
   * @param type charm（魅力榜）或 cost（财富榜）
   */
  public void getGiftChart(GiftChartP chart, String type, ResultCallback<GiftChartP> callback) {
    Map<String, String> params = params("type", type);
    params.put("page", nextPage(chart == null ? 0 : chart.getCurrent_page()));
    request("/api/chart/gift", params, null, GiftChartP.class, callback);
  }

  // ---------------------------------------------------------------- 语音招呼

  public void getRingMessage(ResultCallback<RingMessageP> callback) {
    request("/api/user/ring_message", null, null, RingMessageP.class, callback);
  }

  /**
   * 上传语音招呼：message 的 content 为录音文件路径
   */
  public void uploadRingMessage(RingMessageP message, HttpProgress progress,
                                ResultCallback<RingMessageP> callback) {
    Map<String, String> params = new LinkedHashMap<String, String>();
    if (!putFile(params, "content", message.getContent())) {
      deliver(callback, null);
      return;
    }
    params.put("duration", String.valueOf(message.getDuration()));
    request("/api/user/ring_message/upload", params, progress, RingMessageP.class, callback);
  }

  // ---------------------------------------------------------------- 爱情真心话

  public void getQuestionCategories(ResultCallback<QuestionsP> callback) {
    request("/api/question/categories", null, null, QuestionsP.class, callback);
  }

  public void getQuestions(int categoryId, ResultCallback<QuestionsP> callback) {
    request("/api/question/list", params("category_id", String.valueOf(categoryId)), null, QuestionsP.class, callback);
  }

  /**
   * 保存我选的问题和我的答案
   *
   * @param answers 问题 id:答案序号，逗号分隔
   */
  public void saveQuestions(String answers, String inviteTitle, ResultCallback<QuestionsP> callback) {
    Map<String, String> params = params("questions", answers);
    if (inviteTitle != null) {
      params.put("invite_title", inviteTitle);
    }
    request("/api/question/save", params, null, QuestionsP.class, callback);
  }

  public void getUserQuestions(String uid, ResultCallback<QuestionsP> callback) {
    request("/api/question/user", params("uid", uid), null, QuestionsP.class, callback);
  }

  /**
   * 回答 uid 的问题
   *
   * @param answers 问题 id:答案序号，逗号分隔
   */
  public void answerQuestions(String uid, String answers, ResultCallback<GeneralResultP> callback) {
    Map<String, String> params = params("uid", uid);
    params.put("answers", answers);
    request("/api/question/answer", params, null, GeneralResultP.class, callback);
  }

  /**
   * 我和 uid（为 null 时是最近回答过的人）的缘分指数
   */
  public void getQuestionScore(String uid, ResultCallback<QuestionsP> callback) {
    request("/api/question/score", params("uid", uid), null, QuestionsP.class, callback);
  }

  // ---------------------------------------------------------------- 其他

  public void getUnreadNotifies(ResultCallback<NotifiesP> callback) {
    request("/api/notify/unread", null, null, NotifiesP.class, callback);
  }

  public void markNotifiesRead(ResultCallback<GeneralResultP> callback) {
    request("/api/notify/read", null, null, GeneralResultP.class, callback);
  }

  // ---------------------------------------------------------------- 消息

  public void getMessages(String uid, ResultCallback<MessagesP> callback) {
    request("/api/message/list", params("uid", uid), null, MessagesP.class, callback);
  }

  public void sendMessage(String uid, String content, ResultCallback<GeneralResultP> callback) {
    Map<String, String> params = params("uid", uid);
    params.put("content", content);
    request("/api/message/send", params, null, GeneralResultP.class, callback);
  }

  public void getGreetMessages(ResultCallback<MessagesP> callback) {
    request("/api/message/greets", null, null, MessagesP.class, callback);
  }

  public void getReceivedGifts(ResultCallback<MessagesP> callback) {
    request("/api/message/gifts", null, null, MessagesP.class, callback);
  }

  public void createProductOrder(String productId, ResultCallback<ProductOrdersP> callback) {
    request("/api/order/create", params("product_id", productId), null, ProductOrdersP.class, callback);
  }

  /**
   * 打开 VIP 购买页
   */
  public void openVip() {
    ServiceLocator.getAppController().getNavigator().openVipProducts();
  }

  // ---------------------------------------------------------------- 设置

  /**
   * 检查新版本：服务器比较 versionCode，有更新的版本时应答带它的 file_url
   */
  public void checkVersion(int versionCode, ResultCallback<SoftVersionP> callback) {
    request("/api/soft/version", params("version_code", String.valueOf(versionCode)), null, SoftVersionP.class,
        callback);
  }

  public void loadAccount(ResultCallback<AccountP> callback) {
    request("/api/user/account", null, null, AccountP.class, callback);
  }

  public void loadMessageSetting(ResultCallback<MessageSettingP> callback) {
    request("/api/user/message_setting", null, null, MessageSettingP.class, callback);
  }

  public void updateMessageSetting(String key, boolean on, ResultCallback<MessageSettingP> callback) {
    request("/api/user/message_setting/update", params(key, String.valueOf(on)), null, MessageSettingP.class,
        callback);
  }

  public void bindMobile(String mobile, ResultCallback<UserDetailP> callback) {
    request("/api/user/bind_mobile", params("mobile", mobile), null, UserDetailP.class, keepUser(callback));
  }

  public void checkIdCard(String name, String number, ResultCallback<UserDetailP> callback) {
    Map<String, String> params = params("name", name);
    params.put("number", number);
    request("/api/user/idcard", params, null, UserDetailP.class, keepUser(callback));
  }

  // ---------------------------------------------------------------- 内部

  /**
   * 在后台线程 POST 到 API 地址下的 path，应答解析成 type 后在主线程交给 callback（失败时为 null）
   */
  private <T> void request(final String path, final Map<String, String> params, final HttpProgress progress,
                           final Class<T> type, final ResultCallback<T> callback) {
    final String base = getApiUrl();
    final Map<String, String> form = new LinkedHashMap<String, String>();
    if (params != null) {
      form.putAll(params);
    }
    String sid = getSid();
    if (!TextUtils.isEmpty(sid)) {
      form.put("sid", sid);
    }
    AppConfig config = AppContext.getInstance().getConfig();
    if (config != null && !TextUtils.isEmpty(config.code)) {
      form.put("code", config.code);
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        T result = null;
        HttpURLConnection conn = null;
        try {
          if (base == null) {
            throw new IOException("no API address");
          }
          byte[] body = encode(form).getBytes("UTF-8");
          conn = (HttpURLConnection) new URL(base + path).openConnection();
          conn.setConnectTimeout(CONNECT_TIMEOUT);
          conn.setReadTimeout(READ_TIMEOUT);
          conn.setRequestMethod("POST");
          conn.setDoOutput(true);
          conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
          conn.setFixedLengthStreamingMode(body.length);
          OutputStream out = conn.getOutputStream();
          int written = 0;
          while (written < body.length) {
            int n = Math.min(8192, body.length - written);
            out.write(body, written, n);
            written += n;
            if (progress != null) {
              final long done = written;
              final long total = body.length;
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                  progress.onProgress(done, total);
                }
              });
            }
          }
          out.close();
          if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(path + ": HTTP " + conn.getResponseCode());
          }
          InputStream in = conn.getInputStream();
          String json = new String(readAll(in), "UTF-8");
          in.close();
          result = gson.fromJson(json, type);
        } catch (Exception e) {
          if (AppLogger.DEBUG) {
            e.printStackTrace();
          }
          AppLogger.log("UserDataManager", path + " failed: " + e);
        } finally {
          if (conn != null) {
            conn.disconnect();
          }
        }
        deliver(callback, result);
      }
    });
  }

  /**
   * 在主线程把结果交给 callback
   */
  private <T> void deliver(final ResultCallback<T> callback, final T result) {
    if (callback == null) {
      return;
    }
    if (Looper.myLooper() == Looper.getMainLooper()) {
      callback.onResult(result);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          callback.onResult(result);
        }
      });
    }
  }

  /**
   * 成功且带有用户资料（uid）的应答成为当前用户（注册和登录的应答带新的 sid，一并保存；其他应答沿用当前会话的 sid）。
   * 同一用户的应答写进已有的当前用户对象，界面持有的对象（如资料界面的）随之更新
   */
  private ResultCallback<UserDetailP> keepUser(final ResultCallback<UserDetailP> callback) {
    return new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        if (isSuccess(obj) && !TextUtils.isEmpty(obj.getUid())) {
          if (TextUtils.isEmpty(obj.getSid())) {
            obj.setSid(getSid());
          }
          UserDetailP user = getCurrentUser();
          if (user != null && obj.getUid().equals(user.getUid())) {
            copyFields(obj, user);
            obj = user;
          }
          setCurrentUser(obj);
          if (obj.getGreeted_today() != null) {
            checkGreetDay();
            greetedToday.clear();
            greetedToday.addAll(obj.getGreeted_today());
          }
        }
        deliver(callback, obj);
      }
    };
  }

  /**
   * 他人的详情带有我是否拉黑了该用户：黑名单以服务器为准
   */
  private ResultCallback<UserDetailP> keepBlocked(final ResultCallback<UserDetailP> callback) {
    return new ResultCallback<UserDetailP>() {
      @Override
      public void onResult(UserDetailP obj) {
        if (isSuccess(obj) && obj.getUid() != null) {
          if (obj.isBlocked()) {
            blacklist.add(obj.getUid());
          } else {
            blacklist.remove(obj.getUid());
          }
        }
        deliver(callback, obj);
      }
    };
  }

  private static void copyFields(Object from, Object to) {
    for (Class<?> type = from.getClass(); type != Object.class; type = type.getSuperclass()) {
      for (Field field : type.getDeclaredFields()) {
        if (Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        field.setAccessible(true);
        try {
          field.set(to, field.get(from));
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }

  private static boolean isSuccess(BaseProtocol p) {
    return p != null && p.getError() == BaseProtocol.Error.ErrorNone.getValue();
  }

  private void markGreeted(String uid) {
    checkGreetDay();
    greetedToday.add(uid);
  }

  private void checkGreetDay() {
    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    if (!today.equals(greetedDay)) {
      greetedDay = today;
      greetedToday.clear();
    }
  }

  /**
   * 文件内容（base64）作为参数 key
   *
   * @return 文件无法读取时为 false
   */
  private static boolean putFile(Map<String, String> params, String key, String path) {
    if (path == null) {
      return false;
    }
    try {
      params.put(key, Base64.encodeToString(readFile(new File(path)), Base64.NO_WRAP));
      return true;
    } catch (IOException e) {
      if (AppLogger.DEBUG) {
        e.printStackTrace();
      }
      return false;
    }
  }

  private static String nextPage(int currentPage) {
    return String.valueOf(currentPage + 1);
  }

  private static Map<String, String> params(String key, String value) {
    Map<String, String> params = new LinkedHashMap<String, String>();
    if (value != null) {
      params.put(key, value);
    }
    return params;
  }

  /**
   * 对象的字段作为表单参数（值为数组或对象的字段以 JSON 文本发送）
   */
  private Map<String, String> toParams(Object bean) {
    Map<String, String> params = new LinkedHashMap<String, String>();
    if (bean == null) {
      return params;
    }
    JsonObject obj = gson.toJsonTree(bean).getAsJsonObject();
    for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
      if ("error".equals(e.getKey()) || "error_reason".equals(e.getKey()) || e.getValue().isJsonNull()) {
        continue;
      }
      params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
    }
    return params;
  }

  private static String encode(Map<String, String> form) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : form.entrySet()) {
      if (sb.length() > 0) {
        sb.append('&');
      }
      sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
          .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
    }
    return sb.toString();
  }

  private static byte[] readFile(File file) throws IOException {
    InputStream in = new FileInputStream(file);
    try {
      return readAll(in);
    } finally {
      in.close();
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }
}
