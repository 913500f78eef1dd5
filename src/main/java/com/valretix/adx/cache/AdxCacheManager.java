package com.valretix.adx.cache;

import android.content.Context;
import android.text.TextUtils;

import com.valretix.adutil.network.DownloadListener;
import com.valretix.adutil.network.HttpHelper;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.FileUtil;
import com.valretix.commom.utils.IdsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the files of a self-platform (ADX) ad in the SDK's ad folders (the interstitial's image
 * and border, the video and its zipped page) and keeps the ad whose files are all there, per type.
 */
public class AdxCacheManager {
    private static final AdxCacheManager INSTANCE = new AdxCacheManager();
    private volatile AdData.AdInfo mInterstitialAdInfo;
    private volatile AdData.AdInfo mVideoAdInfo;

    public static AdxCacheManager getInstance() {
        return INSTANCE;
    }

    public AdData.AdInfo getInterstitialAdInfoCache() {
        return mInterstitialAdInfo;
    }

    public AdData.AdInfo getVideoAdInfoCache() {
        return mVideoAdInfo;
    }

    /** Fetches the files the ad's type shows that are not cached yet, one after another. */
    public void startDownload(Context context, final AdData.AdInfo adInfo, final DownloadListener listener) {
        final List<String[]> files = new ArrayList<>();
        AdData.ExtraInfo extra = adInfo.getExtraInfo();
        if (extra != null && adInfo.getpAdType() == 1) {
            add(files, extra.getVideoUrl(), ValretixAdsConfig.AD_VIDEO_ROOT_PATH);
            if (extra.getHtmlUrl() != null && extra.getHtmlUrl().endsWith(".zip")) {
                add(files, extra.getHtmlUrl(), ValretixAdsConfig.AD_HTML_ROOT_PATH);
            }
        } else if (extra != null) {
            if (extra.getImgUrls() != null && !extra.getImgUrls().isEmpty()) {
                add(files, extra.getImgUrls().get(0), ValretixAdsConfig.AD_INTERSTITIAL_ROOT_PATH);
            }
            if (extra.getBorder() != null && extra.getBorder().startsWith("http")) {
                add(files, extra.getBorder(), ValretixAdsConfig.AD_INTERSTITIAL_ROOT_PATH);
            }
        }
        listener.onDownloadStarted();
        next(adInfo, files, 0, listener);
    }

    private static void add(List<String[]> files, String url, String dir) {
        if (!TextUtils.isEmpty(url)) {
            files.add(new String[]{url, dir + IdsUtil.getFileAllNameByUrl(url)});
        }
    }

    private void next(final AdData.AdInfo adInfo, final List<String[]> files, final int index,
                      final DownloadListener listener) {
        if (index == files.size()) {
            if (adInfo.getpAdType() == 1) {
                mVideoAdInfo = adInfo;
            } else {
                mInterstitialAdInfo = adInfo;
            }
            listener.onDownloadCompleted();
            return;
        }
        String[] file = files.get(index);
        if (FileUtil.isFileExists(file[1])) {
            next(adInfo, files, index + 1, listener);
            return;
        }
        HttpHelper.getInstance().rangeDownload(file[0], file[1], new DownloadListener() {
            @Override
            public void onDownloadStarted() {
            }

            @Override
            public void onDownloadProcess(double loaded, long total) {
                listener.onDownloadProcess(loaded, total);
            }

            @Override
            public void onDownloadCompleted() {
                next(adInfo, files, index + 1, listener);
            }

            @Override
            public void onDownloadFailed(String reason) {
                listener.onDownloadFailed(reason);
            }
        });
    }
}
