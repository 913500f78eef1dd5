// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
// The base of the app's WeChat reply page (<package>.wxapi.WXEntryActivity), which the WeChat app opens after a
// login or share; the SDK's own reply handling is not rebuilt: the app's page handles WeChat's reply itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/** A plain activity that takes WeChat's requests and replies. */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
