/*
 * Supplies a fixed description of an ad SDK integration: the SDK class names expected in the app,
 * the manifest component names it declares, resource names grouped by Android resource type, and
 * the ad formats it supports. The @Checker annotation and the IChecker interface tie it into the
 * wider checking framework. Nothing here inspects an app; every method returns constant data. Two
 * methods return null instead of an empty collection, so consumers must treat null as "no
 * entries".
 */
package com.valretix.room.mobvista.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Checker
public class MobvistaChecker implements IChecker {

    @Override
    public String getName() {
        return "Mobvista";
    }

    @Override
    public Collection<String> getClassName() {
        // Arrays.asList gives a fixed-size list, so callers can read or replace elements but
        // cannot add or remove any.
        return Arrays.asList("com.mintegral.msdk.MIntegralSDK",
                "com.mintegral.msdk.out.MIntegralSDKFactory",
                "com.mintegral.msdk.out.MTGRewardVideoHandler",
                "com.mintegral.msdk.out.RewardVideoListener",
                "com.mintegral.msdk.out.MTGInterstitialHandler",
                "com.mintegral.msdk.out.InterstitialListener",
                "com.mintegral.msdk.out.MTGBannerView",
                "com.mintegral.msdk.out.MtgNativeHandler",
                "com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler");
    }

    @Override
    public Collection<String> getAssets() {
        // No assets are listed; null is returned rather than an empty collection, and the same
        // holds for getMetaData.
        return null;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public Collection<String> getManifestDeclare() {
        // Class names of activities, services, receivers and a file provider that the SDK expects
        // to be declared in the manifest.
        return Arrays.asList("com.mintegral.msdk.base.utils.MTGFileProvider",
                "com.mintegral.msdk.activity.MTGCommonActivity",
                "com.mintegral.msdk.shell.MTGService",
                "com.mintegral.msdk.out.LoadingActivity",
                "com.mintegral.msdk.interactiveads.activity.InteractiveShowActivity",
                "com.mintegral.msdk.interstitial.view.MTGInterstitialActivity",
                "com.mintegral.msdk.reward.player.MTGRewardVideoActivity",
                "com.mintegral.msdk.click.AppReceiver",
                "com.alphab.receiver.AlphabReceiver");
    }

    @Override
    public Map<String, List<String>> getResource() {
        // A new map is built on every call, so callers may modify it without affecting later
        // calls; keys are Android resource type names and values are resource names without
        // extensions.
        Map<String, List<String>> map = new HashMap<>();
        List<String> drawable = new ArrayList<>();
        drawable.add("mintegral_native_advanced_close_icon");
        drawable.add("mintegral_cm_backward");
        drawable.add("mintegral_video_common_full_star");
        drawable.add("mintegral_interstitial_over");
        List<String> layout = new ArrayList<>();
        layout.add("mintegral_reward_endcard_native_land");
        layout.add("mintegral_playercommon_player_view");
        layout.add("mintegral_reward_activity_video_templete");
        layout.add("mintegral_interstitial_activity");
        layout.add("loading_alert");
        List<String> xml = new ArrayList<>();
        xml.add("mtg_provider_paths");
        map.put("drawable", drawable);
        map.put("layout", layout);
        map.put("xml", xml);
        return map;
    }

    @Override
    public Collection<String> getSupportType() {
        // Format labels match the type strings used in @IChannel declarations, such as "Banner" on
        // the banner adapter.
        return Arrays.asList("Banner","Video","Feed","Template","Interstitial");
    }
}
