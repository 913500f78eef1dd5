/*
 * Reads a configuration envelope sent by the server, optionally AES-decrypts its payload, and
 * copies payment URLs from it into AppConfig. applyServerConfig calls parseValue to unwrap the
 * envelope, and parseValue calls decrypt with the built-in key when needed. The switch flag then
 * picks the test or the release entries. The encrypt and decrypt helpers build a new AesCipher on
 * every call and return null on any failure.
 */
package com.torvenix.plugin.pay.utils;

import android.text.TextUtils;

import com.torvenix.plugin.pay.config.AppConfig;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * @Title: ConfigUtils.java
 */
public class ConfigUtils {
    public static final String EMPTY = "";

    /**
     * Any exception, including malformed JSON, is swallowed, so a bad config leaves AppConfig
     * unchanged.
     */
    public static void applyServerConfig(int switchFlag, String configs) {
        String json;
        try {
            json = parseValue(configs);
            // parseValue returns null when decryption fails; TextUtils.isEmpty treats null as
            // empty, so nothing is applied in that case.
            if (!TextUtils.isEmpty(json)) {
                // Flag 2 selects the *Test keys and any other value selects the *Release keys. A
                // key that is missing or empty keeps the current AppConfig value, so each URL is
                // overridden independently.
                JSONObject jo = new JSONObject(json);
                //开发环境
                if (switchFlag == 2) {
                    if (jo.has("h5PayUrlTest")) {
                        if (!TextUtils.isEmpty(jo.getString("h5PayUrlTest"))) {
                            AppConfig.h5PayUrl = jo.getString("h5PayUrlTest");
                        }

                    }
                    if (jo.has("paymentDomainTest")) {
                        if (!TextUtils.isEmpty(jo.getString("paymentDomainTest"))) {
                            AppConfig.paymentDomain = jo.getString("paymentDomainTest");
                        }
                    }

                //正式环境
                } else {
                    if (jo.has("h5PayUrlRelease")) {
                        if (!TextUtils.isEmpty(jo.getString("h5PayUrlRelease"))) {
                            AppConfig.h5PayUrl = jo.getString("h5PayUrlRelease");
                        }
                    }
                    if (jo.has("paymentDomainRelease")) {
                        if (!TextUtils.isEmpty(jo.getString("paymentDomainRelease"))) {
                            AppConfig.paymentDomain = jo.getString("paymentDomainRelease");
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * The envelope needs both "encrypt" and "value": {"encrypt":"no","value":"%7B%22a%22%3A1%7D"}
     * yields {"a":1}, and with "yes" the URL-decoded value is also AES-decrypted. A missing key or
     * empty value returns EMPTY, and non-JSON text throws.
     */
    public static String parseValue(String config) throws Exception {
        JSONObject jo = new JSONObject(config);
        if (jo.has("encrypt") && jo.has("value")) {
            String encrypt = jo.getString("encrypt");
            if ("yes".equals(encrypt)) {
                String value = jo.getString("value");
                if (!TextUtils.isEmpty(value)) {
                    return decrypt(URLDecoder.decode(value, "UTF-8"));
                }
            } else {
                String value = jo.getString("value");
                if (!TextUtils.isEmpty(value)) {
                    return URLDecoder.decode(value, "UTF-8");
                }
            }
        }
        return EMPTY;
    }

    public static String encrypt(String str) {
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher("AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = null;
        // If creating the cipher failed, aesCipher is still null and this throws
        // NullPointerException, which is caught, so the method returns null.
        try {
            result = aesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encrypt(String str, String password) {
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = null;
        try {
            result = aesCipher.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String decrypt(String str) {
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher("AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = null;
        try {
            result = aesCipher.decrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String decrypt(String str, String password) {
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = null;
        try {
            result = aesCipher.decrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
