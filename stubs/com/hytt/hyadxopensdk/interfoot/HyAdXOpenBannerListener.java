// Stand-in for the Hongyi ad SDK (com.hytt.hyadxopensdk), which no registry serves: it loads no
// network ad; a load answers with a placeholder banner and calls the app's listener in order.
package com.hytt.hyadxopensdk.interfoot;

import android.view.View;

/** Events of a banner: filled (with its view), shown, clicked, failed, closed; each with a status code and message. */
public interface HyAdXOpenBannerListener {
    void onAdFill(int adStatusCode, String message, View view);

    void onAdShow(int adStatusCode, String message);

    void onAdClick(int adStatusCode, String message);

    void onAdFailed(int adStatusCode, String message);

    void onAdClose(int adStatusCode, String message);
}
