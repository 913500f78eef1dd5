/*
 * Connects the QYS express (template) ad SDK to the platform's express native ad flow. loadAd
 * builds a LinearLayout sized from the slot, splits the block id into two ids, and starts an
 * ExpressAd whose callbacks go to an ExpressAdEventHandler. When onAdSuccess fires, the handler
 * moves the loaded ad and container into the show fields and reports a QYSExpressData that wraps
 * this platform. That data object later calls getAdView and onRender, so rendering only works
 * after onAdSuccess. Other SDK callbacks become numeric ad events, or load or show failures
 * depending on isCallShow.
 */
package com.valretix.room.qys.platfom.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.qys.platfom.thirdparty.QYSSDKManager;

import qys.sdk.core.ad.ExpressAd;
import qys.sdk.core.ad.ExpressAdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@IChannel(key = "QYS",type = "Template")
public class QYSExpress extends AbstractExpressNativePlatform<ExpressNativeAdData> {


    public static final String TAG = "ValretixAds_QYSExpress";
    /**
     * The ad being loaded; onAdSuccess moves it to adForShow and clears this field.
     */
    public ExpressAd adForLoad;
    public ExpressAd adForShow;
    public ViewGroup adContainerForLoad,adContainerForShow;
    public WeakReference<Activity> mStubActivity = null;

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new QYSSDKManager(getContext());
    }

    @Override
    public void loadAd() {
        LogUtil.i(TAG, "load: " + mUniqueKey);
        AdSlot.ADSize adSize = mSlot.getAdSize();
        if (adSize == null) {
            // With no slot size, width -1 and height -2 are used, which Android layout params read
            // as MATCH_PARENT and WRAP_CONTENT.
            adSize = new AdSlot.ADSize(-1, -2);
        }
        // The container is built before the block id is checked, so even a load that fails on the
        // id replaces adContainerForLoad.
        createContainer(getContext(), adSize);
        // The block id must hold two comma-separated parts; a block id without both is reported
        // as a load failure.
        String[] ids = getThirdPartyBlockId().split(",");
        if (ids.length < 2) {
            setStatusCode(4);
            callLoadFailedEvent(1800, "invalid block id");
            return;
        }
        // Only the first two parts are used, so "a,b,c" loads with "a" and "b" and drops the rest.
        adForLoad = new ExpressAd(getContext(), ids[0], ids[1], new ExpressAdEventHandler());
        // This watch is paired with unWatchActivity in afterActivityDestroyed.
        watchActivity(getContext());
        adForLoad.load();
    }

    /**
     * Goes through the overridden setContext, so the activity is also recorded weakly in
     * mStubActivity.
     */
    private void createContainer(Activity activity, AdSlot.ADSize size){
        setContext(activity);
        adContainerForLoad = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.getWidth(), size.getHeight());
        this.adContainerForLoad.setLayoutParams(params);
    }

    /**
     * Returns null until onAdSuccess has moved the loaded container into adContainerForShow.
     */
    public View getAdView(){
        return adContainerForShow;
    }

    /**
     * Needs onAdSuccess to have run first; before that adForShow is null and this throws a
     * NullPointerException.
     */
    public void onRender(){
        adForShow.render(adContainerForShow);
    }

    public void setInteractListener(MGExpressAd.ExpressAdInteractCallback interactCallback) {
    }

    @Override
    public void setContext(Activity activity) {
        super.setContext(activity);
        // A WeakReference does not keep the activity alive once it is destroyed.
        mStubActivity = new WeakReference<>(activity);
    }

    @Override
    public void afterActivityDestroyed(Activity activity) {
        // Reports event 4104 and then stops watching this activity.
        callAdEvent(4104);
        unWatchActivity(activity);
    }

    @Override
    public String getPlatformVersion() {
        return "3.1.8";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public String getThirdPartyName() {
        return "QYS";
    }

    public class ExpressAdEventHandler implements ExpressAdListener{

        /**
         * Set only in onAdSuccess; ready, click and close events that fire before it pass null.
         */
        public ExpressNativeAdData ad;

        @Override
        public void onRenderSuccess(View view) {
            LogUtil.d(TAG, "onRenderSuccess: ");
        }

        @Override
        public void onRenderFail(int code, String message) {
            LogUtil.d(TAG, "onRenderFail: " + code + " " + message);
            // A render failure is reported as a show failure, code 2600, carrying the SDK code and
            // message.
            callShowFailedEvent(2600,code+" " +message);
        }

        @Override
        public void onAdSuccess(){
            // After this swap, a later loadAd writes only the load fields and leaves the ad being
            // shown untouched.
            adContainerForShow=adContainerForLoad;
            adContainerForLoad=null;
            LogUtil.d(TAG, "onAdSuccess: ");
            List<ExpressNativeAdData> expressNativeAdData = new ArrayList<>();
            expressNativeAdData.add(ad = new QYSExpressData(QYSExpress.this));
            setNativeADData(expressNativeAdData);
            adForShow = adForLoad;
            adForLoad = null;
            callAdEvent(2, expressNativeAdData);
        }

        @Override
        public void onAdReady() {
            LogUtil.d(TAG, "Display ads success...");
            callAdEvent(4, ad);
        }

        @Override
        public void onAdClick() {
            LogUtil.d(TAG, "Click ads success...");
            callAdEvent(8, ad);
        }

        @Override
        public void onAdClose() {
            LogUtil.d(TAG, "Close ads success...");
            callAdEvent(16, ad);
        }

        @Override
        public void onAdError(int code, String message) {
            LogUtil.w(TAG, "Load ads failed. " + code + " " + message);
            setStatusCode(4);
            // The same SDK error counts as a show failure once show has been called, and as a load
            // failure before that.
            if (isCallShow) {
                callShowFailedEvent(2600, code + " " + message);
            } else {
                callLoadFailedEvent(1800, code + " " + message);
            }
        }
    }

}
