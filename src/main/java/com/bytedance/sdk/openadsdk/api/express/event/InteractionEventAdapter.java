/*
 * Translates numbered events from the SDK's proto layer into calls on an express ad interaction
 * listener: codes 1006 and 1007 report render success or failure, 1008 a show and 1009 a click.
 * Each case pulls the view and any size or type from the result's value set by numeric keys. Every
 * code is then passed to the base handler, whose return value is returned unchanged.
 */
package com.bytedance.sdk.openadsdk.api.express.event;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.api.proxy.BaseEventHandler;

public class InteractionEventAdapter extends BaseEventHandler<TTNativeExpressAd.ExpressAdInteractionListener> {
    public InteractionEventAdapter(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int code, Result result) {
        // Each case fires only when the listener, the result and its value set are all present; if
        // any is null the event is dropped with no callback, and unknown codes reach only the base
        // handler.
        switch (code){
            case 1006:
                if(listener!=null&&result!=null){
                    ValueSet values =result.values();
                    if(values!=null){
                        View view =values.objectValue(20032,View.class);
                        float w=values.floatValue(20008);
                        float h=values.floatValue(20009);
                        listener.onRenderSuccess(view,w,h);
                    }
                }
                break;
            case 1007:
                if(listener!=null&&result!=null){
                    ValueSet values =result.values();
                    if(values!=null){
                        View view =values.objectValue(20032,View.class);
                        // The failure message and code come from the result itself, not from the
                        // value set.
                        listener.onRenderFail(view,result.message(),result.code());
                    }
                }
                break;
            case 1009:
                if(listener!=null&&result!=null){
                    ValueSet values =result.values();
                    if(values!=null){
                        View view =values.objectValue(20032,View.class);
                        int type=values.intValue(20007);
                        listener.onAdClicked(view,type);
                    }
                }
                break;
            case 1008:
                if(listener!=null&&result!=null){
                    ValueSet values =result.values();
                    if(values!=null){
                        View view =values.objectValue(20032,View.class);
                        int type=values.intValue(20007);
                        listener.onAdShow(view,type);
                    }
                }
                break;
            default:
                break;
        }
        return super.onEvent(code, result);
    }
}
