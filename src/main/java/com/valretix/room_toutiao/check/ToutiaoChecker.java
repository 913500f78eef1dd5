/*
 * Describes what an app build must contain for the Toutiao ad platform to count as integrated. It
 * lists the ad types served, the SDK classes to look for, resource names grouped by resource type,
 * and the manifest components the SDK needs. Each getter builds its fixed list on every call. The
 * metadata and asset getters return null rather than an empty collection.
 */
package com.valretix.room_toutiao.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TT平台接入检测
 */
@Checker
public class ToutiaoChecker implements IChecker {
    @Override
    public String getName() {
        return "Toutiao";
    }

    @Override
    public Collection<String> getSupportType() {
        // Ad type names this platform covers; the list includes both the express ("NativeV2",
        // "Template") and classic format names.
        return Arrays.asList("Interstitial",
                "Splash",
                "Video",
                "Native",
                "Banner",
                "Feed",
                "NativeV2",
                "Template");
    }

    @Override
    public Collection<String> getClassName() {
        // Fully qualified class names whose presence marks the SDK and its GIF view dependency as
        // bundled.
        return Arrays.asList(
                "com.bytedance.sdk.openadsdk.TTAdManager",
                "com.bytedance.sdk.openadsdk.TTNativeExpressAd",
                "pl.droidsonroids.gif.GifImageView"
        );
    }

    @Override
    public Map<String, List<String>> getResource() {
        // Map from Android resource type ("drawable", "layout", "color", "xml", "string") to
        // resource names that the SDK packages ship; each key holds at least one name.
        Map<String, List<String>> resource = new HashMap<>();
        List<String> drawable = Arrays.asList(
                "appdownloader_action_bg",
                "tt_detail_video_btn_bg",
                "tt_video_traffic_continue_play_bg");
        List<String> layout = Arrays.asList(
                "appdownloader_notification_layout",
                "tt_activity_rewardvideo",
                "tt_video_traffic_tips_layout"
        );
        List<String> xml = Arrays.asList(
                "tt_provider_paths"
        );
        List<String> color = Arrays.asList(
                "appdownloader_detail_download_blue"
        );
        List<String> string = Arrays.asList(
                "appdownloader_button_cancel_download"
        );
        // The map is filled only after every list is built, so a caller always receives all five
        // keys together.
        resource.put("drawable", drawable);
        resource.put("layout", layout);
        resource.put("color", color);
        resource.put("xml", xml);
        resource.put("string", string);
        return resource;
    }

    @Override
    public Collection<String> getMetaData() {
        // Null means this platform declares no required manifest metadata entries; callers must
        // handle null, not just an empty collection.
        return null;
    }

    @Override
    public Collection<String> getManifestDeclare() {
        // Activities, services, providers and the receiver from the ad SDK and its downloader that
        // the app manifest is expected to declare.
        return Arrays.asList(
                "com.bytedance.sdk.openadsdk.TTFileProvider",
                "com.bytedance.sdk.openadsdk.multipro.TTMultiProvider",
                "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity",
                "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity",
                "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.TTDelegateActivity",
                "com.bytedance.sdk.openadsdk.multipro.aidl.BinderPoolService",
                "com.ss.android.socialbase.downloader.notification.DownloadNotificationService",
                "com.ss.android.socialbase.downloader.downloader.DownloadService",
                "com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService",
                "com.ss.android.socialbase.downloader.impls.DownloadHandleService",
                "com.ss.android.socialbase.appdownloader.DownloadHandlerService",
                "com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity",
                "com.ss.android.downloadlib.activity.TTDelegateActivity",
                "com.ss.android.downloadlib.core.download.DownloadReceiver"
        );
    }

    @Override
    public Collection<String> getAssets() {
        // Null in the same way as getMetaData: no asset files are listed for this platform.
        return null;
    }
}
