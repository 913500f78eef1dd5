/*
 * Base for internal ad types that holds the media block ID, the callback and a weak reference to
 * the activity, and sends request, cache and show events to ReportHelper. The constructor asks the
 * subclass for its ad type once, and report() uses that stored value to pick the ReportHelper
 * method for each event.
 */
package com.valretix.openapi.base;

import android.app.Activity;

import com.valretix.adutil.network.ReportHelper;

import java.lang.ref.WeakReference;

/**
 * @desc: 内部使用的广告类的基类
 */
public abstract class BaseAd<Callback> implements MGNormalAd{
    
    
    /**
     * Held weakly so an ad object does not keep a finished activity alive; get() may return null
     * once the activity is collected.
     */
    protected WeakReference<Activity> mActivity;
    protected String mMediaBlockId = "";
    protected Callback mCallback;
    protected boolean alreadyCallLoad;
    protected int adType;
    
    protected BaseAd(Activity activity,String mediaBlockId,Callback callback){
        this.mActivity = new WeakReference<>(activity);
        this.mMediaBlockId = mediaBlockId;
        this.mCallback = callback;
        // getAdType() runs here, before the subclass's own field initializers, so an override must
        // return its value without reading subclass fields.
        this.adType = getAdType();
    }
    
    /**
     * 取媒体广告位ID
     *
     * @return blockId
     */
    @Override
    public String getBlockId() {
        return mMediaBlockId;
    }
    
    protected void reportMediaRequest(){
        report("62");
    }

    protected void reportMediaCache(){
        report("63");
    }

    protected void reportMediaShow(){
        report("64");
    }
    
    private void report(String eventType){
        ReportHelper.Builder builder = new ReportHelper.Builder().setBlockId(mMediaBlockId).setEventType(eventType);
        // 按广告类型分发上报
        switch (adType){
            case 1:
                ReportHelper.getInstance().reportVideo(builder);
                break;
            case 2:
                ReportHelper.getInstance().reportInterstitial(builder);
                break;
            case 4:
                ReportHelper.getInstance().reportSplash(builder);
                break;
            case 7:
                ReportHelper.getInstance().reportBanner(builder);
                break;
            case 8:
                ReportHelper.getInstance().reportFeedAd(builder);
                break;
            case 10:
                ReportHelper.getInstance().reportFixedNative(builder);
                break;
            case 11:
                ReportHelper.getInstance().reportExpressNative(builder);
                break;
        }
    }
    
    protected abstract int getAdType();

}
