/*
 * Keeps one pool per ad type, created on first request and held in POOL_HOLDER. Owners are
 * registered by unique key in mCheckMap and grouped by media block id into MediaHolder objects,
 * which do the per-state work; most per-block methods only forward to the holder for that id and
 * expect it to exist already. The pool's LoadingMonitor calls checkLoadingTimeOut, dealWithTimeOut
 * and dealWithBlocking from its background thread.
 */
package com.valretix.core.crew.pool;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.crew.pool.media.MediaHolder;
import com.valretix.core.crew.pool.state.IPlatformState;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformPool {
    /**
     * Ad type to pool; read without a lock and written under the lock in getInstance.
     */
    public static final Map<Integer, PlatformPool> POOL_HOLDER = new ConcurrentHashMap();
    /**
     * Unique key to owner; used by put, remove and moveTo to ignore owners that are duplicates or
     * unknown.
     */
    public Map<String, PlatformOwner> mCheckMap = new HashMap();
    public Map<String, MediaHolder> mMedias;
    public Object mMediaLock;
    public Map<String, Map<String, PlatformOwner>> mPools;
    public String TAG;
    public LoadingMonitor monitor;

    public PlatformPool() {
        this.mPools = new HashMap();
        this.mMediaLock = new Object();
        this.mMedias = new ConcurrentHashMap();
        this.TAG = "";
        for (String poolName : Arrays.asList(new String[]{"unload", "loading", "cache", "dispose", "inUse", "blocking"})) {
            this.mPools.put(poolName, new HashMap());
        }
        this.TAG = PlatformPool.class.getSimpleName();
        this.TAG = "ValretixAds_" + this.TAG;
        // Created last because its constructor calls back into this pool at once and needs mMedias
        // ready.
        this.monitor = new LoadingMonitor(this);
    }

    /**
     * Double-checked creation, so each ad type gets exactly one pool even when first requested
     * from several threads.
     */
    public static PlatformPool getInstance(int adType) {
        PlatformPool instance = POOL_HOLDER.get(adType);
        if (instance == null) {
            synchronized (POOL_HOLDER) {
                instance = POOL_HOLDER.get(adType);
                if (instance == null) {
                    instance = new PlatformPool();
                    POOL_HOLDER.put(adType, instance);
                }
            }
        }
        return instance;
    }

    public boolean contains(String uniqueKey) {
        // Looks up mMedias, which is keyed by media block id.
        return this.mMedias.get(uniqueKey) != null;
    }

    /**
     * False when the media block id has no holder.
     */
    public boolean hasCachePlatform(String mediaBlockId) {
        MediaHolder holder = this.mMedias.get(mediaBlockId);
        if (holder == null) {
            return false;
        }
        return holder.hasCache();
    }

    /**
     * A second owner with the same unique key is ignored. A holder is created once per media block
     * id, under mMediaLock, and takes the platform type name of the first owner put for that id,
     * so that owner must already have its platform set.
     */
    public void put(PlatformOwner owner) {
        if (owner == null) {
            return;
        }
        if (this.mCheckMap.containsKey(owner.getUniqueKey())) {
            return;
        }
        this.mCheckMap.put(owner.getUniqueKey(), owner);
        if (!this.mMedias.containsKey(owner.getMediaBlockId())) {
            synchronized (this.mMediaLock) {
                LogUtil.d(this.TAG, "create media holder " + owner.getMediaBlockId());
                if (!this.mMedias.containsKey(owner.getMediaBlockId())) {
                    this.mMedias.put(owner.getMediaBlockId(), new MediaHolder(owner.getMediaBlockId(), owner.getPlatform().getPlatformTypeName()));
                }
            }
        }
        this.mMedias.get(owner.getMediaBlockId()).put(owner);
    }

    /**
     * Does nothing for an owner not registered by unique key; otherwise it unregisters the owner
     * and removes it from its media holder.
     */
    public void remove(PlatformOwner owner) {
        if (owner == null) {
            return;
        }
        if (!this.mCheckMap.containsKey(owner.getUniqueKey())) {
            return;
        }
        this.mCheckMap.remove(owner.getUniqueKey());
        this.mMedias.get(owner.getMediaBlockId()).remove(owner);
    }

    public boolean checkLoadingTimeOut() {
        if (this.mMedias.size() == 0) {
            return false;
        }
        // Iterates over a copy of the keys so that holders added from another thread don't disturb
        // the loop; returns true at the first holder with a loading platform.
        for (String mediaBlockId : new HashSet<>(this.mMedias.keySet())) {
            if (this.mMedias.get(mediaBlockId).hasPlatformInLoading()) {
                return true;
            }
        }
        return false;
    }

    public void dealWithTimeOut(int timeOutMills) {
        if (this.mMedias.size() == 0) {
            return;
        }
        // Only holders that currently have a platform in loading are asked to expire loads older
        // than timeOutMills.
        for (String mediaBlockId : new HashSet<>(this.mMedias.keySet())) {
            if (this.mMedias.get(mediaBlockId).hasPlatformInLoading()) {
                this.mMedias.get(mediaBlockId).dealWithTimeOut(timeOutMills);
            }
        }
    }

    public void dealWithBlocking() {
        if (this.mMedias.size() == 0) {
            return;
        }
        for (String mediaBlockId : new HashSet<>(this.mMedias.keySet())) {
            if (this.mMedias.get(mediaBlockId).hasPlatformInBlocking()) {
                this.mMedias.get(mediaBlockId).dealWithBlocking();
            }
        }
    }

    public PlatformOwner getFromTank(String uniqueKey) {
        return this.mCheckMap.get(uniqueKey);
    }

    public void moveTo(PlatformOwner owner, IPlatformState fromState, IPlatformState toState) {
        // Compares by owner value, not key, so only owners registered through put are moved.
        if (!this.mCheckMap.containsValue(owner)) {
            return;
        }
        LogUtil.d(this.TAG, "moveTo: " + owner.getUniqueKey() + " from " + fromState.getStatusCode() + " to " + toState.getStatusCode());
        this.mMedias.get(owner.getMediaBlockId()).moveTo(owner, fromState, toState);
    }

    /**
     * Each owner's state is replaced before put, so an owner whose key is already registered still
     * gets the new state but is not added a second time.
     */
    public void putAll(Collection<PlatformOwner> items, String toPool) {
        if (items == null) {
            return;
        }
        for (PlatformOwner owner : items) {
            if (owner != null) {
                owner.setState(PlatformState.newState(toPool));
                put(owner);
            }
        }
    }

    public void resetReadyToLoadPlatform(String mediaBlockId) {
        this.mMedias.get(mediaBlockId).resetReadyToLoadPlatformWhenCache();
    }

    public PlatformOwner getPlatformFromCache(String mediaBlockId) {
        return this.mMedias.get(mediaBlockId).getPlatformFromCache();
    }

    public void reset(String mediaBlockId, String uniqueKey) {
        // Looks the owner up by unique key and does nothing if that key is unknown.
        PlatformOwner owner = getFromTank(uniqueKey);
        if (owner == null) {
            return;
        }
        this.mMedias.get(mediaBlockId).resetPlatform(owner);
    }

    public void disposeAll(String mediaBlockId) {
        this.mMedias.get(mediaBlockId).dispose();
    }

    public void loadUnloadPlatform(String mediaBlockId) {
        this.mMedias.get(mediaBlockId).load();
    }

    public void continueToLoad(String mediaBlockId) {
        this.mMedias.get(mediaBlockId).continueToLoad();
    }

    public void releaseInUse(String mediaBlockId) {
        this.mMedias.get(mediaBlockId).releaseInUse();
    }

    public void releaseAll(String mediaBlockId) {
        // Unlike its neighbours, this tolerates an unknown or null media block id.
        if (mediaBlockId == null || !this.mMedias.containsKey(mediaBlockId)) {
            return;
        }
        this.mMedias.get(mediaBlockId).resetAll();
    }

    /**
     * True when the block has no owner in ready_to_load, loading or cache, for example when every
     * owner is blocking or disposed.
     */
    public boolean isAllPlatformLoadFailed(String mediaBlockId) {
        return this.mMedias.get(mediaBlockId).getSizeOfPlatformState("ready_to_load") == 0 && this.mMedias.get(mediaBlockId).getSizeOfPlatformState("loading") == 0 && this.mMedias.get(mediaBlockId).getSizeOfPlatformState("cache") == 0;
    }

    public boolean allBlocking(String mediaBlockId) {
        LogUtil.d(this.TAG, "check media block id is blocking or not: " + mediaBlockId);
        return this.mMedias.get(mediaBlockId).isBlocking();
    }

    public boolean hasInLoading(String mediaBlockId) {
        return this.mMedias.get(mediaBlockId).hasPlatformInLoading();
    }

    public Map<String, Boolean> getCachePlatformName(String mediaBlockId) {
        LogUtil.d(this.TAG, "getCachePlatformName: " + mediaBlockId);
        return this.mMedias.get(mediaBlockId).getCachePlatformName();
    }
}
