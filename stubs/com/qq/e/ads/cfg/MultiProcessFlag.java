// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.cfg;

/** Whether the app shows ads in more than one process; the stand-in serves every process alike. */
public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
