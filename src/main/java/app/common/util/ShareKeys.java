/*
 * Defines the five string keys for a share's id, title, content, image and URL.
 */
package app.common.util;

/**
 * 分享相关 Key 常量
 */
public class ShareKeys {
    public static final String KEY_SHARE_ID = "share_id";
    public static final String KEY_SHARE_TITLE = "share_title";
    public static final String KEY_SHARE_CONTENT = "share_content";
    public static final String KEY_SHARE_IMG = "share_img";
    public static final String KEY_SHARE_URL = "share_url";
}
