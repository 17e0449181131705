package yuanfen.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 替身服务器的网页部分：应用按路径打开的简单网页（协议、关于、商品、帮助中心...）、商品订单及其支付页
 * （支付链接由应用的支付处理），以及供下载的客户端安装包。
 */
final class WebPayApi {

  /** 客户端安装包的路径（链接带 action_type=download） */
  static final String DOWNLOAD = "/download/yuanfen.apk";

  /** 在售商品：id、收费类型、名称、价格（元） */
  private static final String[][] PRODUCTS = {
      {"vip_1", "vip", "VIP会员1个月", "30"},
      {"vip_3", "vip", "VIP会员3个月", "78"},
      {"money_50", "money", "50金币", "5"},
      {"monthly_1", "monthly", "包月畅聊", "20"}};

  private static final String[] PAYMENT_TYPES = {"alipay_wap", "weixin", "unionpay_sdk", "mm"};

  private WebPayApi() {
  }

  static void register(ApiServer server) {
    Store store = server.store();
    server.addPage("/m/users/agreement", "用户协议", "注册即表示同意遵守本协议：真实交友，文明聊天，不发布违法信息。");
    server.addPage("/m/about", "关于我们", "缘分：认真交友的平台。");
    server.addPage("/m/security_center", "安全中心", "谨防诈骗：不要向陌生人转账或透露验证码。");
    server.addPage("/m/help_center", "帮助中心", "常见问题：如何上传头像、如何打招呼、如何成为VIP。");
    server.addPage("/m/users/push_config", "推送设置", "可在系统设置中开关消息推送。");
    server.addPage("/m/avatar/fail", "头像未通过审核", "请上传本人清晰的正面照片。");
    server.addPage("/m/advertisements/mobile_fare", "充话费", "<a href=\"" + DOWNLOAD
        + "?action_type=download\">下载客户端</a>");
    StringBuilder list = new StringBuilder();
    for (String[] p : PRODUCTS) {
      list.append("<br>").append(p[2]).append(" ").append(p[3]).append("元");
    }
    for (String path : new String[] {"/m/products", "/m/product_groups/", "/m/product_groups/list"}) {
      server.addPage(path, "购买服务", list.toString());
    }
    server.addFile(DOWNLOAD, clientPackage());
    server.add("/api/order/create", false, call -> {
      String[] product = null;
      for (String[] p : PRODUCTS) {
        product = p[0].equals(call.param("product_id")) ? p : product;
      }
      if (product == null) {
        return ApiServer.fail("商品不存在");
      }
      String orderId = String.valueOf(store.relations("order", r -> true).size() + 1);
      store.relate("order", call.user.uid, product[0], orderId);
      StringBuilder links = new StringBuilder(product[2] + " " + product[3] + "元，未支付。");
      for (String type : PAYMENT_TYPES) {
        links.append("<br><a href=\"?payment_type=").append(type).append("&order_id=").append(orderId)
            .append("\">").append(type).append("</a>");
      }
      String page = "/m/orders/" + orderId;
      server.addPage(page, "订单" + orderId, links.toString());
      JsonObject answer = ApiServer.ok();
      answer.addProperty("web_url", page);
      return answer;
    });
  }

  /** 客户端安装包：一个 zip（apk 即 zip），内含版本说明 */
  private static byte[] clientPackage() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      zip.putNextEntry(new ZipEntry("version.txt"));
      zip.write("yuanfen 1.0\n".getBytes(StandardCharsets.UTF_8));
      zip.closeEntry();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return bytes.toByteArray();
  }
}
