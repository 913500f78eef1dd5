/*
 * Turns WeChat SDK login and share results into EventBus events or toasts, then closes the
 * activity. onCreate makes the window fullscreen and creates the IWXAPI from the app id in
 * resources. onNewIntent hands each new intent to that API, which calls back onReq or onResp on
 * this activity. onResp switches first on the result code and then on the request type, and ends
 * by finishing the activity.
 */
package cn.melberex.gamekiller.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.pellanix.basecommonlib.entity.WXLoginEvent;
import com.pellanix.basecommonlib.entity.WXShareEvent;
import com.pellanix.basecommonlib.entity.WxRespEvent;
import com.torvenix.pellanix.help.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信访问处理器
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent dereferences it, so it must exist before any new intent
     * arrives.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   //全屏

        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true); //初始化sdk
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The SDK parses the intent and reports back through onReq or onResp on this activity.
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /** 处理微信登录和分享的返回结果 */
    @Override
    public void onResp(BaseResp baseResp) {
        // The outer switch picks the outcome (denied, cancelled or success) and the inner switches
        // pick login versus share; any other code goes straight to finish().
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:  //用户拒绝授权
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:   //微信登录和授权返回结果
                        // A denied login posts the same empty WXLoginEvent as a cancelled one, so
                        // listeners cannot tell the two apart.
                        EventBus.getDefault().post(new WXLoginEvent());
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:  //微信分享
                        Toast.makeText(this, "分享被拒绝", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:  //用户取消
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:   //微信登录和授权返回结果
                        EventBus.getDefault().post(new WXLoginEvent());
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:  //微信分享
                        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_OK:    // 请求成功
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:  // 微信登录
                        // Both start as null, so if the cast below fails they stay null and the
                        // state check treats the result as having no state.
                        String code = null;
                        String state = null;
                        try {
                            code = ((SendAuth.Resp) baseResp).code;
                            state = ((SendAuth.Resp) baseResp).state;
                        } catch (Exception e) {
                            finish();
                        }
                        // Only a state of exactly "none" takes the code path. For example, state
                        // "none" with code "abc" posts a WXLoginEvent carrying "abc", and state
                        // "none" with an empty code posts the codeless event. Any other state,
                        // including null or empty, sends the whole SendAuth response in a
                        // WxRespEvent instead.
                        if (!TextUtils.isEmpty(state) && state.equals("none")) {
                            if (!TextUtils.isEmpty(code)) {
                                EventBus.getDefault().post(new WXLoginEvent(code));
                            } else {
                                EventBus.getDefault().post(new WXLoginEvent());
                            }
                        } else {
                            EventBus.getDefault().post(new WxRespEvent("登录成功", (SendAuth.Resp) baseResp));
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:  //微信分享
                        // A successful share both notifies subscribers and shows a toast, while
                        // denied or cancelled shares only show a toast and post no event.
                        EventBus.getDefault().post(new WXShareEvent());
                        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Runs after every result code, handled or not, so the activity does not stay on screen.
        finish();
    }
}
