/*
 * Validates native ad request parameters and obtains an NAI delegate from the ad manager, which
 * does the actual fetch. The constructor checks activity, params and listener, then reads the app
 * key, block id and ad type; type 11 also needs a sub-type of 51, 52 or 53. Any failed check logs
 * and returns, leaving isInitialized false. loadAd then either calls fetchAd on the delegate or,
 * when not initialised, posts error 4011 to the listener on the main thread.
 */
package com.valretix.room.valretix.platform.natived;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valretix.adx.comm.pi.NAI;
import com.valretix.commom.utils.LogUtil;
import com.valretix.room.valretix.platform.MGADManager;

import java.util.Map;

public final class NativeAd {
    public NAI nai;
    public AdLoadListener mLoadListener;
    public boolean isInitialized;

    public NativeAd(Activity activity, Map<String, Object> params, AdLoadListener listener) {
        // Returns before mLoadListener is stored, so after this branch loadAd has no listener to
        // report to.
        if (activity == null || params == null || listener == null) {
            LogUtil.e(String.format("NativeAd Constructor params error, activity=%s, params=%s, listener=%s", activity, params, listener));
            return;
        }
        mLoadListener = listener;
        String appKey = (String) params.get("param_app_key");
        String blockId = (String) params.get("param_block_id");
        // param_ad_type must be present as an Integer. Otherwise type is -1 and is rejected below.
        int type = params.get("param_ad_type") instanceof Integer ? (int) params.get("param_ad_type") : -1;

        // && binds tighter than ||, so this reads: type not in {5, 10, 11}, or appKey empty, or
        // blockId empty; e.g. type 10 with an empty blockId is rejected.
        if (type != 5
                && type != 10
                && type != 11
                || TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(blockId)) {
            LogUtil.e(String.format("NativeAd Constructor params error, appKey=%s, adType=%s, blockId=%s", appKey, type, blockId));
            return;
        }

        if (type == 11) {
            // Only reached for type 11; the entry is unboxed directly, so it must be present as an
            // Integer.
            int subType = (int) params.get("param_ad_sub_type");
            if (subType != 51
                    && subType != 52
                    && subType != 53) {
                LogUtil.e(String.format("NativeAd Constructor params error, adSubType=%s", subType));
                return;
            }
        }
        // Set before the delegate lookup. A null delegate resets it, so loadAd reports the failure
        // through the listener.
        isInitialized = true;

        // The delegate gets this object, the activity, the whole params map and the same listener,
        // so results reach the listener from the delegate rather than through this class.
        nai = MGADManager.getInstance().getNativeAdDelegate(this, activity, params, listener);
        if (nai == null) {
            LogUtil.e("NativeAd plugins load error!");
            isInitialized = false;
        }
    }

    public void loadAd() {
        if (isInitialized) {
            if (nai != null) {
                // Repeated calls go to the same delegate, and NativeAdImpl merges calls made while
                // a load is running.
                nai.fetchAd();
            } else {
                LogUtil.e("NativeAd init error, see more logs");
            }
        } else {
            LogUtil.e("NativeAd init Params or Activity error, see more logs while new NativeAd.");
            if (mLoadListener != null) {
                // Posted rather than called directly, so the failure arrives on the main thread
                // after loadAd has returned, even when loadAd runs on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadListener.onAdLoadFailed(4011, "params for request invalid");
                    }
                });
            }
        }
    }
}
