// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobad.feeds;

import android.view.View;

/**
 * One native ad: texts and no pictures (the placeholder has none to fetch); recording the
 * impression and handling a click tell the request's listener.
 */
public class NativeResponse {
    private final BaiduNative.NativeADEventListener listener;
    private final int index;
    private boolean exposed;

    NativeResponse(BaiduNative.NativeADEventListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public String getTitle() {
        return "百度广告 " + index;
    }

    public String getDesc() {
        return "百度信息流广告 " + index;
    }

    public String getImageUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public void recordImpression(View view) {
        if (!exposed) {
            exposed = true;
            listener.onADExposed(this);
        }
    }

    public void handleClick(View view) {
        listener.onAdClick(this);
    }
}
