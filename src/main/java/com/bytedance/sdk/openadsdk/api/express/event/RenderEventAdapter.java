/*
 * Forwards render-success events, code 6100, from the proto layer to a native ad express render
 * listener, reading the view, integer width and height and an express flag from the result's value
 * set; other codes go straight to the base handler.
 */
package com.bytedance.sdk.openadsdk.api.express.event;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.api.proxy.BaseEventHandler;

public class RenderEventAdapter extends BaseEventHandler<TTNativeAd.ExpressRenderListener> {
    public RenderEventAdapter(TTNativeAd.ExpressRenderListener listener) {
        super(listener);
    }
    @Override
    public ValueSet onEvent(int code, Result result) {
        switch (code){
            case 6100:
                if(listener!=null&&result!=null){
                    ValueSet values =result.values();
                    if(values!=null){
                        View view=values.objectValue(20032,View.class);
                        // Width comes from key 20036 and height from 20035, the reverse of their
                        // numeric order; sizes here are ints, not floats.
                        int width=values.intValue(20036);
                        int height=values.intValue(20035);
                        boolean isExpress=values.booleanValue(20037);
                        listener.onRenderSuccess(view,width,height,isExpress);
                    }
                }
                break;
            default:
                break;
        }
        return super.onEvent(code, result);
    }
}
