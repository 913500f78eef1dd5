/*
 * Keeps one shared object that preloads feed, interstitial and video ads for each ad platform and
 * gives loaded ads from its caches to callers. Configs come from AdManager. Once they are ready, a
 * task that runs after a delay fills a portrait feed list per platform and one landscape feed, one
 * interstitial and one video item per platform. The obtain methods first drop items that are
 * unloaded and expired or failed. They then take a loaded, unexpired, compatible item out of its
 * cache, so each ad is handed out once, and the feed and interstitial variants refill the empty
 * slots. Ads given back through the recycle methods go into fallback lists, which are searched
 * after the primary caches, newest first.
 */
package com.pelnefen.game.base.be;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdPreloader {

    public static final String TAG = "AdPreloader";

    /**
     * Set by the first getInstance call; while it is null every static helper does nothing or
     * returns false.
     */
    private static AdPreloader instance;

    /**
     * Filled together by loadConfigs; while any of the three is null, later getInstance calls try
     * to fetch all three again.
     */
    private List<AdConfig> feedConfigs;
    private List<AdConfig> interstitialConfigs;
    private List<AdConfig> videoConfigs;

    /**
     * Platform name to a list of portrait feed items, topped up to maxPreloadPerPlatform entries;
     * configs that share a platform share one list, so the cap is per platform, not per config.
     */
    private Map<String, List<AdCacheItem>> feedCache = new ConcurrentHashMap<>();
    /**
     * Platform name to a single landscape feed item.
     */
    private Map<String, AdCacheItem> landscapeFeedCache = new ConcurrentHashMap<>();
    /**
     * One interstitial per platform; a key that is present, even for an item still loading, stops
     * preloadInterstitials from starting another.
     */
    private Map<String, InterstitialCacheItem> interstitialCache = new ConcurrentHashMap<>();
    private Map<String, VideoCacheItem> videoCache = new ConcurrentHashMap<>();

    private Map<String, VideoCacheItem> fallbackVideoCache = new ConcurrentHashMap<>();
    /**
     * Plain ArrayLists holding ads handed back through recycleFeedAd and recycleInterstitialAd;
     * they are searched only after the primary caches miss.
     */
    private List<AdCacheItem> fallbackFeedCache = new ArrayList<>();
    private List<InterstitialCacheItem> fallbackInterstitialCache = new ArrayList<>();

    /**
     * Its x and y give the width-to-height ratio of computed feed sizes; the landscape path also
     * uses y as a width cap in dp.
     */
    public final static Point feedSize = AdConst.NATIVE_RENDER_FEED_SIZE;

    /**
     * Static, so the lower value the constructor sets below API 24 applies to the whole class.
     */
    private static int maxPreloadPerPlatform = 2;

    private Context appContext;

    private AdPreloader(Context context) {
        // The application context is kept rather than the caller's, so the long-lived singleton
        // does not hold on to an activity.
        appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT < 24) {
            maxPreloadPerPlatform = 1;
        }
        loadConfigs();
    }

    @Keep
    public static AdPreloader getInstance(Context context) {
        // The first call builds the singleton and keeps its context; later calls ignore the
        // context and only retry loadConfigs, which does nothing once all three config lists are
        // set.
        if (instance == null) {
            instance = new AdPreloader(context);
        } else {
            instance.loadConfigs();
        }
        return instance;
    }

    @Keep
    public static void recycleInterstitialAd(AdConfig adConfig, BaseAd ad) {
        if (instance != null) {
            instance.recycleInterstitial(adConfig, ad);
        }
    }

    private void recycleInterstitial(AdConfig adConfig, BaseAd ad) {
        // The scan runs from the end down to index 1, so the item at index 0 is never replaced;
        // the first compatible match with the same config is destroyed and removed.
        int copySame = -1;
        for (int i = fallbackInterstitialCache.size() - 1; i > 0; i--) {
            InterstitialCacheItem item = fallbackInterstitialCache.get(i);
            if (item.isCompatible(adConfig)) {
                if (item.isSameConfig(adConfig)) {
                    copySame = i;
                    break;
                }
            }
        }
        if (copySame != -1) {
            InterstitialCacheItem cacheItem = fallbackInterstitialCache.get(copySame);
            cacheItem.destroy();
            fallbackInterstitialCache.remove(copySame);
        }
        // The returned ad is wrapped in a new item and appended, so the newest recycled ad sits at
        // the end, where pollInterstitial looks first.
        InterstitialCacheItem interstitialCacheItem = new InterstitialCacheItem(appContext, adConfig);
        interstitialCacheItem.setAd(ad);
        fallbackInterstitialCache.add(interstitialCacheItem);
    }

    @Keep
    public static void recycleFeedAd(AdConfig adConfig, BaseFeedAd ad, Point adSize) {
        if (instance != null) {
            instance.recycleFeed(adConfig, ad, adSize);
        }
    }

    /**
     * Replaces at most one older fallback feed item with the same config and size, then appends
     * the returned ad with its size. As with interstitials, index 0 is skipped.
     */
    private void recycleFeed(AdConfig adConfig, BaseFeedAd ad, Point adSize) {
        int copySame = -1;
        for (int i = fallbackFeedCache.size() - 1; i > 0; i--) {
            AdCacheItem item = fallbackFeedCache.get(i);
            if (item.isCompatible(adConfig)) {
                if (item.matchesSize(adSize)) {
                    if (item.isSameConfig(adConfig)) {
                        copySame = i;
                        break;
                    }
                }
            }
        }
        if (copySame != -1) {
            AdCacheItem item = fallbackFeedCache.get(copySame);
            item.destroy();
            fallbackFeedCache.remove(copySame);
        }
        // The size is stored with the ad so pollFeed's matchesSize check can pair it with a later
        // request.
        AdCacheItem feedCacheItem = new AdCacheItem(appContext, adConfig);
        feedCacheItem.setAd(ad, adSize);
        fallbackFeedCache.add(feedCacheItem);
    }

    public boolean hasPreloadedInterstitial() {
        // Only loaded items count, primary map first, then the fallback list; items still loading
        // make neither check true.
        if (interstitialCache != null && !interstitialCache.isEmpty()) {
            for (InterstitialCacheItem item : interstitialCache.values()) {
                if (item.isLoaded()) {
                    return true;
                }
            }
        }
        if (fallbackInterstitialCache != null) {
            for (InterstitialCacheItem item : fallbackInterstitialCache) {
                if (item.isLoaded()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Keep
    public static boolean isInterstitialPreloaded() {
        if (instance != null) {
            return instance.hasPreloadedInterstitial();
        }
        return false;
    }

    public boolean hasPreloadedVideo(boolean override) {
        // A true override reports a video as ready without looking at any cache; otherwise only
        // loaded entries in the primary video map count.
        if (override) {
            return true;
        }
        if (videoCache != null && !videoCache.isEmpty()) {
            for (VideoCacheItem item : videoCache.values()) {
                if (item.isLoaded()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Keep
    public static boolean isVideoPreloaded(boolean override) {
        if (instance != null) {
            return instance.hasPreloadedVideo(override);
        }
        return false;
    }

    @Keep
    public static void preloadVideoIfNeeded() {
        try {
            if (instance != null) {
                // Pruning first removes unloaded expired or failed entries and frees their
                // platform keys, so preloadVideos starts new loads for them.
                instance.removeExpiredVideos();
                instance.preloadVideos();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Keep
    public static void preloadInterstitialIfNeeded() {
        try {
            if (instance != null) {
                instance.removeExpiredInterstitials();
                // Interstitials are refilled only when the map is empty after pruning, so one
                // missing platform is not reloaded while another still holds an entry.
                if (instance.interstitialCache == null || instance.interstitialCache.isEmpty()) {
                    instance.preloadInterstitials();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void loadConfigs() {
        try {
            // Returns quietly when AdManager is absent or its config is not ready; the next
            // getInstance call tries again.
            if (AdManager.getInstance() == null || !AdManager.getInstance().isConfigReady()) {
                return;
            }
            // Fetches only while a list is missing; once all three are set, repeated calls skip
            // both the fetch and the preload scheduling.
            if (feedConfigs == null || interstitialConfigs == null || videoConfigs == null) {
                // The type codes 12, 1 and 5 are the ones BaseAd maps to the feed, interstitial
                // and video position ids.
                feedConfigs = AdManager.getInstance().getAdConfigs(12);
                interstitialConfigs = AdManager.getInstance().getAdConfigs(1);
                videoConfigs = AdManager.getInstance().getAdConfigs(5);

                // The lists are stored even when preloading is disabled, so isFeedConfigured
                // reports true and this path never schedules a preload.
                if (!AdManager.getInstance().isPreloadEnabled()) {
                    return;
                }

                // The first preload of all four caches runs 5000 ms later on the main handler.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preloadFeeds();
                        preloadLandscapeFeeds();
                        preloadInterstitials();
                        preloadVideos();
                    }
                }, 5000);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public Point getFeedPixelSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        // Orientation is read from the current display metrics: a display wider than it is tall
        // gets the landscape size.
        if (dm.widthPixels > dm.heightPixels) {
            return computeLandscapeSize();
        }
        return computePortraitSize();
    }

    public Point getFeedDpSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        Point pixelSize = getFeedPixelSize();
        // Pixels are divided by density and truncated, e.g. 1004 px at density 2.75 gives 365 dp.
        return new Point((int)(pixelSize.x / dm.density), (int)(pixelSize.y / dm.density));
    }

    private Point computePortraitSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        // Width is the short screen side less 32 dp, and height keeps feedSize's ratio,
        // multiplying before dividing so integer division loses less. Both then lose 6 dp: on a
        // 1080 px wide screen where dip2px gives 64 and 12, the width is 1080 - 64 - 12 = 1004.
        int expectWidth = Math.min(dm.widthPixels, dm.heightPixels) - DensityUtil.dip2px(appContext, 32);
        int expectHeight = feedSize.y * expectWidth / feedSize.x;
        int extra = DensityUtil.dip2px(appContext, 6);
        return new Point(expectWidth - extra, expectHeight - extra);
    }

    private Point computePortraitDpSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        Point pixelSize = computePortraitSize();
        return new Point((int)(pixelSize.x / dm.density), (int)(pixelSize.y / dm.density));
    }

    private Point computeLandscapeSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        // Width is half of the long side less 40 dp, capped at feedSize.y converted to pixels;
        // with a 2340 px long side and dip2px giving 80 for 40, it is (2340 - 80) / 2 = 1130
        // before the cap and the 6 dp trim.
        int expectWidth = Math.max(dm.widthPixels, dm.heightPixels) - DensityUtil.dip2px(appContext, 40);
        expectWidth /= 2;
        expectWidth = Math.min(expectWidth, DensityUtil.dip2px(appContext, feedSize.y));
        int expectHeight = feedSize.y * expectWidth / feedSize.x;
        int extra = DensityUtil.dip2px(appContext, 6);
        return new Point(expectWidth - extra, expectHeight - extra);
    }

    private Point computeLandscapeDpSize() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        Point pixelSize = computeLandscapeSize();
        return new Point((int)(pixelSize.x / dm.density), (int)(pixelSize.y / dm.density));
    }

    private void removeExpiredInterstitials() {
        // ConcurrentHashMap allows removal while its entry set is iterated, since its iterators
        // are weakly consistent. Only unloaded items that are expired or failed go, so a loaded ad
        // stays even when expired.
        for (Map.Entry<String, InterstitialCacheItem> entry : interstitialCache.entrySet()) {
            InterstitialCacheItem item = entry.getValue();
            if (item != null && !item.isLoaded() && (item.isExpired() || item.isFailed())) {
                interstitialCache.remove(entry.getKey());
            }
        }
        // Fallback items are dropped only when unloaded and expired; the loop runs backwards so
        // removals do not shift indexes still to visit.
        for (int i = fallbackInterstitialCache.size() - 1; i >= 0; i--) {
            InterstitialCacheItem entry = fallbackInterstitialCache.get(i);
            if (entry != null && !entry.isLoaded() && entry.isExpired()) {
                fallbackInterstitialCache.remove(i);
            }
        }
    }

    private void removeExpiredVideos() {
        for (Map.Entry<String, VideoCacheItem> entry : videoCache.entrySet()) {
            VideoCacheItem item = entry.getValue();
            if (item != null && !item.isLoaded() && (item.isExpired() || item.isFailed())) {
                videoCache.remove(entry.getKey());
            }
        }
        for (Map.Entry<String, VideoCacheItem> entry : fallbackVideoCache.entrySet()) {
            VideoCacheItem item = entry.getValue();
            if (item != null && !item.isLoaded() && (item.isExpired() || item.isFailed())) {
                fallbackVideoCache.remove(entry.getKey());
            }
        }
    }


    private void removeExpiredFeeds() {
        for (List<AdCacheItem> itemList : feedCache.values()) {
            // Runs backwards so remove(i) does not skip the following element.
            for (int i = itemList.size() - 1; i >= 0; i--) {
                AdCacheItem item = itemList.get(i);
                if (item != null && !item.isLoaded() && (item.isExpired() || item.isFailed())) {
                    itemList.remove(i);
                }
            }
        }
        for (Map.Entry<String, AdCacheItem> entry : landscapeFeedCache.entrySet()) {
            AdCacheItem item = entry.getValue();
            if (item != null && !item.isLoaded() && (item.isExpired() || item.isFailed())) {
                landscapeFeedCache.remove(entry.getKey());
            }
        }
    }

    /**
     * With ignoreConfig false an item needs the same config and must be compatible; with true only
     * compatibility is checked. The match is removed from its cache so no later call gets the same
     * ad.
     */
    private InterstitialCacheItem pollInterstitial(AdConfig adConfig, boolean ignoreConfig) {
        InterstitialCacheItem interstitialCacheItem = null;
        for (Map.Entry<String, InterstitialCacheItem> entry : interstitialCache.entrySet()) {
            InterstitialCacheItem item = entry.getValue();
            if (item != null && !item.isExpired() && item.isLoaded()) {
                if (ignoreConfig || item.isSameConfig(adConfig)) {
                    if (item.isCompatible(adConfig)) {
                        interstitialCacheItem = item;
                        interstitialCache.remove(entry.getKey());
                        Log.d(TAG, "match cache interstitial ad, use it");
                        break;
                    }
                }
            }
        }
        if (interstitialCacheItem == null) {
            // The fallback search starts at the newest recycled ad.
            for (int i = fallbackInterstitialCache.size() - 1; i >= 0; i--) {
                InterstitialCacheItem item = fallbackInterstitialCache.get(i);
                if (item != null && !item.isExpired() && item.isLoaded()) {
                    if (ignoreConfig || item.isSameConfig(adConfig)) {
                        if (item.isCompatible(adConfig)) {
                            interstitialCacheItem = item;
                            fallbackInterstitialCache.remove(i);
                            Log.d(TAG, "match fallback interstitial ad, use it");
                            break;
                        }
                    }
                }
            }
        }
        return interstitialCacheItem;
    }

    public InterstitialCacheItem obtainInterstitial(AdConfig adConfig) {
        removeExpiredInterstitials();
        // Pruning first frees the keys of dead items, and preloading after the poll refills the
        // platform slot the taken item just left.
        InterstitialCacheItem item = pollInterstitial(adConfig, false);
        preloadInterstitials();
        return item;
    }

    private VideoCacheItem pollVideo(AdConfig adConfig, AppConfig appConfig, boolean ignoreConfig) {
        VideoCacheItem videoCacheItem = null;
        for (Map.Entry<String, VideoCacheItem> entry : videoCache.entrySet()) {
            VideoCacheItem item = entry.getValue();
            if (item != null && !item.isExpired() && item.isLoaded()) {
                if (ignoreConfig || item.isSameConfig(adConfig)) {
                    if (item.isCompatible(adConfig)) {
                        // Only a portrait requested orientation lets the item be taken; otherwise
                        // the loop still stops at the first compatible item, the item stays cached
                        // and null is returned.
                        if (appConfig.getRequestedOrientation().equalsIgnoreCase("portrait")) {
                            videoCacheItem = item;
                            videoCache.remove(entry.getKey());
                            Log.d(TAG, "match cache video ad, use it");
                        }
                        break;
                    }
                }
            }
        }
        return videoCacheItem;
    }

    public VideoCacheItem obtainVideo(AdConfig adConfig, AppConfig appConfig) {
        // Unlike obtainInterstitial, nothing is preloaded here; video slots are refilled through
        // preloadVideoIfNeeded.
        removeExpiredVideos();
        VideoCacheItem item = pollVideo(adConfig, appConfig, false);
        return item;
    }

    ///////////////////////////////////////////////////////////////////////////
    // preload feeds
    ///////////////////////////////////////////////////////////////////////////

    private AdCacheItem pollFeed(AdConfig adConfig, Point adSize, boolean ignoreConfig) {
        AdCacheItem feedCacheItem = null;
        // Three tiers are searched in order: portrait lists, the landscape map, then the fallback
        // list newest first. Each tier requires a loaded, unexpired, compatible item whose size
        // matches adSize, plus the same config unless ignoreConfig is set.
        for (List<AdCacheItem> itemList : feedCache.values()) {
            for (int i = itemList.size() - 1; i >= 0; i--) {
                AdCacheItem item = itemList.get(i);
                if (!item.isExpired() && item.isLoaded()) {
                    if (ignoreConfig || item.isSameConfig(adConfig)) {
                        if (item.isCompatible(adConfig)) {
                            if (item.matchesSize(adSize)) {
                                feedCacheItem = item;
                                itemList.remove(i);
                                Log.d(TAG, "match portrait cache feed ad, use it");
                                break;
                            }
                        }
                    }
                }
            }
            // Ends the outer scan once an inner list produced a match.
            if (feedCacheItem != null) {
                break;
            }
        }
        if (feedCacheItem == null) {
            for (Map.Entry<String, AdCacheItem> entry : landscapeFeedCache.entrySet()) {
                AdCacheItem item = entry.getValue();
                if (item != null && !item.isExpired() && item.isLoaded()) {
                    if (ignoreConfig || item.isSameConfig(adConfig)) {
                        if (item.isCompatible(adConfig)) {
                            if (item.matchesSize(adSize)) {
                                feedCacheItem = item;
                                landscapeFeedCache.remove(entry.getKey());
                                Log.d(TAG, "match landscape cache feed ad, use it");
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (feedCacheItem == null) {
            for (int i = fallbackFeedCache.size() - 1; i >= 0; i--) {
                AdCacheItem item = fallbackFeedCache.get(i);
                if (!item.isExpired() && item.isLoaded()) {
                    if (ignoreConfig || item.isSameConfig(adConfig)) {
                        if (item.isCompatible(adConfig)) {
                            if (item.matchesSize(adSize)) {
                                feedCacheItem = item;
                                fallbackFeedCache.remove(i);
                                Log.d(TAG, "match fallback cache feed ad, use it");
                                break;
                            }
                        }
                    }
                }
            }
        }
        return feedCacheItem;
    }

    public AdCacheItem obtainFeed(AdConfig adConfig, Point adSize) {
        removeExpiredFeeds();
        AdCacheItem item = pollFeed(adConfig, adSize, false);
        // Both feed shapes are topped up after the poll, replacing whichever item was just taken.
        preloadFeeds();
        preloadLandscapeFeeds();
        return item;
    }

    private void preloadFeeds() {
        if (feedConfigs != null) {
            for (AdConfig adConfig : feedConfigs) {
                // Configs for the one platform named here are never preloaded in either
                // orientation.
                if (adConfig.platform.equalsIgnoreCase("hongyisdk")) {
                    continue;
                }
                List<AdCacheItem> itemList = feedCache.get(adConfig.getPlatform());
                if (itemList == null) {
                    itemList = new ArrayList<>();
                    feedCache.put(adConfig.getPlatform(), itemList);
                }
                // New items are loaded until the platform's list reaches the cap, so a list
                // emptied by pollFeed or pruning is refilled.
                while (itemList.size() < maxPreloadPerPlatform) {
                    AdCacheItem item = new AdCacheItem(appContext, adConfig);
                    item.load(computePortraitDpSize());
                    itemList.add(item);
                }
            }
        }
    }

    private void preloadLandscapeFeeds() {
        if (feedConfigs != null) {
            for (AdConfig adConfig : feedConfigs) {
                if (adConfig.platform.equalsIgnoreCase("hongyisdk")) {
                    continue;
                }
                // One landscape item per platform; a present key, loaded or not, blocks a new
                // load.
                if (landscapeFeedCache.containsKey(adConfig.getPlatform())) {
                    continue;
                }

                AdCacheItem item = new AdCacheItem(appContext, adConfig);
                item.load(computeLandscapeDpSize());
                landscapeFeedCache.put(adConfig.getPlatform(), item);
            }
        }
    }

    @Keep
    public boolean isFeedConfigured() {
        // True once loadConfigs has stored the lists, even when preloading is disabled.
        LetoTrace.d(TAG, "isFeedConfigured = " + String.valueOf(feedConfigs != null));
        return feedConfigs != null;
    }

    private void preloadInterstitials() {
        if (interstitialConfigs != null) {
            for (AdConfig adConfig : interstitialConfigs) {
                // A platform already in the map is skipped whatever its item's state; when several
                // configs share a platform, only the first reaches the cache.
                if (interstitialCache.containsKey(adConfig.getPlatform())) {
                    continue;
                }
                InterstitialCacheItem item = new InterstitialCacheItem(appContext, adConfig);
                item.load();
                interstitialCache.put(adConfig.getPlatform(), item);
            }
        }
    }

    private void preloadVideos() {
        if (videoConfigs != null) {
            for (AdConfig adConfig : videoConfigs) {
                if (videoCache.containsKey(adConfig.getPlatform())) {
                    continue;
                }
                VideoCacheItem item = new VideoCacheItem(appContext, adConfig);
                item.load(false);
                videoCache.put(adConfig.getPlatform(), item);
            }
        }
    }
}
