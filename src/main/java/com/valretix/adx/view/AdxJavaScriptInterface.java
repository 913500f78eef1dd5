package com.valretix.adx.view;

import android.webkit.JavascriptInterface;

import com.valretix.adx.listener.AdxJavaScriptListener;

/**
 * The bridge object added to an ADX landing page web view: each call of the page's script is
 * handed to the listener.
 */
public class AdxJavaScriptInterface {
    private final AdxJavaScriptListener mListener;

    public AdxJavaScriptInterface(AdxJavaScriptListener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public void onAdClose() {
        if (mListener != null) {
            mListener.onAdClose();
        }
    }

    @JavascriptInterface
    public void onVideoReplay() {
        if (mListener != null) {
            mListener.onVideoReplay();
        }
    }

    @JavascriptInterface
    public void onDownloadClick() {
        if (mListener != null) {
            mListener.onDownloadClick();
        }
    }
}
