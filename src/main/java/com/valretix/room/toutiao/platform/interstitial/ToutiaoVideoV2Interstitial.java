/*
 * Runs the parent full-screen video flow under the channel key "Toutiao-CY_V2", but its AdSlot
 * also asks for an express view sized to the screen in dp. The landscape check here uses the
 * context as passed, not its application context. getThirdPartyName returns the parent's NAME, and
 * init renames the log tag.
 */
package com.valretix.room.toutiao.platform.interstitial;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.plugins.factory.IChannel;

/**
 * Profile: <br>
 * 带模板渲染大小的全屏视频插屏广告
 */
@IChannel(key = "Toutiao-CY_V2", type = "Interstitial")
public class ToutiaoVideoV2Interstitial extends ToutiaoVideoInterstitial {

    @Override
    public AdSlot getAdSlot(Context context) {
        // 1: 竖屏, 2: 横屏
        int videoOrientation = 1;
        if (context != null) {
            if (ScreenUtil.isLandscape(context)) {
                videoOrientation = 2;
            }
        }
        // 500x500 dp is used only when the context is null; otherwise the current screen width and
        // height in dp are used.
        float expressWidth = 500, expressHeight = 500;
        if (context != null) {
            expressWidth = ScreenUtil.getScreenWidthDP(context);
            expressHeight = ScreenUtil.getScreenHeightDP(context);
        }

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
        // TAG is set after super.init, so this class name holds in every later log.
        TAG = "ValretixAds_" + ToutiaoVideoV2Interstitial.class.getSimpleName();
    }

    @Override
    public String getThirdPartyName() {
        return NAME;
    }
}
