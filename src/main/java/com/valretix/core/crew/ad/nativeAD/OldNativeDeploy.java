/*
 * Holds one Activity's native ad session: the caller's listener, the last exposed view, and every
 * block id it has asked for. Ad data requests and click, close and exposure calls go to a
 * Communication that is set later; OldNativeTheater sets itself in onPreload. Until then,
 * getNativeAdBean returns null and the callbacks only log an error. Config-load and show errors
 * that arrive through onReceiveEvent reach the listener as load failures. release hands all
 * collected block ids to the director in one call.
 */
package com.valretix.core.crew.ad.nativeAD;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.valretix.ValretixNativeAd;
import com.valretix.adutil.parser.NativeAdBeanPro;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.crew.Deploy;
import com.valretix.core.crew.bean.Result;

import java.util.HashSet;
import java.util.Map;

/**
 * 条目广告（老的）
 */

public class OldNativeDeploy extends Deploy<Activity> {

    public ValretixNativeAd.NativeAdListener mListener;

    /**
     * Stays null until setCommunication runs, and every forwarding method checks it first.
     */
    public Communication mCommunication;

    /**
     * Holds the view last passed to onAdExposure; OldNativeTheater.onShow reads it through
     * getView.
     */
    public View mView;

    /**
     * A set, so a block id requested many times is stored once; release passes the whole set to
     * destroyDeploy.
     */
    public HashSet<String> blockIDs = new HashSet<>();

    public OldNativeDeploy(int uniqueKey, Activity context, ValretixNativeAd.NativeAdListener listener) {
        super(uniqueKey, context);
        mListener = listener;
        // Registers this instance through setShareDeploy on the inherited mDirect as soon as it is
        // built.
        mDirect.setShareDeploy(this);
    }

    public ValretixNativeAd.NativeAdListener getListener() {
        return mListener;
    }

    public NativeAdBeanPro getNativeAdBean(String blockId) {
        // The id is recorded before the null check, so a request made before any Communication is
        // set is still covered by release.
        blockIDs.add(blockId);
        if (mCommunication != null) {
            // May still return null when the theater reports the block as not ready.
            return mCommunication.getNativeAdBean(blockId);
        }
        return null;
    }

    public View getView() {
        return mView;
    }

    /**
     * The map is passed on unchanged; this overload and the one below differ only in which
     * platform click method the theater ends up calling.
     */
    public void onAdClick(View view, Map<String, Float> map, NativeAdBeanPro nativeAdBean) {
        if (mCommunication != null) {
            LogUtil.d(TAG,String.format("Click method is called, native ad block id is %s.",nativeAdBean.ourBlockId));
            mCommunication.onAdClick(view,map,nativeAdBean);
        }else {
            Log.e("tag_valretix","Click method called failed, native ad block id is" + nativeAdBean.ourBlockId);
        }
    }

    public void onAdClick(View view, NativeAdBeanPro nativeAdBean) {
        if (mCommunication != null) {
            LogUtil.d(TAG,String.format("Click method is called, native ad block id is %s.",nativeAdBean.ourBlockId));
            mCommunication.onAdClick(view, nativeAdBean);
        }else {
            Log.e("tag_valretix","Click method called failed, native ad block id is" + nativeAdBean.ourBlockId);
        }
    }

    public void onAdClose(View view, NativeAdBeanPro nativeAdBeanPro) {
        if (mCommunication != null) {
            LogUtil.d(TAG,String.format("Close method is called, native ad block id is %s.",nativeAdBeanPro.ourBlockId));
            mCommunication.onAdClose(view , nativeAdBeanPro);
        }else {
            Log.e("tag_valretix","Close method called failed, native ad block id is" + nativeAdBeanPro.ourBlockId);
        }
    }

    public void onAdExposure(View view, NativeAdBeanPro nativeAdBeanPro) {
        // The view is stored even when no Communication is set, so a later show can still use it.
        mView = view;
        if (mCommunication != null) {
            LogUtil.d(TAG,String.format("Show method is called, native ad block id is %s.",nativeAdBeanPro.ourBlockId));
            mCommunication.onAdExposure(view, nativeAdBeanPro);
        }else {
            Log.e("tag_valretix","Show method called failed, native ad block id is" + nativeAdBeanPro.ourBlockId);
        }
    }

    /**
     * Both handled events become onAdLoadFailed, carrying the result's block id, code and message;
     * any other event is ignored.
     */
    @Override
    public void onReceiveEvent(int what,Result result) {
        switch (what) {
            case EVENT_LOAD_CONFIG_FAILED:
                if (mListener != null) {
                    mListener.onAdLoadFailed(result.getBlockID(),result.getCode(), result.getMsg());
                }
                break;
            case EVENT_UNKNOWN_SHOW_ERROR:
                if (mListener != null) {
                    mListener.onAdLoadFailed(result.getBlockID(),result.getCode(), result.getMsg());
                }
                break;
        }
    }

    public void setCommunication(Communication communication) {
        mCommunication = communication;
    }

    @Override
    public void release() {
        mDirect.destroyDeploy(this,blockIDs);
    }

    /**
     * Implemented by OldNativeTheater; every method except getNativeAdBean looks its platform up
     * by the bean's ourBlockId.
     */
    public interface Communication {

        void onAdClick(View view, Map<String, Float> map, NativeAdBeanPro nativeAdBean);

        void onAdClose(View view , NativeAdBeanPro nativeAdBeanPro);

        void onAdExposure(View view, NativeAdBeanPro nativeAdBeanPro);

        void onAdClick(View view, NativeAdBeanPro nativeAdBean);

        NativeAdBeanPro getNativeAdBean(String blockID);
    }

}
