// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobads;

import org.json.JSONObject;

/**
 * Events of a banner: ready, shown, clicked, closed, switched to its next ad, or failed.
 */
public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdClose(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();
}
