/*
 * Keeps one manager per ad type in a shared static map, and one media per block id inside each
 * manager. getChildManager creates a manager on first use through createManager, which supports
 * only type 1. load reuses or creates the block's media and sends its result to the subclass's
 * onLoad or onLoadFailed. Showing ads and using the per-block event listeners are left to
 * subclasses.
 */
package com.valretix.room.valretix.adx.base;

import android.content.Context;

import com.valretix.room.valretix.adx.manager.AdxVideoManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class AdxManager<Media extends AdxMedia, ContextForShow extends Context, ParamsForShow> {
    public String TAG = "";
    /**
     * Holding the show context weakly keeps this manager from preventing its garbage collection.
     */
    public WeakReference<ContextForShow> mContextForShow;
    public String mAppKey = "";
    public Map<String, Media> mMedias = new HashMap<>();
    public Map<String, AdxEventListener> mEventListeners = new HashMap<>();

    /**
     * Shared by every manager instance and keyed by ad type; getChildManager locks on the map
     * itself when it checks and inserts.
     */
    public static Map<Integer, AdxManager> sAllManager = new HashMap<>();

    public AdxManager(String appKey) {
        this.TAG = "ValretixAds_" + this.getClass().getSimpleName();
        this.mAppKey = appKey;
        // init runs inside the base constructor, before a subclass's own field initializers, so
        // overrides must not rely on those fields.
        init();
    }

    /**
     * For an unsupported type, createManager returns null and that null is stored under the type,
     * so later calls return null without trying to create a manager again.
     */
    public static AdxManager getChildManager(int type, String appKey) {
        synchronized (sAllManager) {
            if (!sAllManager.containsKey(type)) {
                sAllManager.put(type, createManager(type, appKey));
            }
        }
        return sAllManager.get(type);
    }

    public static AdxManager createManager(int type, String appKey) {
        // 目前只支持视频类型 (1)
        switch (type) {
            case 1 :
                return new AdxVideoManager(appKey);
            default :
                return null;
        }
    }

    public static AdxVideoManager getVideoManager(String appKey) {
        // Type 1 is always built as an AdxVideoManager by createManager, so the cast matches.
        return (AdxVideoManager) getChildManager(1, appKey);
    }

    public void init() {
    }

    public abstract Media newMedia(String blockId);

    public abstract void onLoad(String blockId);

    public abstract void onLoadFailed(String blockId, int code, String err);

    /**
     * Checks the map, then checks again under the lock, so two first loads for the same block at
     * the same time end up with a single media. The media's result is then forwarded with the
     * block id.
     */
    public void load(final String blockId) {
        Media media = mMedias.get(blockId);
        if (media == null) {
            synchronized (this) {
                media = mMedias.get(blockId);
                if (media == null) {
                    media = newMedia(blockId);
                    mMedias.put(blockId, media);
                }
            }
        }
        media.load(new AdxMedia.LoadListener() {
            @Override
            public void onSuccess() {
                onLoad(blockId);
            }

            @Override
            public void onFailed(int code, String err) {
                onLoadFailed(blockId, code, err);
            }
        });
    }

    public void setEventListener(String blockId, AdxEventListener eventListener) {
        mEventListeners.put(blockId, eventListener);
    }

    /**
     * Shows with null params.
     */
    public void show(String blockId, ContextForShow context) {
        show(blockId, context, null);
    }

    public abstract void show(String blockId, ContextForShow context, ParamsForShow params);

}
