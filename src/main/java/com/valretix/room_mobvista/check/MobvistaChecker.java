/*
 * Supplies the fixed lists that an IChecker exposes for the "Mobvista" channel: the ad formats it
 * supports, the SDK class names, the manifest component names, and the drawable and layout
 * resource names. Each getter builds and returns its own collection on every call and shares no
 * state, so the calls can come in any order. getAssets and getMetaData return null instead of a
 * collection.
 */
package com.valretix.room_mobvista.check;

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
    public Collection<String> getSupportType() {
        // Arrays.asList returns a fixed-size list, so a caller can replace elements but adding or
        // removing throws UnsupportedOperationException.
        return Arrays.asList("Banner", "Video",
                "Feed", "Template", "Interstitial");
    }

    @Override
    public Collection<String> getClassName() {
        return Arrays.asList("com.mintegral.msdk.MIntegralSDK", "com.mintegral.msdk.out.MIntegralSDKFactory",
                "com.mintegral.msdk.out.MTGRewardVideoHandler", "com.mintegral.msdk.out.RewardVideoListener",
                "com.mintegral.msdk.out.MTGInterstitialHandler",
                "com.mintegral.msdk.out.InterstitialListener", "com.mintegral.msdk.out.MTGBannerView",
                "com.mintegral.msdk.out.MtgNativeHandler",
                "com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler");
    }

    @Override
    public Collection<String> getManifestDeclare() {
        return Arrays.asList("com.mintegral.msdk.activity.MTGCommonActivity",
                "com.mintegral.msdk.shell.MTGService");
    }

    @Override
    public Map<String, List<String>> getResource() {
        // Keys are resource type names and each maps to the resource names of that type. A new
        // HashMap is built on every call, so a caller can change it freely.
        HashMap<String, List<String>> resource = new HashMap<>();

        List<String> drawable = new ArrayList<>();
        drawable.add("mintegral_reward_end_shape_oval");
        drawable.add("mintegral_cm_backward");
        drawable.add("mintegral_video_common_full_star");
        drawable.add("mintegral_interstitial_over");

        List<String> layout = new ArrayList<>();
        layout.add("loading_alert");
        layout.add("mintegral_playercommon_player_view");
        layout.add("mintegral_reward_activity_video_templete");
        layout.add("mintegral_interstitial_activity");
        // "loading_alert" is added at both index 0 and index 4, so the layout list has five
        // entries but only four distinct names.
        layout.add("loading_alert");
        resource.put("drawable", drawable);
        resource.put("layout", layout);

        return resource;
    }

    @Override
    public Collection<String> getAssets() {
        // No asset names are declared, and null is returned rather than an empty collection, the
        // same as in getMetaData.
        return null;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public String getName() {
        // The same channel key appears in the banner adapter's @IChannel annotation and in its
        // getDspName.
        return "Mobvista";
    }
}
