/*
 * Answers the IChecker queries for one ad platform integration: five required class names, one
 * manifest entry, resource names grouped by type, the supported ad formats and a display name. The
 * list getters build a new collection on every call. The assets and metadata getters return null
 * instead of an empty collection, so callers must handle null there.
 */
package com.valretix.room.qys.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * QYS SDK的各种依赖
 */
@Checker
public class QYSChecker implements IChecker {
    /**
     * 需要的类
     */
    @Override
    public Collection<String> getClassName() {
        // Fully qualified names come back as a fixed-size list from Arrays.asList, so callers
        // cannot add entries to it or remove entries from it.
        return Arrays.asList(
                "com.calsator.libs.open.QYBannerAd",
                "com.calsator.libs.open.QYRewardVideoAd",
                "com.calsator.libs.open.QYSplashAd",
                "com.calsator.libs.open.QYInterstitialAd",
                "com.calsator.libs.open.QYNativeAd"
        );
    }


    /**
     * Gets manifest declare.
     *
     * @return the manifest declare
     */
    @Override
    public Collection<String> getManifestDeclare() {
        return Arrays.asList(
                "com.calsator.libs.provider.QSYFileProvider"
        );
    }

    /**
     * 返回所需要的资源Id
     */
    @Override
    public Map<String, List<String>> getResource() {
        // Keys name resource types, and each value lists the bare resource names required under
        // that type.
        Map<String, List<String>> res = new HashMap<>();

        List<String> xml = new ArrayList<>();
        xml.add("qys_provider_paths");
        List<String> drawable = new ArrayList<>();
        drawable.add("qys_jz_loading");
        drawable.add("qys_video_bn");
        drawable.add("qys_jz_click_play_selector");
        drawable.add("qys_round_border");
        // Unlike the xml and drawable lists, this list comes from Arrays.asList and is fixed-size,
        // so code that appends to the map's "layout" entry would throw.
        List<String> layout = Arrays.asList(
                "qys_activity_video",//视频层
                "qys_dynamic_webview",//动态webview
                "qys_splash_view",// 闪屏
                "qys_my_video_view",// 视频
                "qys_dialog_plugin",// 插屏
                "qys_item_native_array_pic",// 贴片
                "qys_banner_view"// 横幅
        );
        res.put("xml", xml);
        res.put("drawable", drawable);
        res.put("layout", layout);
        return res;
    }

    /**
     * 返回该平台支持的广告类型
     */
    @Override
    public Collection<String> getSupportType() {
        // Splash, Banner and Interstitial match the type values in the @IChannel annotations of
        // the platform classes alongside this checker.
        return Arrays.asList(
                "Splash",
                "Video",
                "Banner",
                "Interstitial",
                "Template"
        );
    }

    /**
     * 返回assets文件下需要的文件名
     */
    @Override
    public Collection<String> getAssets() {
        // Returns null rather than an empty list, so no asset files are declared.
        return null;
    }


    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public String getName() {
        return "QYS";
    }
}
