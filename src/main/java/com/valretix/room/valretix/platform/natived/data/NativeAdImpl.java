/*
 * Implements the NAI delegate: it fetches native ad data by loading an ad configuration for a
 * block id and turning it into one AdxNativeAdData. The constructor copies the key, block id, type
 * and sub-type from the params map, keeping the defaults 10 and 0 when entries are absent. It also
 * builds one config listener that is reused for every request. fetchAd starts a config load unless
 * one is already running, which is tracked by the volatile mStatus; calls made while loading only
 * increment adLoadCount. Results and errors reach the outer AdLoadListener on the UI thread, and
 * destroy clears that listener so later results are dropped.
 */
package com.valretix.room.valretix.platform.natived.data;

import android.app.Activity;

import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.adx.comm.pi.NAI;
import com.valretix.adx.config.ADXConfigManager;
import com.valretix.adx.listener.AdxConfigRequestListener;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.room.valretix.platform.natived.AdLoadListener;
import com.valretix.room.valretix.platform.natived.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdImpl implements NAI {
    public static final String TAG = "ValretixAds_ADX_NativeAdImpl";
    /**
     * 30 * 1000 = 30000, passed as the timeout argument of every config load.
     */
    public static final long TIMEOUT_LOAD_CONFIG = 30 * 1000;
    public NativeAd mOuterNativeAd;
    public Activity mCurrentActivity;
    public Map<String, Object> mAdParams;
    public AdLoadListener mOutwardAdListener;
    public AdxConfigRequestListener mConfigRequestListener;
    /**
     * Kept only when the params map has no entry for the type or sub-type.
     */
    public int adType = 10;
    public int adSubType = 0;
    public String mAppKey;
    public String mBlockId;
    /**
     * Counts fetchAd calls that arrived while a load was in progress.
     */
    public volatile int adLoadCount = 0; //计数器
    /**
     * volatile so status writes from the config callbacks are visible to fetchAd, whatever thread
     * each runs on.
     */
    public volatile int mStatus = STATUS_IDLE;
    public static final int STATUS_IDLE = 0; //空闲
    public static final int STATUS_LOADING = 1; //正在加载
    public static final int STATUS_FINISHED = 2; //结束加载

    public NativeAdImpl(NativeAd target, Activity activity, Map<String, Object> adParams, AdLoadListener listener) {
        mOuterNativeAd = target;
        mCurrentActivity = activity;
        mAdParams = adParams;
        mOutwardAdListener = listener;

        // The containsKey guards let absent entries keep the field defaults; a present entry must
        // have the right type for its cast.
        if (adParams.containsKey("param_app_key")) {
            mAppKey = (String) adParams.get("param_app_key");
        }

        if (adParams.containsKey("param_block_id")) {
            mBlockId = (String) adParams.get("param_block_id");
        }

        if (adParams.containsKey("param_ad_type")) {
            adType = (int) adParams.get("param_ad_type");
        }

        if (adParams.containsKey("param_ad_sub_type")) {
            adSubType = (int) adParams.get("param_ad_sub_type");
        }

        mConfigRequestListener = new AdxConfigRequestListener() {
            @Override
            public void onError(final int code, final String msg) {
                LogUtil.w(TAG, "ValreTix-Adx native ads config load failed: code = " + code + ", msg = " + msg);
                // Set before posting, so a fetchAd that arrives before the UI callback runs can
                // already start a new load.
                mStatus = STATUS_FINISHED;
                MainThreadScheduler.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the posted runnable, so a destroy that runs before the
                        // post executes suppresses the callback.
                        if (mOutwardAdListener != null) {
                            mOutwardAdListener.onAdLoadFailed(code, msg);
                        }
                    }
                });
            }

            @Override
            public void onFinished(String response) {
                // The data is read from the config manager's store for mBlockId rather than from
                // the response argument.
                AdData adData = ADXConfigManager.getInstance().getConfigDataByBlockId(mBlockId);

                if (adData != null && adData.getAdInfos() != null && adData.getAdInfos().size() > 0) {
                    LogUtil.d(TAG, "ValreTix-Adx native ads config load success!");
                    final AdData.AdInfo adInfo = adData.findAdData();
                    if (adInfo != null) {
                        // Two reports, "02" then "03", are sent for the chosen entry before the
                        // list is delivered.
                        AdxReportHelper.report(adInfo, adData.getBlockId(), "02");
                        AdxReportHelper.report(adInfo, adData.getBlockId(), "03");
                        final List<NativeAdData> adList = new ArrayList<>();
                        // Wraps the whole AdData, so a successful load yields exactly one ad
                        // however many entries adInfos holds.
                        adList.add(new AdxNativeAdData(adData));
                        MainThreadScheduler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mOutwardAdListener != null) {
                                    mOutwardAdListener.onAdLoaded(adList);
                                }
                            }
                        });
                    } else {
                        LogUtil.w(TAG, "ValreTix-Adx native ads config load failed: ad data info is invalided.");
                        // This failure path reuses onError, which sets FINISHED and posts code
                        // 1001 to the outer listener on the UI thread.
                        onError(1001, "Ads data is invalided.");
                    }
                } else {
                    LogUtil.w(TAG, "ValreTix-Adx native ads config load failed: ad data is empty.");
                    onError(1001, "Ads data is empty.");
                }
                // Reached on success and on both failure paths, so the next fetchAd starts a fresh
                // load.
                mStatus = STATUS_FINISHED;
            }
        };
    }

    private void loadNetworkAdData() { //发起网络配置请求
        // Set before loadAdxConfig, so a fetchAd during the request is merged instead of starting
        // a second load.
        mStatus = STATUS_LOADING;
        ADXConfigManager.getInstance().loadAdxConfig(adType, adSubType, mAppKey, mBlockId, TIMEOUT_LOAD_CONFIG, mConfigRequestListener);
    }

    @Override
    public void destroy() {
        // Drops the references and returns to idle; a callback already posted then finds a null
        // listener and does nothing.
        mOuterNativeAd = null;
        mCurrentActivity = null;
        mOutwardAdListener = null;
        mStatus = STATUS_IDLE;
    }

    @Override
    public void fetchAd() {
        // Both IDLE and FINISHED start a new request; only LOADING merges the call.
        if (mStatus != STATUS_LOADING) {//如果不在加载状态 请求配置文件
            loadNetworkAdData();
        } else { //如果在加载状态 不请求网络 只记录次数
            adLoadCount++;
            LogUtil.d("ADX native ads are loading, merging duplicate requests.");
        }
    }
}
