/*
 * Supplies an IChecker with a display name plus the SDK class names, manifest component names and
 * resource names of the kwad SDK, while assets, metadata and supported types are returned as null
 * rather than as empty collections.
 */
package com.valretix.room_kuaishou.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Checker
public class KuaiShouCheck implements IChecker {

    @Override
    public String getName() {
        return "Kuaishou";
    }

    @Override
    public Collection<String> getClassName() {
        // Fully qualified class names; "KsFullScreenVideoAd" appears twice, so the list holds six
        // entries.
        return Arrays.asList(
                "com.kwad.sdk.api.KsAdSDK",
                "com.kwad.sdk.api.KsLoadManager",
                "com.kwad.sdk.api.KsFullScreenVideoAd",
                "com.kwad.sdk.api.KsScene",
                "com.kwad.sdk.api.KsFeedAd",
                "com.kwad.sdk.api.KsFullScreenVideoAd"
        );
    }

    @Override
    public Collection<String> getManifestDeclare() {
        // Names containing "$" are binary names of nested classes, the form a manifest entry uses
        // for inner-class components.
        return Arrays.asList(
                "com.kwad.sdk.api.proxy.app.AdWebViewActivity",
                "com.kwad.sdk.api.proxy.app.KsFullScreenVideoActivity",
                "com.kwad.sdk.api.proxy.app.KsFullScreenLandScapeVideoActivity",
                "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity",
                "com.kwad.sdk.api.proxy.app.KSRewardLandScapeVideoActivity",
                "com.kwad.sdk.api.proxy.app.FeedDownloadActivity",
                "com.kwad.sdk.api.proxy.app.BaseFragmentActivity$DeveloperConfigActivity",
                "com.kwad.sdk.api.proxy.app.DownloadService",
                "com.kwad.sdk.api.proxy.app.FileDownloadService$SeparateProcessService",
                "com.kwad.sdk.api.proxy.app.AdSdkFileProvider"
        );
    }

    @Override
    public Collection<String> getAssets() {
        // Null rather than an empty list, so any caller must handle null for this, getMetaData and
        // getSupportType.
        return null;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public Map<String, List<String>> getResource() {
        // A new map is built on each call, keyed by resource type ("drawable", "layout", "xml"),
        // each key holding the resource names expected for that type.
        Map<String, List<String>> mResource = new HashMap<>();
        List<String> drawable = new ArrayList<>();
        drawable.add("ksad_notification_progress");
        drawable.add("ksad_video_actionbar_app_progress");
        drawable.add("ksad_feed_download_progress");
        drawable.add("ksad_draw_download_progress");
        drawable.add("ksad_video_install_bg");
        List<String> layout = new ArrayList<>();
        layout.add("ksad_feed_video_palyer_controller");
        layout.add("ksad_draw_video_tailframe");
        layout.add("ksad_activity_reward_video");
        layout.add("ksad_activity_fullscreen_video");
        List<String> xml = new ArrayList<>();
        xml.add("ksad_file_paths");
        mResource.put("drawable", drawable);
        mResource.put("layout", layout);
        mResource.put("xml", xml);
        return mResource;
    }

    @Override
    public Collection<String> getSupportType() {
        return null;
    }

}
