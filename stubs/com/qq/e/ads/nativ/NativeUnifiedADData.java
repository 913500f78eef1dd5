// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.nativ;

/**
 * One self-rendered ad's data; the app draws it.
 */
public interface NativeUnifiedADData {
    void resume();

    void destroy();
}
