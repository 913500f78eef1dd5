package com.torvenix.plugin.pay.config;

/**
 * The plugin's environment and addresses, as its callers read them: the base and server addresses of
 * com.torvenix.plugin.pay.b.AppConfig (inherited), and the wap page base, the sign key and the H5
 * pay addresses that the server's settings (ConfigUtils) may replace.
 */
public class AppConfig extends com.torvenix.plugin.pay.b.AppConfig {

    public static String wapUrl = payUrl;
    public static String signKey = "";
    public static String h5PayUrl = "";
    public static String paymentDomain = "";
}
