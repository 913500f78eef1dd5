/*
 * Wraps a remote Bridge handle as a CSJSplashAd so the app can show and query a splash ad through
 * the ordinary splash interface. Each display or view request becomes a bridge.call with a numeric
 * code, usually carrying this adapter under key 8304 so the other side can reach back into it.
 * Events coming back arrive through this class's own call method and are routed by type code to
 * whichever of the three stored listeners was set. A listener must be set before its events
 * arrive, because events with no listener are dropped. With a null bridge, show methods do nothing
 * and view getters return null.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

import java.util.HashMap;
import java.util.Map;

public class MediationSplashAdAdapter implements Bridge, CSJSplashAd {

    /**
     * The remote side that does the real rendering. It may be null, so every outbound method
     * checks it before calling.
     */
    public Bridge bridge;
    /**
     * Written by its setter and read only by call. While it is null, show, click and close events
     * are ignored.
     */
    public CSJSplashAd.SplashAdListener splashAdListener;
    public CSJSplashAd.SplashCardListener splashCardListener;
    public CSJSplashAd.SplashClickEyeListener splashClickEyeListener;

    public MediationSplashAdAdapter(Bridge bridge) {
        this.bridge = bridge;
    }


    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        Log.i("TTMediationSDK", "MediationSplashAdAdapter showSplashView");
        if (this.bridge != null) {
            // Passing this adapter under 8304 lets the other side send events back to it; the host
            // container goes under 20060.
            ValueSet valueSet = MediationValueSetBuilder.create().add(8304, this).add(20060, container).build();
            this.bridge.call(6152, valueSet, Void.class);
        }
    }

    @Override
    public void setSplashAdListener(SplashAdListener adListener) {
        this.splashAdListener = adListener;
    }

    @Override
    public void hideSkipButton() {

    }

    @Override
    public void setSplashCardListener(SplashCardListener listener) {
        this.splashCardListener = listener;
    }

    @Override
    public View getSplashCardView() {
        Log.i("TTMediationSDK", "MediationSplashAdAdapter getSplashCardView");
        if (this.bridge != null) {
            ValueSet valueSet = MediationValueSetBuilder.create().add(8304, this).build();
            // Returns whatever view the bridge yields for code 6142. The result can be null even
            // when the bridge is present.
            return this.bridge.call(6142, valueSet, View.class);
        }
        return null;
    }

    @Override
    public void showSplashCardView(ViewGroup container, Activity activity) {
        Log.i("TTMediationSDK", "MediationSplashAdAdapter showSplashCardView");
        if (this.bridge != null) {
            // Same keys as showSplashView, plus the activity under 20033.
            ValueSet valueSet = MediationValueSetBuilder.create().add(8304, this).add(20060, container).add(20033, activity).build();
            this.bridge.call(6154, valueSet, Void.class);
        }
    }

    @Override
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {

        this.splashClickEyeListener = listener;
    }

    @Override
    public View getSplashClickEyeView() {
        Log.i("TTMediationSDK", "MediationSplashAdAdapter getSplashClickEyeView");
        if (this.bridge != null) {
            ValueSet valueSet = MediationValueSetBuilder.create().add(8304, this).build();
            return this.bridge.call(6141, valueSet, View.class);
        }
        return null;
    }

    @Override
    public View getSplashView() {
        Log.i("TTMediationSDK", "MediationSplashAdAdapter getSplashView");
        if (this.bridge != null) {
            ValueSet valueSet = MediationValueSetBuilder.create().add(8304, this).build();
            return this.bridge.call(6140, valueSet, View.class);
        }
        return null;
    }

    @Override
    public void showSplashClickEyeView(ViewGroup container) {
        Log.i("TTMediationSDK", "MediationSplashAdAdapter showSplashClickEyeView");
        if (this.bridge != null) {
            ValueSet valueSet = MediationValueSetBuilder.create().add(8304, this).add(20060, container).build();
            this.bridge.call(6153, valueSet, Void.class);
        }
    }

    @Override
    public int[] getSplashClickEyeSizeToDp() {
        if (this.bridge != null) {
            // No arguments are sent. A null reply becomes an empty array, so callers can test the
            // length instead of checking for null.
            int[] sizes = this.bridge.call(6145, null, int[].class);
            if (sizes == null) {
                sizes = new int[0];
            }
            return sizes;

        }
        return new int[0];
    }

    @Override
    public void startClickEye() {
        if (this.bridge != null) {
            this.bridge.call(6149, null, Void.class);
        }
    }

    @Override
    public MediationSplashManager getMediationManager() {
        // Each call creates a new manager, and its constructor hands itself to the bridge, so
        // calling this twice registers two managers on the same bridge.
        return new MediationSplashManagerImpl(this.bridge);
    }


    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {

    }


    @Override
    public ValueSet values() {
        return null;
    }


    @Override
    public void win(Double bidPrice) {

    }

    @Override
    public void setPrice(Double price) {

    }

    @Override
    public void loss(Double winnerPrice, String lossReason, String adnName) {

    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        if (type == 1009) {
            if (this.splashAdListener != null) {
                this.splashAdListener.onSplashAdClick(this);
            }
        } else if (type == 1008) {
            if (this.splashAdListener != null) {
                this.splashAdListener.onSplashAdShow(this);
            }
        } else if (type == 1011) {
            if (this.splashAdListener != null) {
                this.splashAdListener.onSplashAdClose(this, 2);
            }
        } else if (type == 1019) {
            if (this.splashAdListener != null) {
                this.splashAdListener.onSplashAdClose(this, 1);
            }
        }else if(type ==1051){
            if (this.splashClickEyeListener != null) {
                this.splashClickEyeListener.onSplashClickEyeReadyToShow(this);
            }
        }
        else if(type ==1052){
            if (this.splashClickEyeListener != null) {
                this.splashClickEyeListener.onSplashClickEyeClose();
            }
        }
        else if(type ==1072){
            if (this.splashCardListener!= null) {
                this.splashCardListener.onSplashCardClose();
            }
        }
        else if(type ==1071){
            if (this.splashCardListener!= null) {
                this.splashCardListener.onSplashCardReadyToShow(this);
            }
        }
        else if(type ==1075){
            if (this.splashCardListener!= null) {
                this.splashCardListener.onSplashCardClick();
            }
        }
        else if(type ==1076){
            if(this.splashClickEyeListener!=null){
                this.splashClickEyeListener.onSplashClickEyeClick();
            }
        }else if(type ==1017){
            // not forwarded to the listener
        }
        else if(type ==1073){
            // not forwarded to the listener
        }
        else if(type ==1074){
            // not forwarded to the listener
        }

        // Callers must not expect a value of returnType back from this adapter.
        return null;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Log.i("TTMediationSDK", "MediationSplashAdAdapter getMediaExtraInfo");
        if (bridge != null) {
            // The bridge's reply is returned as is and may be null. Only the no-bridge case yields
            // an empty HashMap.
            return bridge.call(8239, null, Map.class);
        }
        return new HashMap<>();
    }
}
