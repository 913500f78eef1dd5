/*
 * Holds a fixed table from ad block type to the adapter classes for one ad channel. The table is
 * built once when the class loads. For a requested type, the matching entries are copied into a
 * caller's map as key to fully qualified class name. Only injectTo reads the table, so callers
 * receive strings rather than the shared lists.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduChannelFactory {
    /**
     * Static registry keyed by block type, such as "Native" or "Feed", with a list of ChannelInfo
     * per key; lookups match the key exactly, including case.
     */
    private static final Map sPlatform = new HashMap();

    static {
        List<ChannelInfo> channelInfoList;

        //Adapter List.
        channelInfoList = new ArrayList();
        channelInfoList.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.nativead.BaiduNativeAd"));
        sPlatform.put("Native", channelInfoList);

        channelInfoList = new ArrayList();
        channelInfoList.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.video.BaiduVideo"));
        sPlatform.put("Video", channelInfoList);

        channelInfoList = new ArrayList();
        channelInfoList.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.banner.BaiduBanner"));
        sPlatform.put("Banner", channelInfoList);

        channelInfoList = new ArrayList();
        channelInfoList.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.splash.BaiduSplash"));
        sPlatform.put("Splash", channelInfoList);

        channelInfoList = new ArrayList();
        channelInfoList.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.nativead.FixedBaiduNativeAd"));
        sPlatform.put("NativeV2", channelInfoList);

        // Feed is the only type with more than one adapter: three entries with distinct keys, so
        // one injectTo("Feed", map) call adds three map entries.
        channelInfoList = new ArrayList();
        channelInfoList.add(new ChannelInfo("Baidu_V2", "com.valretix.room_baidu.platform.nativead.BaiduVideoFeed"));
        channelInfoList.add(new ChannelInfo("Baidu_V3", "com.valretix.room_baidu.platform.nativead.BaiduFeedPortraitVideo"));
        channelInfoList.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.feed.BaiduFeed"));
        sPlatform.put("Feed", channelInfoList);

        channelInfoList = new ArrayList();
        channelInfoList.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.nativead.BaiduTemplate"));
        sPlatform.put("Template", channelInfoList);
    }


    /**
     * Does nothing for a null map or an unmapped type such as "Reward". Otherwise it puts each key
     * with its class name, overwriting any value the map already held under that key.
     */
    public static void injectTo(String blockType, Map targetMap) {
        if (targetMap == null) {
            return;
        }
        List<ChannelInfo> channelInfoList = (ArrayList<ChannelInfo>) sPlatform.get(blockType);
        if (channelInfoList == null) {
            return;
        }
        for (ChannelInfo channelInfo : channelInfoList) {
            targetMap.put(channelInfo.getKey(), channelInfo.getQualifiedClassName());
        }
    }

    /**
     * Returns a fixed class name; nothing here loads or checks that class.
     */
    public static String getCheckerClassName() {
        return "com.valretix.room_baidu.check.BaiduChecker";
    }
}
