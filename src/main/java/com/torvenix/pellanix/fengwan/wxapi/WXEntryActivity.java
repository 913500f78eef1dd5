/*
 * Receives WeChat SDK callbacks for login and share, turns each outcome into an EventBus event or
 * a toast, and then closes itself. onCreate builds the IWXAPI handle. onNewIntent passes each new
 * intent to that handle with this activity as the handler, and the SDK then calls onResp with the
 * result. Success, cancel and denial of a login are all posted as events. For a share, only
 * success posts an event, while cancel and denial just show a toast.
 */
package com.torvenix.pellanix.fengwan.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.pellanix.basecommonlib.entity.WXLoginEvent;
import com.pellanix.basecommonlib.entity.WXShareEvent;
import com.pellanix.basecommonlib.entity.WxRespEvent;
import com.torvenix.pellanix.help.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 微信通知
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    /**
     * onResp compares resp.getType() against these two values, and any other type falls through
     * every inner switch and only finishes.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The third argument asks the SDK to check the app signature, and the app id is read from
        // a string resource.
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest callback intent before the SDK reads
        // it.
        setIntent(intent);
        // handleIntent dispatches the intent's payload to onReq or onResp on this activity.
        iwxapi.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat starts are ignored, and only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Branches first on errCode and then on response type. Error codes other than the three listed
     * do nothing except reach finish(), which runs on every path, so the activity closes after one
     * response whichever branch ran.
     */
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:

                        // code and state start as null. If reading them throws, finish() is
                        // requested, but execution still goes on to the checks below with whatever
                        // was read.
                        String code = null;
                        String state = null;
                        try {
                            code = ((SendAuth.Resp) resp).code;
                            state = ((SendAuth.Resp) resp).state;
                        } catch (Exception e) {
                            finish();
                        }
                        // The isEmpty test runs first so that a null state never reaches equals.
                        // When the state is exactly none, a non-empty code posts WXLoginEvent with
                        // that code and an empty code posts the no-argument WXLoginEvent. Any
                        // other state posts a WxRespEvent that carries the whole response.
                        if (!TextUtils.isEmpty(state) && state.equals("none")) {
                            if (!TextUtils.isEmpty(code)) {
                                //登录回调
                                EventBus.getDefault().post(new WXLoginEvent(code));
                            } else {
                                EventBus.getDefault().post(new WXLoginEvent());
                            }
                        } else {
                            EventBus.getDefault().post(new WxRespEvent("登录成功", (SendAuth.Resp) resp));
                        }

                        break;
                    case RETURN_MSG_TYPE_SHARE: {
                        // A successful share is the only share outcome that posts an event, and it
                        // also shows a toast.
                        EventBus.getDefault().post(new WXShareEvent());
                        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                break;
            // A cancelled or denied login posts the same no-argument WXLoginEvent as a successful
            // login without a code, so listeners cannot tell these cases apart by the event alone.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN: {
                        EventBus.getDefault().post(new WXLoginEvent());
                    }
                    break;
                    case RETURN_MSG_TYPE_SHARE: {
                        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN: {
                        EventBus.getDefault().post(new WXLoginEvent());
                    }
                    break;
                    case RETURN_MSG_TYPE_SHARE: {
                        Toast.makeText(this, "分享被拒绝", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                break;
            default:
                break;
        }
        finish();
    }
}
