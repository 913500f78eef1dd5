/*
 * Describes what a build must contain for the Baidu ad library to work: an SDK jar among the
 * assets, an xml resource holding its file provider paths, SDK classes that must be loadable, and
 * components that must be declared in the manifest. Supported ad formats are listed by name, and
 * metadata is not checked, so that query returns null.
 */
package com.valretix.room.baidu.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校验平台
 */
@Checker
public class BaiduChecker implements IChecker {


    @Override
    public Collection<String> getAssets() {
        return Arrays.asList("bdxadsdk.jar");
    }

    @Override
    public String getName() {
        return "Baidu";
    }

    @Override
    public Collection<String> getSupportType() {
        return Arrays.asList("Splash", "Interstitial", "Video", "Banner");
    }

    /**
     * Maps a resource type folder ("xml") to the resource names required in it, building a fresh
     * mutable map on each call.
     */
    @Override
    public Map<String, List<String>> getResource() {
        HashMap<String, List<String>> hashMap = new HashMap<>();
        List<String> values = new ArrayList<>();
        values.add("bd_provider_paths");
        hashMap.put("xml", values);
        return hashMap;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public Collection<String> getClassName() {
        return Arrays.asList("com.baidu.mobads.AdView",
                "com.baidu.mobads.InterstitialAd",
                "com.baidu.mobads.SplashAd",
                "com.baidu.mobads.rewardvideo.RewardVideoAd");
    }

    @Override
    public Collection<String> getManifestDeclare() {
        return Arrays.asList("com.baidu.mobads.openad.BdFileProvider",
                "com.baidu.mobads.AppActivity",
                "com.baidu.mobads.production.rewardvideo.MobRewardVideoActivity");
    }
}
