// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.comm.util;

/** Whether a loaded video ad may still be shown. */
public enum VideoAdValidity {
    VALID,
    OVERDUE,
    SHOWED,
    NONE_CACHE
}
