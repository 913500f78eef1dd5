// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
