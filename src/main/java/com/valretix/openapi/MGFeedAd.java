package com.valretix.openapi;

import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.base.MGNormalAd;

import java.util.List;

/**
 * A feed ad: load gives the ads, which the app lays out in its own views.
 */
public interface MGFeedAd extends MGNormalAd {
    interface FeedADLoadCallback {
        void onLoaded(List<MGFeedData> ads);

        void onLoadFailed(int code, String msg);
    }

    interface FeedADInteractCallback {
        void onShow();

        void onClick();
    }
}
