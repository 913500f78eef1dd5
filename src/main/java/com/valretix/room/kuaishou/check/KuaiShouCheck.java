/*
 * Declares what must be found in an app for this ad SDK to count as integrated: component names
 * for the manifest, SDK class names, and resource names grouped by resource type. Every list is
 * fixed in code, and nothing is read from the app being checked. The class implements IChecker and
 * carries the @Checker annotation, and getName supplies its display name.
 */
package com.valretix.room.kuaishou.check;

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
    public Collection<String> getSupportType() {
        return null;
    }

    @Override
    public String getName() {
        return "Kuaishou";
    }

    @Override
    public Collection<String> getManifestDeclare() {
        // Entries are fully qualified component names, and a "$" entry names a nested class in
        // Java binary-name form, so DownloadService and FileDownloadService$SeparateProcessService
        // are matched as written.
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
    public Collection<String> getClassName() {
        // Expected SDK classes, given as fully qualified names from the com.kwad.sdk.api package
        // that the feed adapter imports.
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
    public Collection<String> getAssets() {
        return null;
    }

    @Override
    public Map<String, List<String>> getResource() {
        // Builds a new map on every call, so callers may change it freely; keys are Android
        // resource type folder names and values are entry names without extension.
        Map<String, List<String>> resource = new HashMap<>();
        List<String> drawable = new ArrayList<>();
        List<String> layout = new ArrayList<>();
        List<String> xml = new ArrayList<>();
        //drawable
        drawable.add("ksad_notification_progress");
        drawable.add("ksad_video_actionbar_app_progress");
        drawable.add("ksad_feed_download_progress");
        drawable.add("ksad_draw_download_progress");
        drawable.add("ksad_video_install_bg");
        //layout
        layout.add("ksad_feed_video_palyer_controller");
        layout.add("ksad_draw_video_tailframe");
        layout.add("ksad_activity_reward_video");
        layout.add("ksad_activity_fullscreen_video");
        //xml
        xml.add("ksad_file_paths");

        // Exactly three keys are filled ("drawable", "layout", "xml"); any other type has no
        // entry, so a lookup for it gives null.
        resource.put("drawable", drawable);
        resource.put("layout", layout);
        resource.put("xml", xml);
        return resource;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }
}
