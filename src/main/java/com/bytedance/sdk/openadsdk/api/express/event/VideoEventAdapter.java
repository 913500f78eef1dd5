/*
 * Maps video event codes 1020 to 1027 from the proto layer onto an express video ad listener,
 * covering load, error, start, pause, resume, progress, completion and retry clicks. Codes without
 * a payload need only a listener; error and progress also need a result with a value set. Every
 * code, handled or not, is then passed to the base handler and its return value returned.
 */
package com.bytedance.sdk.openadsdk.api.express.event;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.api.proxy.BaseEventHandler;

public class VideoEventAdapter extends BaseEventHandler<TTNativeExpressAd.ExpressVideoAdListener> {
    public VideoEventAdapter(TTNativeExpressAd.ExpressVideoAdListener listener) {
        super(listener);
    }


    @Override
    public ValueSet onEvent(int code, Result result) {
        switch (code){
            case 1020:
                if(listener!=null){
                    listener.onVideoLoad();
                }
                break;
            case 1021:
                if(listener!=null&&result!=null){
                    ValueSet valueSet = result.values();
                    if(valueSet!=null){
                        // The listener gets the result's own code as the error and the value under
                        // key 20050 as the extra code; with no value set, no error callback
                        // happens at all.
                        int extraCode=valueSet.intValue(20050);
                        int error=result.code();
                        listener.onVideoError(error,extraCode);
                    }
                }
                break;
            case 1022:
                if(listener!=null){
                    listener.onVideoAdStartPlay();
                }
                break;
            case 1023:
                if(listener!=null){
                    listener.onVideoAdPaused();
                }
                break;
            case 1024:
                if(listener!=null){
                    listener.onVideoAdContinuePlay();
                }
                break;
            case 1025:
                if(listener!=null&&result!=null){
                    ValueSet valueSet = result.values();
                    if(valueSet!=null){
                        // Current and total positions are longs read under keys 20052 and 20053
                        // and passed on as read.
                        long current= valueSet.longValue(20052);
                        long total =valueSet.longValue(20053);
                        listener.onProgressUpdate(current,total);
                    }
                }
                break;
            case 1026:
                if(listener!=null){
                    listener.onVideoAdComplete();
                }
                break;
            case 1027:
                if(listener!=null){
                    listener.onClickRetry();
                }
                break;
            default:
                break;
        }
        return super.onEvent(code, result);
    }
}
