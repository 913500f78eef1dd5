package com.valretix.room.toutiao.platform.interstitial;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.plugins.factory.IChannel;

/**
 * Profile: <br>
 * 带模板渲染大小的插屏广告
 */
@IChannel(key = "Toutiao_CY_V2", type = "Interstitial")
public class Toutiao_CY_V2Interstitial extends Toutiao_CYInterstitial {

    @Override
    public AdSlot getAdSlot(Context context) {
        // 1: 竖屏, 2: 横屏
        int videoOrientation = 1;
        if (context != null) {
            if (ScreenUtil.isLandscape(context.getApplicationContext())) {
                videoOrientation = 2;
            }
        }
        // The express view size falls back to 500x500 dp only for a null context; otherwise it
        // takes the screen size in dp.
        float expressWidth = 500, expressHeight = 500;
        if (context != null) {
            expressWidth = ScreenUtil.getScreenWidthDP(context);
            expressHeight = ScreenUtil.getScreenHeightDP(context);
        }

        // Same as the parent slot, with the express view size added; orientation is checked
        // through the application context, as in ToutiaoVideoInterstitial.
        return new AdSlot.Builder()
                .setCodeId(mThirdPartyBlockId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setOrientation(videoOrientation)
                .build();
    }

    @Override
    public void init(String mediaId, String mediaKey, String mediaBlockId, String thirdPartyId, int index, boolean isLocalMore,
                     boolean isDebugMode) {
        super.init(mediaId, mediaKey, mediaBlockId, thirdPartyId, index, isLocalMore, isDebugMode);
        // TAG is set after super.init, replacing the Toutiao_CYInterstitial tag that the parent
        // just set.
        TAG = "ValretixAds_" + Toutiao_CY_V2Interstitial.class.getSimpleName();
    }

    /**
     * This inherits from Toutiao_CYInterstitial, so it reports the same "Toutiao_CY" name even
     * though its channel key differs.
     */
    @Override
    public String getThirdPartyName() {
        return "Toutiao_CY";
    }
}
