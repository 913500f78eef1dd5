// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games and
// loads the app's proxies), which no registry serves: it runs no mini game.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;

import java.util.Map;

/** The app's ads for mini games: the host asks it for banner and reward video views. */
public abstract class AdProxy {
    /** Key of the ad type in the ext bundle of a create call. */
    public static final String KEY_AD_TYPE = "key_ad_type";

    public abstract AbsBannerAdView createBannerAdView(Activity activity, String appId, String subPosId, int width,
            int height, IBannerAdListener listener, Bundle ext, IMiniAppContext miniAppContext);

    public abstract AbsRewardVideoAdView createRewardVideoAdView(Context context, String appId, String subPosId,
            IRewardVideoAdListener listener, Bundle ext);

    public abstract void destroy(Activity activity);

    public abstract boolean adExposure(Context context, String appId, String posId);

    public abstract boolean adClick(Context context, String appId, String posId);

    public abstract static class AbsBannerAdView {
        public abstract void destroy(Context context);

        public abstract View getView();

        public abstract void loadAD();
    }

    public abstract static class AbsRewardVideoAdView {
        public abstract void loadAD(Context context);

        public abstract void showAD(Context context, String showCompId);
    }

    public interface IBannerAdListener {
        void onNoAD(int errCode, String errMsg);

        void onADReceive();

        void onADExposure();

        void onADClosed();

        void onADClicked();

        void onADLeftApplication();
    }

    public interface IRewardVideoAdListener {
        void onADLoad();

        void onVideoCached();

        void onADShow();

        void onADExpose();

        void onReward(Map<String, Object> map);

        void onADClick();

        void onVideoComplete();

        void onADClose(String showCompId);

        void onError(int errCode, String errMsg);
    }
}
