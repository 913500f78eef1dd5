/*
 * Describes, through the IChecker methods, what an integration of the ad SDK under
 * com.bytedance.sdk.openadsdk is expected to contain: two SDK class names, the manifest components
 * it declares, resource names grouped by resource type, the ad format names this adapter supports
 * and a display name. Each method builds and returns a fixed value with no shared state, so the
 * methods can be called in any order. Two of the methods return null instead of a collection.
 */
package com.valretix.room.toutiao.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Checker
public class ToutiaoChecker implements IChecker {
    @Override
    public Collection<String> getClassName() {
        // Arrays.asList gives a fixed-size list, so adding or removing elements throws
        // UnsupportedOperationException; the same holds for every list returned in this class.
        return Arrays.asList(
                "com.bytedance.sdk.openadsdk.TTAdManager",
                "com.bytedance.sdk.openadsdk.TTNativeExpressAd"
        );
    }

    @Override
    public Collection<String> getManifestDeclare() {
        // Sixteen fully qualified component names from the openadsdk packages and the
        // com.ss.android downloader packages; TTDelegateActivity appears twice, once in each
        // package family.
        return Arrays.asList(
                "com.bytedance.sdk.openadsdk.TTFileProvider",
                "com.bytedance.sdk.openadsdk.multipro.TTMultiProvider",
                "com.bytedance.sdk.openadsdk.activity.base.TTWebPageActivity",
                "com.bytedance.sdk.openadsdk.activity.base.TTPlayableWebPageActivity",
                "com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.base.TTFullScreenVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.base.TTDelegateActivity",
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
    public Collection<String> getMetaData() {
        // Returns null, not an empty collection; getAssets does the same.
        return null;
    }

    @Override
    public Map<String, List<String>> getResource() {
        // A new map is built on each call, keyed by resource type name (drawable, layout, xml,
        // string), with bare resource names as values.
        Map<String, List<String>> result = new HashMap<>();
        List<String> drawableList = Arrays.asList(
                "tt_dislike_top_seletor",
                "tt_detail_video_btn_bg",
                "tt_video_traffic_continue_play_bg");
        List<String> layoutList = Arrays.asList(
                "tt_activity_rewardvideo",
                "tt_video_traffic_tips_layout"
        );
        List<String> xmlList = Arrays.asList(
                "tt_provider_paths"
        );
        // The string key is still present, but it maps to an empty list.
        List<String> stringList = Arrays.asList();
        result.put("drawable", drawableList);
        result.put("layout", layoutList);
        result.put("xml", xmlList);
        result.put("string", stringList);
        return result;
    }

    @Override
    public Collection<String> getAssets() {
        return null;
    }

    @Override
    public Collection<String> getSupportType() {
        // Includes Banner, the type under which both banner adapters in this package register
        // through @IChannel.
        return Arrays.asList("Interstitial", "Splash", "Video", "Native", "Banner", "Feed","NativeV2","Template");
    }

    @Override
    public String getName() {
        return "Toutiao";
    }
}
