/*
 * Static settings that YFApplication copies into AppConfig at startup. Changing them after that
 * does not alter the config already built.
 */
package com.app.yuanfen;

public class YuanfenConstants {

    /**
     * When true, AppConfig is put in debug mode.
     */
    public static boolean debugMode = false;

    public static String appKey = "liaomeishenqi";
    public static String token = "";

    public static String encodedSetting = "aHR0cDovL2FwaTMuamlleXVhbmJhLmNvbQ==";

    public static String channelId = "YOUR_CHANNEL_ID";
    public static String articlePath = "wap/articles";

    /**
     * 支付类型
     */
    public static String payTypes = "alipay,weixin";

    public static int defaultTab = 3;
    public static int startTab = -1;
    public static int startPage = -1;
    public static boolean showWelcome = true;
    public static boolean forceUpdate = false;
}
