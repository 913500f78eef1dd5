/*
 * Describes, through fixed lists, what an app must contain for the GDT integration to pass a
 * check: the ad formats it covers, the SDK classes it loads, the manifest components it needs, one
 * asset file and two resources. Each getter builds its value anew on every call, and the class
 * keeps no state.
 */
package com.valretix.room_gdt.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检测
 */
@Checker
public class GDTChecker implements IChecker {

    @Override
    public Collection<String> getSupportType() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList("Video", "Splash", "Native", "Interstitial", "NativeV2", "Template", "Banner");
    }

    @Override
    public Collection<String> getClassName() {
        return Arrays.asList("com.qq.e.ads.interstitial.InterstitialAD",
                "com.qq.e.ads.interstitial2.UnifiedInterstitialAD",
                "com.qq.e.ads.rewardvideo.RewardVideoAD",
                "com.qq.e.ads.nativ.NativeUnifiedAD",
                "com.qq.e.ads.nativ.NativeExpressAD",
                "com.qq.e.ads.nativ.NativeAD",
                "com.qq.e.ads.banner2.UnifiedBannerView");
    }

    @Override
    public Collection<String> getManifestDeclare() {
        return Arrays.asList("com.qq.e.ads.ADActivity",
                "com.qq.e.comm.DownloadService",
                "com.qq.e.ads.PortraitADActivity",
                "com.qq.e.ads.LandscapeADActivity");
    }

    @Override
    public Collection<String> getAssets() {
        return Arrays.asList("gdt_plugin/gdtadv2.jar");
    }

    @Override
    public Map<String, List<String>> getResource() {
        // A new map is built on each call, keyed by resource type, each key holding the resource
        // names expected under that type.
        Map<String, List<String>> map = new HashMap<>();

        List<String> drawable = new ArrayList<>();
        drawable.add("gdt_ic_browse");

        List<String> xml = new ArrayList<>();
        xml.add("gdt_file_path");

        map.put("drawable", drawable);
        map.put("xml", xml);
        return map;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public String getName() {
        return "GDT";
    }
}
