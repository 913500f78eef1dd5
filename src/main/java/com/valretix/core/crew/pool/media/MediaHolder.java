/*
 * Groups the platform owners of one media block and ad type by lifecycle status and decides which
 * of them load. Each owner is filed in mPlatforms under the status code of its state and is also
 * recorded in mAllPlatforms, and moveTo keeps that filing in step when a state changes. load gets
 * every unloaded owner ready, and then biddingToLoad picks ready owners to preload: upper levels
 * in sorted order, and priority 10000 by a draw weighted by rate, never ranking below the best
 * cached owner. The periodic checks release expired blocks and time out slow loads, and the reset
 * and dispose methods hand owners to their current state's handlers.
 */
package com.valretix.core.crew.pool.media;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformState;
import com.valretix.core.crew.pool.state.IPlatformState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class MediaHolder {
    public String mMediaBlockid;
    public String mAdType = "";
    public String TAG;
    /**
     * Maps a status code to the owners filed under it. The constructor creates a list for each of
     * the seven codes, so looking up any of them never returns null, while a lookup of any other
     * code returns null and the call made on it throws.
     */
    public Map<String, List<PlatformOwner>> mPlatforms = new HashMap<>();
    /**
     * Every owner ever put here. remove leaves owners in this set, so they still count for
     * isBlocking, dispose and resetAll.
     */
    public Set<PlatformOwner> mAllPlatforms = new HashSet<>();
    /**
     * One generator shared by every holder for the weighted draws in chooseByRandom.
     */
    public static final Random sRandom=new Random();
    public MediaHolder(String mediaBlockid, String adType) {
        TAG="ValretixAds_" +adType+"MediaHolder";
        mMediaBlockid = mediaBlockid;
        mAdType = adType;
        List<String> needInits = Arrays.asList(PlatformState.STATE_UNLOAD,
                PlatformState.STATE_READY_TO_LOAD,
                PlatformState.STATE_LOADING,
                PlatformState.STATE_CACHE, PlatformState.STATE_DISPOSE,
                PlatformState.STATE_USE,
                PlatformState.STATE_BLOCKING);
        for (String key : needInits) {
            mPlatforms.put(key, new ArrayList<PlatformOwner>());
        }
    }

    /**
     * Chooses ready-to-load owners and calls preload on each chosen owner's state. A smaller
     * priority number means a higher level, and no owner is chosen whose number exceeds that of
     * the best cached owner.
     */
    private void biddingToLoad() {
        LogUtil.d(TAG, "biddingToLoad: " + mMediaBlockid);
        List<PlatformOwner> readyToLoadList =
                getPlatformCopy(PlatformState.STATE_READY_TO_LOAD);
        // Returning on an empty list also keeps the get(0) calls below from failing.
        if (readyToLoadList.size() == 0) {
            /**
             * 可能的异常情况，或己缓存或已开启加载
             */
            LogUtil.d(TAG,
                    "ignore this bid lod due to super level cached or " +
                            "already load");
            return;
        }

        List<PlatformOwner> cacheList =
                getPlatformCopy(PlatformState.STATE_CACHE);
        // With no cache the limit stays at Integer.MAX_VALUE, so no priority stops either loop.
        int currentCachePriority = Integer.MAX_VALUE;
        /**
         * 如果存在缓存检查上层缓存，任何层次缓存后不在加载低层级广告平台
         */
        if (cacheList.size() > 0) {
            Collections.sort(cacheList);
            currentCachePriority = cacheList.get(0).getAdvertisers().getPriority();
            LogUtil.d(TAG, "biddingToLoad: now has cache and it's priority is "+currentCachePriority);
        }


        /**
         * 这个循环主要是根据当前拿到的广告源的数量
         */
        Collections.sort(readyToLoadList);
        // Only the upper-level loop uses this iterator.
        Iterator<PlatformOwner> iterator = readyToLoadList.iterator();
        List<PlatformOwner> canLoadList = new ArrayList<>();
        // priority 10000 marks the lower level, which is chosen by rate
        if (readyToLoadList.get(0).getAdvertisers().getPriority() == 10000) {
            LogUtil.d(TAG, "biddingToLoad: load lower level platform");
            // Up to lowerLevelLoadSize owners are drawn by rate weight. Each pick is removed from
            // the list so it can't be drawn again, and the draw stops early if a pick ranks below
            // the cache.
            int lowerLevelLoadSize=readyToLoadList.get(0).getTheater().lowerLevelLoadSize();
            while (readyToLoadList.size()>0&&lowerLevelLoadSize>0){
                PlatformOwner platformOwner=chooseByRandom(readyToLoadList);
                if (platformOwner.getAdvertisers().getPriority()>currentCachePriority){
                    LogUtil.i(TAG, "biddingToLoad: stop to preload lower platform due to priority " +
                            ", cur priority is "+platformOwner.getAdvertisers().getPriority()+", and now cache priority is "+currentCachePriority);
                    break;
                }
                LogUtil.i(TAG," biddingToLoad: get lower "+platformOwner.getUniqueKey()+",  it's priority is "+platformOwner.getAdvertisers().getPriority());
                canLoadList.add(platformOwner);
                readyToLoadList.remove(platformOwner);
                lowerLevelLoadSize--;
            }

        } else {
            LogUtil.d(TAG, "biddingToLoad: load upper level platform");
            // Owners are taken in sorted order, up to upperLevelLoadSize, until one ranks below
            // the cache or sits at the 10000 level. Example: cache priority 3, ready priorities 1,
            // 2 and 5, and a size of 3 give 1 and 2, and the loop stops at 5.
            int upSize = readyToLoadList.get(0).getTheater().upperLevelLoadSize();
            while (upSize > 0){
                if (!iterator.hasNext()){
                    break;
                }
                PlatformOwner owner=iterator.next();
                /**
                 * 如果当前的缓存优先级高于即将要加载的优先级
                 */
                if (owner.getAdvertisers().getPriority()>currentCachePriority){
                    LogUtil.i(TAG, "biddingToLoad: stop to preload upper platform due to priority " +
                            ", cur priority is "+owner.getAdvertisers().getPriority()+", and now cache priority is "+currentCachePriority);
                    break;
                }
                if (owner.getAdvertisers().getPriority() == 10000) {
                    break;
                }
                upSize --;
                LogUtil.i(TAG,  "biddingToLoad: get upper "+owner.getUniqueKey()+",  it's priority is "+owner.getAdvertisers().getPriority());
                LogUtil.d(TAG, "biddingToLoad: get "+owner.getUniqueKey()+",  it's priority is "+owner.getAdvertisers().getPriority());
                canLoadList.add(owner);
            }
        }
        for (PlatformOwner owner : canLoadList) {
            owner.getState().preload(owner);
        }
    }

    /**
     * Picks one owner with probability proportional to its rate: a point is drawn uniformly in [0,
     * sum of rates), and the owner whose running total of rates first reaches it wins. Example:
     * rates 1 and 3 give a sum of 4, and a point of 2.5 passes the first total of 1 and lands on
     * the second total of 4. An empty collection throws IndexOutOfBoundsException.
     */
    public static PlatformOwner chooseByRandom(Collection<PlatformOwner> platformOwners) {
        int totalCount=platformOwners.size();
        int[] aplhas=new int[totalCount];
        ArrayList<PlatformOwner> ownerArrayList=new ArrayList<>(platformOwners);
        double sum=0;
        PlatformOwner selectedItem=null;
        for (int index=0;index<totalCount;index++){
            sum+=ownerArrayList.get(index).getAdvertisers().getRate();
        }

        double current=sRandom.nextDouble()*sum;
        double tempSum=ownerArrayList.get(0).getAdvertisers().getRate();
        // When every rate is zero the point is 0, so the first owner is returned.
        if (current<=tempSum){
            selectedItem=ownerArrayList.get(0);
            return selectedItem;
        }
        for (int index=1;index<ownerArrayList.size();index++){
            tempSum+=ownerArrayList.get(index).getAdvertisers().getRate();
            if (tempSum>=current){
                selectedItem=ownerArrayList.get(index);
                return selectedItem;
            }
        }
        // Fallback for a point that rounding leaves beyond every running total.
        return ownerArrayList.get(ownerArrayList.size()-1);

    }

    /**
     * Returns a snapshot, so callers can iterate it while state handlers move owners between the
     * live lists.
     */
    private List<PlatformOwner> getPlatformCopy(String state) {
        return new ArrayList<>(mPlatforms.get(state));
    }

    public void continueToLoad() {
        // Unlike load, this skips the loading check and the step that gets unloaded owners ready.
        LogUtil.d(TAG, "continue to load: " + mMediaBlockid);
        biddingToLoad();
    }

    public void dealWithBlocking() {
        if (mPlatforms.get(PlatformState.STATE_BLOCKING).size() == 0) {
            return;
        }
        // One timestamp serves the whole pass, and each blocking owner decides through
        // canReleaseBlocking whether its block has ended.
        long current = System.currentTimeMillis();
        for (PlatformOwner owner : getPlatformCopy(PlatformState.STATE_BLOCKING)) {
            if (owner.canReleaseBlocking(current)) {
                LogUtil.i(TAG,"release blocking: "+owner.getUniqueKey());
                owner.getState().releaseBlock(owner);
            }
        }
    }

    public void dealWithTimeOut(int maxTime) {
        long current = System.currentTimeMillis();
        for (PlatformOwner owner : getPlatformCopy(PlatformState.STATE_LOADING)) {
            // maxTime is compared with the elapsed milliseconds. Example: loading started at 1000,
            // and a current time of 6500 with a maxTime of 5000 gives 5500 > 5000, so the owner
            // times out.
            if (current - owner.getStartLoadingTime() > maxTime) {
                // An owner whose state no longer reports loading gets no timeout event, even
                // though it is still filed under loading.
                if (!owner.getState().getStatusCode().equals(PlatformState.STATE_LOADING)) {

                } else {
                    LogUtil.d(TAG,
                            "platform load time out , " +
                                    "platform is " + owner.getUniqueKey());
                    owner.getState().onPreloadTimeOut(owner);
                }
            }
        }
    }

    public void dispose() {
        // Already disposed owners are skipped, so a second call disposes only the owners that
        // remain.
        for (PlatformOwner owner : new HashSet<>(mAllPlatforms)) {
            if (owner.getState().getStatusCode().equals(PlatformState.STATE_DISPOSE)) {
            } else {
                LogUtil.d(TAG, "dispose: " + owner.getUniqueKey());
                owner.getState().dispose(owner);
            }
        }
    }

    /**
     * Keys are the third-party names of cached owners, each mapped to true. Several cached owners
     * with one name give a single entry, and an empty cache gives an empty map.
     */
    public Map<String, Boolean> getCachePlatformName() {
        Map<String, Boolean> namesMap = new HashMap<>();
        if (mPlatforms.get(PlatformState.STATE_CACHE).size() == 0) {
            return namesMap;
        }

        List<PlatformOwner> caches = getPlatformCopy(PlatformState.STATE_CACHE);
        for (PlatformOwner cache : caches) {
            namesMap.put(cache.getAdvertisers().getThirdPartyName(), true);
        }

        return namesMap;
    }

    public String getMediaBlockid() {
        return mMediaBlockid;
    }

    /**
     * Returns null when nothing is cached. Otherwise the first owner after sorting wins, unless it
     * is at priority 10000, in which case one of all the cached owners is drawn by rate weight.
     */
    public PlatformOwner getPlatformFromCache() {
        List<PlatformOwner> copy
                = getPlatformCopy(PlatformState.STATE_CACHE);
        if (copy.size() == 0) {
            return null;
        }
        Collections.sort(copy);
        if (copy.get(0).getAdvertisers().getPriority()!=10000) {
            return copy.get(0);
        }else {
           return chooseByRandom(copy);
        }

    }

    /**
     * An unknown status code has no list, so this throws for it.
     */
    public int getSizeOfPlatformState(String status) {

        return mPlatforms.get(status).size();
    }

    public boolean hasCache() {
        return mPlatforms.get(PlatformState.STATE_CACHE).size() > 0;
    }

    public boolean hasPlatformInBlocking() {
        return mPlatforms.get(PlatformState.STATE_BLOCKING).size() > 0;
    }

    public boolean hasPlatformInLoading() {
        return mPlatforms.get(PlatformState.STATE_LOADING).size() > 0;
    }

    /**
     * True when every owner ever put is blocking or disposed. A holder with no owners also counts
     * as blocking, since 0 equals 0.
     */
    public boolean isBlocking() {
        return mPlatforms.get(PlatformState.STATE_BLOCKING).size()
                + mPlatforms.get(PlatformState.STATE_DISPOSE).size() ==
                mAllPlatforms.size();
    }

    public void load() {
        LogUtil.d(TAG, "load: " + mMediaBlockid);
        // A load already in progress absorbs this request.
        if (mPlatforms.get(PlatformState.STATE_LOADING).size() > 0) {
            LogUtil.d(TAG, "bind request of " + mMediaBlockid);
            return;
        }

        List<PlatformOwner> unloadPlatforms =
                getPlatformCopy(PlatformState.STATE_UNLOAD);
        // Each unloaded owner's state handles ready before bidding reads the ready-to-load list.
        for (PlatformOwner owner : unloadPlatforms) {
            owner.getState().ready(owner);
        }
        biddingToLoad();
    }

    public void moveTo(PlatformOwner platformOwner, final IPlatformState fromState,
                       IPlatformState targetState) {
        // fromState must be the state the owner is filed under, or the old entry stays in its list
        // while the owner is also added under the new code.
        mPlatforms.get(fromState.getStatusCode()).remove(platformOwner);
        platformOwner.setState(targetState);
        mPlatforms.get(targetState.getStatusCode()).add(platformOwner);
    }

    public void put(PlatformOwner platformOwner) {
        // Files the owner under the code it reports now. Putting the same owner twice adds a
        // second list entry but no second set entry.
        mPlatforms.get(platformOwner.getStatusCode()).add(platformOwner);

        mAllPlatforms.add(platformOwner);
    }

    public void releaseInUse() {
        // Each in-use owner goes through its state's reset, which, unless that state overrides it,
        // releases the owner from the theater and returns it to unload.
        List<PlatformOwner> usePlatform = getPlatformCopy(PlatformState.STATE_USE);
        for (PlatformOwner owner : usePlatform) {
            LogUtil.d(TAG, "releaseInUse: "+owner.getUniqueKey());
            owner.getState().reset(owner);
        }
    }

    public void remove(PlatformOwner platformOwner) {
        // Unfiles the owner only from the list of its current code; it stays in mAllPlatforms.
        mPlatforms.get(platformOwner.getStatusCode()).remove(platformOwner);
    }

    public void resetAll() {
        for (PlatformOwner owner : new HashSet<>(mAllPlatforms)) {
            // blocking, unload and disposed platforms are not reset
            if (owner.getState().getStatusCode().equals(PlatformState.STATE_BLOCKING)
                    || owner.getState().getStatusCode().equals(PlatformState.STATE_UNLOAD)
                    || owner.getState().getStatusCode().equals(PlatformState.STATE_DISPOSE)) {
                continue;
            }
            LogUtil.d(TAG, "reset: " + owner.getUniqueKey());
            owner.getState().reset(owner);
        }
    }

    public void resetPlatform(PlatformOwner platformOwner) {
        // Null is ignored, as is any owner that was never put here. Every other owner goes through
        // its state's reset.
        if (platformOwner == null) {
            return;
        }
        if (mAllPlatforms.contains(platformOwner)) {
            LogUtil.d(TAG, "reset: " + platformOwner.getUniqueKey());
            platformOwner.getState().reset(platformOwner);
        }
    }

    public void resetReadyToLoadPlatformWhenCache() {
        List<PlatformOwner> readyToLoad =
                getPlatformCopy(PlatformState.STATE_READY_TO_LOAD);
        // Nothing is logged or reset when no owner is ready to load.
        if (readyToLoad.size() == 0) {
            return;
        }
        LogUtil.d(TAG, mMediaBlockid + " reset all ready status platform , " +
                "because upper level has cache ");
        for (PlatformOwner owner : readyToLoad) {
            owner.getState().reset(owner);
        }
    }
}
