// Stand-in for the Chuanglan (ShanYan) one-key login SDK, which no registry serves: the carrier
// service is never reachable here, so every step answers that one-key login is unavailable and the
// app takes its other login path.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The carrier privacy page: shows the URL the intent carries ("url"), or nothing without one.
 */
public class CTCCPrivacyProtocolActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent() == null ? null : getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
