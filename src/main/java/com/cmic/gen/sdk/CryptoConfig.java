/*
 * Names the entries that hold the AES key and IV values.
 */
package com.cmic.gen.sdk;

/**
 * 加密配置类
 */
public class CryptoConfig {

    /**
     * 加密参数键名
     */
    public static final class Keys {
        public static String AES_KEY = "aes_key";
        public static String AES_IV = "aes_iv";
    }
}
