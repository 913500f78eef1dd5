// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
// Sharing hands the link to the platform's app through an ACTION_SEND intent.
package com.umeng.socialize.bean;

/** The platforms a share can go to, with the package of the app that receives it. */
public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The platform's name as the SDK reports it in lower case: "qq", "sina", "weixin", ... */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
