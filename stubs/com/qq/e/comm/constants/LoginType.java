// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.comm.constants;

/** The account type of the signed-in user, sent with a load. */
public enum LoginType {
    Unknow, WeiXin, QQ
}
