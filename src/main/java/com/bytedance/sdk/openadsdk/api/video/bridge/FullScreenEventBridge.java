/*
 * Receives full-screen video ad events through the generic Bridge call interface and turns codes 1
 * to 5 into show, bar click, close, completion and skip callbacks on the stored listener. The
 * value set is passed to each handler, but none of them reads it, and unknown codes are ignored.
 */
package com.bytedance.sdk.openadsdk.api.video.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenEventBridge implements Bridge {
    /**
     * Public and not final, so it can be replaced after construction; each handler skips its
     * callback while it is null.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;
    public FullScreenEventBridge(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener){
        this.listener=listener;
    }
    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> otherType) {
        switch (code){
            case 1:
                fullScreenShow(valueSet);
                break;
            case 2:
                fullScreenBarClick(valueSet);
                break;
            case 3:
                fullScreenClose(valueSet);
                break;
            case 4:
                fullScreenComplete(valueSet);
                break;
            case 5:
                fullScreenSkipped(valueSet);
                break;
        }
        return null;
    }
    public void fullScreenBarClick(ValueSet valueSet) {
        if(listener!=null){
            listener.onAdVideoBarClick();
        }
    }
    public void fullScreenClose(ValueSet valueSet) {
        if(listener!=null){
            listener.onAdClose();
        }
    }
    public void fullScreenSkipped(ValueSet valueSet) {
        if(listener!=null){
            listener.onSkippedVideo();
        }
    }
    public void fullScreenComplete(ValueSet valueSet) {
        if(listener!=null){
            listener.onVideoComplete();
        }
    }
    public void fullScreenShow(ValueSet valueSet) {
        if(listener!=null){
            listener.onAdShow();
        }
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
