/*
 * Describes the QYS ad SDK to a packaging checker: the ad formats it serves, the SDK classes, the
 * manifest component and the resource names it needs. Each getter builds its answer from literals
 * on every call, and assets and meta-data are reported as null rather than as empty collections.
 */
package com.valretix.room_qys.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Checker
public class QYSChecker implements IChecker {

    @Override
    public Collection<String> getSupportType() {
        return Arrays.asList(
                "Splash",
                "Video",
                "Banner",
                "Interstitial",
                "Template"
        );
    }

    /**
     * These are fully qualified SDK class names, one per ad object the SDK offers, so they must
     * follow any package change in the SDK.
     */
    @Override
    public Collection<String> getClassName() {
        return Arrays.asList("com.calsator.libs.open.QYBannerAd",
                "com.calsator.libs.open.QYRewardVideoAd",
                "com.calsator.libs.open.QYSplashAd",
                "com.calsator.libs.open.QYInterstitialAd",
                "com.calsator.libs.open.QYNativeAd"
                );
    }

    /**
     * This returns null, not an empty list, so callers must check for null before iterating.
     */
    @Override
    public Collection<String> getAssets() {
        return null;
    }

    @Override
    public Collection<String> getManifestDeclare() {

        return  Arrays.asList("com.calsator.libs.provider.QSYFileProvider");
    }

    /**
     * Groups bare resource names, without extensions, by Android resource folder type, so "xml",
     * "drawable" and "layout" are the only keys.
     */
    @Override
    public Map<String, List<String>> getResource() {
        Map<String,List<String>> reMap = new HashMap<>();
        List<String> xmlList = new ArrayList<>();
        xmlList.add("qys_provider_paths");

        List<String> drawList = new ArrayList<>();
        drawList.add("qys_jz_loading");
        drawList.add("qys_video_bn");
        drawList.add("qys_jz_click_play_selector");
        drawList.add("qys_round_border");

        // Arrays.asList gives a fixed-size list, unlike the two ArrayLists above, so no more
        // layout names can be added to it after it is built.
        List<String> layoutList = Arrays.asList("qys_activity_video",
                "qys_dynamic_webview",
                "qys_splash_view",
                "qys_my_video_view",
                "qys_dialog_plugin",
                "qys_item_native_array_pic",
                "qys_banner_view");

        reMap.put("xml",xmlList);
        reMap.put("drawable",drawList);
        reMap.put("layout",layoutList);
        return reMap;
    }

    /**
     * Like getAssets, this returns null rather than an empty collection.
     */
    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public String getName() {
        return "QYS";
    }

}
