/*
 * Initializes the Mintegral SDK for MTGSplash and MintegralVideo, which return it from
 * getPlatformSDKManager. realInit posts work to mMainHandler that builds a configuration map from
 * mAppSecret (first argument) and the given appKey. It then initializes the SDK with mContext and
 * relays the SDK's init status to the InitCallback. getChecker supplies a MobvistaChecker, and
 * getSDKController returns null.
 */
package com.valretix.room.mobvista.platform.thirdparty;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.SDKInitStatusListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.check.IChecker;
import com.valretix.core.tsdk.BasePlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.room.mobvista.check.MobvistaChecker;

import java.util.Map;

public class MTGSDKManager extends BasePlatformSDKManager {
    @Override
    public IChecker getChecker() {
        return new MobvistaChecker();
    }

    @Override
    public void realInit(final String appKey, final InitCallback callback) {

        // The try covers only the posting; anything thrown later inside run happens on the main
        // thread outside it. A posting failure reports 6700 with the exception message.
        try {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("ValretixAds_" + MTGSDKManager.class.getSimpleName(), "realInit");

                    MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
                    Map<String, String> maps = mIntegralSDK.getMTGConfigurationMap(mAppSecret, appKey);
                    mIntegralSDK.init(maps, mContext, new SDKInitStatusListener() {
                        @Override
                        public void onInitSuccess() {
                            // Delivered asynchronously after the SDK finishes init, not before
                            // realInit returns.
                            callback.onSuccess();
                        }

                        @Override
                        public void onInitFail() {
                            // The SDK gives no failure detail, so a fixed code and message are
                            // reported.
                            callback.onError(6003, "unknown error");
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(6700, e.getMessage());
            }
        }
    }

    @Override
    public Object getSDKController() {
        return null;
    }
}
