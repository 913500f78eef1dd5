/*
 * Wraps an SDK interstitial ad behind FSInterstitialADInterface. load creates the InterstitialAd
 * once, registers this object as its listener and requests an ad; show later asks that ad to
 * display. The SDK's listener callbacks report each event first to the FSThirdAd given through
 * setFSThirdAd, then to the load or show callback stored by the latest load or show call. The
 * loading flag is set by load and cleared by show, and it decides whether a failure reaches the
 * load callback or the show callback. setFSThirdAd, load and show must run before their callbacks
 * fire, since the callbacks use those fields without null checks.
 */
package com.milavia.xm.ad.bdadview;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.milavia.xm.ad.FSThirdAd;
import com.milavia.xm.ad.adview.FSInterstitialADView;
import com.milavia.xm.ad.fsadview.FSInterstitialADInterface;
import com.milavia.xm.utils.FSLogcatUtils;

public class FSBDInterstitialADView implements InterstitialAdListener, FSInterstitialADInterface {
    public final static String TAG = "FSBDInterstitialADView";

    public InterstitialAd interstitialAd;

    public Activity activity;
    public String appId, posId;

    public FSInterstitialADView.LoadCallBack loadCallBack;
    public FSInterstitialADView.ShowCallBack showCallBack;
    /**
     * Set by show and never reset, so isShowCalled reports whether show was ever invoked on this
     * instance.
     */
    public boolean showCalled = false;
    /**
     * True between load and show; onAdFailed reads it to pick which callback receives a failure.
     */
    public boolean loading = false;

    public FSThirdAd thirdAd;

    public void setFSThirdAd(FSThirdAd thirdAd) {
        this.thirdAd = thirdAd;
    }

    public FSBDInterstitialADView(@NonNull Activity activity, String mAppid, String mPosParam) {
        this.activity = activity;
        this.appId = mAppid;
        this.posId = mPosParam;
        FSLogcatUtils.e(TAG, "mAppid:" + appId + " mPosid:" + posId);
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        } else {
            FSLogcatUtils.e(TAG, "close bd InterstitialAD failed, ad is null.");
        }
    }

    @Override
    public String getFunADID() {
        if (thirdAd != null) {
            return thirdAd.getFunADID();
        }
        return "";
    }

    @Override
    public String getSkExtParam() {
        return thirdAd.getSkExt();
    }

    @Override
    public boolean isShowCalled() {
        return showCalled;
    }

    @Override
    public void load(FSInterstitialADView.LoadCallBack loadCallBack) {
        loading = true;
        this.loadCallBack = loadCallBack;
        // The ad object is built only on the first load; a second load only swaps the stored load
        // callback and sends no new request.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity, posId);
            interstitialAd.setListener(this);
            interstitialAd.loadAd();
        }

    }

    @Override
    public void show(FSInterstitialADView.ShowCallBack callBack) {
        loading = false;
        showCalled = true;
        showCallBack = callBack;
        // Without a prior load there is no ad object, so the show callback gets a failure with
        // code 0 and a fixed message instead.
        if (interstitialAd != null) {
            interstitialAd.showAd();
        } else {
            callBack.onADLoadedFail(0, "请成功加载广告后再进行广告展示！");
        }
    }

    @Override
    public void onAdReady() {
        FSLogcatUtils.e(TAG, "onAdReady");
        thirdAd.onADUnionRes();
        loadCallBack.onInterstitialVideoAdLoad(this);
    }

    @Override
    public void onAdPresent() {
        FSLogcatUtils.e(TAG, "onAdPresent");
        thirdAd.onADStart(null);
        thirdAd.onADExposuer(null);
        showCallBack.onADShow();
    }

    @Override
    public void onAdClick(InterstitialAd interstitialAd) {
        FSLogcatUtils.e(TAG, "onAdClick");
        thirdAd.onADClick();
        showCallBack.onADClick();
    }

    @Override
    public void onAdDismissed() {
        FSLogcatUtils.e(TAG, "onAdDismissed");
        thirdAd.onADEnd(null);
        showCallBack.onADClose();
    }

    @Override
    public void onAdFailed(String s) {
        // 广告请求失败回调
        FSLogcatUtils.e(TAG, "onNoAD onAdFailed" + s);
        // Every failure goes to thirdAd with code 0 first. A failure after load but before show
        // goes to loadCallBack.onADError; one arriving after show goes to
        // showCallBack.onADLoadedFail.
        thirdAd.onADUnionRes(0, s);
        if (loading) {
            loadCallBack.onADError(this, 0, s);
        } else {
            showCallBack.onADLoadedFail(0, s);
        }
    }
}
