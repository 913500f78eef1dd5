package com.torvenix.plugin.pay.b;

/**
 * @desc: 环境与接口地址配置
 *
 */
public class AppConfig {

    public static final int ENV_INITIAL = 1;
    public static final int ENV_RELEASE = 1; // 正式环境
    public static final int ENV_TEST = 2; // 测试环境

    public static final int ENV_NONE = 0; // 未设置环境
    public static final int ENV_DEFAULT = ENV_RELEASE; // 默认环境

    public static String payUrl = host("https://payment.payhost.example/h5/pay/html/submit.html?");
    public static String apiUrl = host("https://api.payhost.example/");
    public static String appId = "";
    public static String appSecret = "";

    public static void setEnvironment(int type) {
        switch (type) {
            case ENV_TEST:
                payUrl = host("http://payment.test.payhost.example/h5/pay/html/submit.html?");
                apiUrl = host("http://api.test.payhost.example/");
                appId = "";
                appSecret = "";

                
            break;
            case ENV_RELEASE:
                payUrl = host("https://payment.payhost.example/h5/pay/html/submit.html?");
                apiUrl = host("https://api.payhost.example/");
                appId = "";
                appSecret = "";

                break;
        }
    }

    /** The address on this machine when the setting provider.server (com.torvenix.resource.Provider's, which points
     * the app's hosts at the back-end stand-in for runs and tests) is set: url's path on that server. */
    private static String host(String url) {
        String server = System.getProperty("provider.server", "");
        return server.isEmpty() ? url : server.replaceFirst("/*$", "/") + url.replaceFirst("^https?://[^/]+/", "");
    }
}
