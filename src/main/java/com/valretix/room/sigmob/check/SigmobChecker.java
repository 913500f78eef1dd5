/*
 * Lists the Sigmob SDK metadata that the framework's checker looks for: supported ad types,
 * required classes, manifest entries and an xml resource. Assets and meta-data return null instead
 * of lists.
 */
package com.valretix.room.sigmob.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sigmob的元数据检查器实现类
 */
@Checker
public class SigmobChecker implements IChecker {

    @Override
    public Collection<String> getSupportType() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove types.
        return Arrays.asList(
                "Splash",
                "Video",
                "Interstitial"
        );
    }

    @Override
    public String getName() {
        return "Sigmob";
    }

    @Override
    public Collection<String> getClassName() {
        // Fully qualified class names, which the checker can look for on the classpath.
        return Arrays.asList("com.sigmob.sdk.SigmobFileProvider",
                "com.sigmob.windad.WindAds",
                "com.sigmob.windad.Splash.WindSplashAD",
                "com.sigmob.windad.rewardedVideo.WindRewardedVideoAd");
    }

    @Override
    public Collection<String> getManifestDeclare() {
        return Arrays.asList("com.sigmob.sdk.SigmobFileProvider",
                "com.sigmob.sdk.base.common.AdActivity");
    }

    @Override
    public Collection<String> getAssets() {
        return null;
    }

    @Override
    public Map<String, List<String>> getResource() {
        // Maps the resource type "xml" to the names needed; a new map is built on each call.
        Map<String, List<String>> xmlResource = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("sigmob_provider_paths");
        xmlResource.put("xml",list);
        return  xmlResource;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }
}
