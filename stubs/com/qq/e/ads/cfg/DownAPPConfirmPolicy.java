// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.cfg;

/**
 * Whether the user confirms before an ad downloads an app.
 */
public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
