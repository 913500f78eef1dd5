package com.vallavan.lib.leto.api.be.dialog;

/** Told when the user taps an ad's web view (AdWebView). */
public interface WebViewClickListener {
    void onClick();
}
