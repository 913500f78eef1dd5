/*
 * Manages the ad platforms for one ad type and turns their state changes into callbacks to the
 * deploys that asked for ads. genericPlatform builds one PlatformOwner per configured advertiser
 * into the PlatformPool for this ad type. load registers the media block ID in mLoadingMonitor and
 * asks the pool to load. The pool's result comes back through monitorLoadingOnEnd, which drains
 * mLoadingMonitor and notifies each deploy. show and standBy check the cache, the show limit and a
 * random dice roll before picking an owner and handing it to the subclass hooks. In share mode
 * every media block ID maps to one pool key, and mCurUsingID holds the ID used for reports;
 * setScript and setDirector must run before genericPlatform, load or show.
 */
package com.valretix.core.crew;

import android.text.TextUtils;
import android.util.Log;

import com.valretix.adutil.parser.ShowLimit;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdBus;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.bus.AdEventDispatcher;
import com.valretix.core.bus.station.ReportStation;
import com.valretix.core.crew.bean.ADSpaceInfo;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.crew.pool.state.PlatformUnloadState;
import com.valretix.core.crew.strategy.IOptionStrategy;
import com.valretix.core.crew.strategy.PriorityStrategy;
import com.valretix.core.crew.strategy.RandomStratery;
import com.valretix.core.helper.ShowLimitHelper;
import com.valretix.core.report.BaseReportBean;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.platform.base.BasicPlatform;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 一个广告类型对应一个演出团队
 *
 */
public abstract class Theater<D extends Deploy, Platform extends BasicPlatform> implements ITheater, AdEventDispatcher {

    /**
     * Replaced in the constructor with "ValretixAds_" plus the concrete class's simple name, and
     * used as the log tag throughout.
     */
    public String TAG = "";

    /**
     * Resolves a media block ID to its deploy for every callback here; it must be set through
     * setDirector before load, show or a pool callback runs.
     */
    public IDirect mDirecter;  //导演

    /**
     * Supplies the ad type, the per-ID ad space config and the ID set that load and isReady
     * accept, namely those contained in getInvalidMediaBlockId().
     */
    public IScript mScript;  //剧本

    public ADAssistant mADsisstant = new ADAssistant();

    /**
     * Becomes true only after genericPlatform puts at least one owner in the pool, and then blocks
     * any rebuild; it is volatile so other threads see the change.
     */
    public volatile boolean alreadyGenerate = false; // 是否已经创建了广告平台



    /**
     * Holds the IDs waiting for a load result. load adds to it, and monitorLoadingOnEnd and
     * releaseMediaBlockId remove from it; every access synchronizes on the set itself.
     */
    public Set<String> mLoadingMonitor = new HashSet<>(); // 当前团队在加载的曝光位ID

    /**
     * Set by show only in share mode, and returned by getWorkOurBlockID in place of the passed ID;
     * it stays "" until the first show.
     */
    public volatile String mCurUsingID = ""; // 当前在使用的曝光位ID,开发者传入的参数

    /**
     * preload falls back to this deploy in share mode when neither the owner's ID nor any waiting
     * ID resolves to a deploy.
     */
    public D mLastDeployForShare = null;

    /**
     * Static, so the same strategy objects are shared by every theater; getOptionStrategy hands
     * out the random one.
     */
    public static final PriorityStrategy mPriorityStrategy = new PriorityStrategy();
    public static final RandomStratery mRandomStrategy = new RandomStratery();

    /**
     * The single pool key that every media block ID maps to in share mode, so all share IDs read
     * and fill one pool slot.
     */
    public static String mShareMethodMarkID = "shareMethodMarkID";

    /**
     * Non-null only while genericPlatform is building, so generatePlatformInternal appends config
     * lines only during that pass.
     */
    public StringBuilder mPlatformConfigBuilder = null;

    /**
     * Source for diceForShow's roll.
     */
    public Random mRandom = new Random();

    /**
     * May return null for an advertiser that cannot be built; generatePlatformInternal then logs
     * it and skips it. blockId arrives already mapped to the pool key.
     */
    public abstract Platform createPlatformFrom(String blockId, Advertisers advertisers);

    /**
     * Runs inside preload's init-success callback, before checkBeforePreload, to prepare the
     * platform with the deploy and owner.
     */
    public abstract void setEnvBeforePreload(Platform platform, D deploy, PlatformOwner owner);

    /**
     * Starts the platform's actual load once the preload event is posted and the request time is
     * reset; preload ignores the returned value.
     */
    public abstract boolean onPreload(Platform platform, D deploy, PlatformOwner owner);

    /**
     * Receives the failure Results built here (codes 1500, 2001, 2002), with the deploy cast to
     * the subclass type.
     */
    public abstract void receiveEventFromParent(D deploy, Result result) ;

    /**
     * When this returns true for an ID, monitorLoadingOnEnd still reports "63" but skips sending
     * EVENT_LOAD_PLATFORM_SUCCESS, leaving that callback to the subclass.
     */
    public abstract boolean isCallLoadSuccessFromChild(String blockId);

    /**
     * Called by standBy after an owner is chosen and marked in use; unlike show, no context or
     * callShow flag is set beforehand.
     */
    public abstract void onStandBy(D deploy, String blockId, PlatformOwner owner, Platform platform);

    /**
     * Receives the owner already marked in use, with its platform's context set from the deploy
     * and callShow set to true.
     */
    public abstract void onShow(D deploy, String blockId, PlatformOwner owner, Platform platform);

    public abstract void onRelease(String blockId, PlatformOwner owner);

    /**
     * Called from the base constructor, so per Java rules a subclass implementation runs before
     * that subclass's own field initializers and must not depend on them.
     */
    public abstract int getAdType();
    /**
     * The default is false, so each media block ID keeps its own pool key; subclasses returning
     * true switch every ID mapping below to share mode.
     */
    @Override
    public boolean isShareMethod(){
        return false;
    }

    public abstract int lowerLevelLoadSize();

    public abstract int upperLevelLoadSize();

    /**
     * Registers this instance with AdBus under its ad type, so bus events for that type are
     * dispatched here.
     */
    public Theater() {
        TAG = "ValretixAds_" + getClass().getSimpleName();
        AdBus.getInstance().register(getAdType(), this);
    }

    private void monitorLoadingOnStart(PlatformOwner owner) {
    }

    /**
     * Pool callback for when an owner finishes loading. On success, every waiting ID is released
     * and notified; on failure, IDs are notified only when all platforms for the pool key have
     * failed, and otherwise loading moves on. For example, in non-share mode, if owner A for ID
     * "m1" fails while owner B for "m1" is still loading, nothing is reported and B keeps going.
     */
    public void monitorLoadingOnEnd(PlatformOwner owner, boolean succ) {
        String blockId = getRealMediaBlockIdOnPool(owner.getMediaBlockId());
        List<String> mediaBlockIds = new ArrayList<>();
        if (succ) {
            // The ready-to-load reset runs before the waiting check, so it happens even when no
            // deploy is waiting anymore.
            PlatformPool.getInstance(getAdType()).resetReadyToLoadPlatform(blockId);
            synchronized (mLoadingMonitor) {
                // In share mode one loaded platform serves every waiting ID, so the whole set is
                // drained and each ID is notified.
                if (isShareMethod()) {
                    mediaBlockIds = new ArrayList<>(mLoadingMonitor);
                    mLoadingMonitor.clear();
                }
                else {
                    // In non-share mode only the owner's own ID is notified; if it is not waiting
                    // (already released or already notified), the method returns with no
                    // callbacks.
                    if (mLoadingMonitor.contains(owner.getMediaBlockId())) {
                        mediaBlockIds.add(owner.getMediaBlockId());
                        mLoadingMonitor.remove(owner.getMediaBlockId());
                    }
                    else {
                       return;
                    }
                }
            }
            // The notifications run outside the lock so that deploy callbacks cannot block load or
            // preload on mLoadingMonitor.
            for (String id : mediaBlockIds) {
                Theater.this.report("63", id);
                if (isCallLoadSuccessFromChild(id)) {
                    continue;
                }
                Result result = new Result().setOK(true);
                IDeploy deploy = mDirecter.getDeploy(id);
                if (deploy != null) {
                    deploy.onReceiveEvent(Deploy.EVENT_LOAD_PLATFORM_SUCCESS, result);
                }
                else {
                    LogUtil.d(TAG, "monitorLoadingOnEnd: try to callback to "
                            + id + " but deploy can't found");
                }
            }
        }
        else {
            // A single failure is not final. Deploys hear of it only when the pool reports that
            // every platform under this key has failed.
            if (PlatformPool.getInstance(owner.getAdType()).isAllPlatformLoadFailed(blockId)) {
                synchronized (mLoadingMonitor) {
                    if (isShareMethod()) {
                        mediaBlockIds = new ArrayList<>(mLoadingMonitor);
                        mLoadingMonitor.clear();
                    }
                    else {
                        // remove returns false when the ID is no longer waiting, which makes the
                        // failure silent for an ID that was released or already answered.
                        if (!mLoadingMonitor.remove(owner.getMediaBlockId())) {
                            return;
                        }
                        mediaBlockIds.add(owner.getMediaBlockId());
                    }
                }
                for (String id : mediaBlockIds) {
                    LogUtil.d(TAG, "all platform load source failed, "
                            + "media block id is : " + id);
                    Deploy deploy = mDirecter.getDeploy(id);
                    // Posts the station message once for each notified ID, even when that ID's
                    // deploy is gone.
                    AdBus.getInstance().postSimplyInfoToStation(owner.getPlatform(),
                            8196,
                            owner.getAdType(),
                            "媒体加载失败\n");
                    if (deploy != null) {
                        // Code 1500 reaches the deploy through the subclass hook, not through
                        // onReceiveEvent.
                        Result result = new Result().setBlockID(id)
                                .setCode(1500)
                                .setMsg("No available platform. use developer method to get more msg");
                        Theater.this.receiveEventFromParent((D) deploy, result);
                    }
                }
            }
            else {
                // blockId is already the pool key, and mapping it again returns the same value in
                // both modes. The next platform is started only when none is still loading, so one
                // failure never causes two parallel loads.
                if (!PlatformPool.getInstance(owner.getAdType()).hasInLoading(getRealMediaBlockIdOnPool(blockId))) {
                    PlatformPool.getInstance(owner.getAdType()).continueToLoad(blockId);
                }
            }
        }
    }

    /**
     * Builds pool owners from the script's ad space config, once per theater. It returns false
     * when the config is missing, when the owners are already built, or when no advertiser
     * produced a platform.
     */
    @Override
    public boolean genericPlatform() {
        if (mScript == null || mScript.getADSpaceInfo() == null) {
            LogUtil.d(TAG, "try to generate third part platform, buf config is null");
            return false;
        }
        if (alreadyGenerate) {
            LogUtil.d(TAG, "already generate third part platform");
            return false;
        }
        LogUtil.d(TAG, "start to generate third part platform");
        mPlatformConfigBuilder = new StringBuilder();
        mPlatformConfigBuilder.append("\n\n" + AdData.getAdTypeName(getAdType()) + "配置如下：\n");
        Set<String> mediaBlockId = mScript.getADSpaceInfo().keySet();
        int hadGenerated = 0;
        // In share mode all IDs feed one pool key, so they are listed together once in the config
        // text; in non-share mode each gets its own heading in the loop.
        if (isShareMethod()) {
            for (String blockId : mediaBlockId) {
                mPlatformConfigBuilder.append("媒体" + blockId + "\n");
            }
            mPlatformConfigBuilder.append("   生成的广告商如下---:\n");
        }

        // For each ID, priority advertisers are handed to the pool before normal ones, and both
        // carry that ID's show limit number.
        for (String blockId : mediaBlockId) {
            ADSpaceInfo spaceInfo = mScript.getADSpaceInfo().get(blockId);
            if (!isShareMethod()) {
                mPlatformConfigBuilder.append("媒体" + blockId + "：\n");
            }
            //push high priority platform
            hadGenerated += generatePlatformInternal(spaceInfo.getPriorityAdvertisers(),
                    blockId, spaceInfo.getShowLimitNumber());
            //push normal platform
            hadGenerated += generatePlatformInternal(spaceInfo.getNormalAdvertisers(),
                    blockId, spaceInfo.getShowLimitNumber());
        }
        LogUtil.d(TAG, "generate third part platform Finished, unload platform size " + hadGenerated);

        // alreadyGenerate stays false here, so a later call can try the build again.
        if (hadGenerated == 0) {
            Log.e("tag_valretix", "No available platform, wrong channel ID be used or all ad platform params has wrong.");
            return false;
        }
        alreadyGenerate = true;
        mPlatformConfigBuilder.append("\n");
        // The collected config text is posted once, and the builder is then dropped so that later
        // generatePlatformInternal calls append nothing.
        AdBus.getInstance().postSimplyInfoToStation(null,
                8198,
                getAdType(),
                mPlatformConfigBuilder.toString());
        mPlatformConfigBuilder = null;
        return true;
    }

    /**
     * Creates one owner per advertiser that yields a platform, puts the batch into the pool under
     * "unload", and returns how many were added. For example, with three advertisers of which one
     * createPlatformFrom call returns null, the result is 2; an empty list returns 0 and touches
     * nothing in the pool.
     */
    private int generatePlatformInternal(List<Advertisers> advertisers,
                                         String blockId, int showLimit) {
        List<PlatformOwner> owners = new ArrayList<>();
        for (Advertisers a : advertisers) {
            Platform platform = createPlatformFrom(getRealMediaBlockIdOnPool(blockId), a);
            if (platform != null) {
                // Every new owner starts in the unloaded state; the pool and state objects drive
                // it from there.
                PlatformOwner owner = new PlatformOwner<>(new PlatformUnloadState(), Theater.this);
                owner.setAdvertisers(a);
                owner.setUniqueKey(generatedUniqueKey(a, blockId));
                owner.setPlatform(platform);
                owner.setAdType(mScript.getADType());
                owner.setOutBlockShowLimitNum(showLimit);
                // The owner records the pool key, not the raw ID, so all share-mode owners point
                // at mShareMethodMarkID.
                owner.setOurBlockID(getRealMediaBlockIdOnPool(blockId));
                owners.add(owner);
                if (mPlatformConfigBuilder != null) {
                    mPlatformConfigBuilder.append("         " + owner.getPlatform().getLevelName()
                            + "--" + owner.getPlatform().getThirdPartyBlockId()
                            + " value is " + owner.getAdvertisers().getPriority()
                            + " appKey is " + owner.getAdvertisers().getThirdPartyAppKey() + "\n");
                }
                LogUtil.i(TAG, "genarate third part platform " + owner.getUniqueKey() + ", "
                        + "and it's priority is " + owner.getAdvertisers().getPriority());
            } else {
                LogUtil.w(TAG, "genarate third part platform failed, media" +
                        "BlockId is" + blockId + " name is " + a.getThirdPartyName() +
                        "  third part block id is " + a.getThirdPartyBlockId());
            }
        }
        if (owners.size() > 0) {
            PlatformPool.getInstance(mScript.getADType()).putAll(owners, "unload");
        }
        return owners.size();
    }

    /**
     * Checks run in order: cached platform, show limit (canPass), subclass gate, then the dice.
     * After that an owner is picked, marked in use, given the deploy's context and handed to
     * onShow. Each failure becomes a deploy event or a Result instead of an exception.
     */
    @Override
    public void show(IDeploy deploy, String blockId) {
        LogUtil.e(TAG, "show: " + blockId);
        // Recorded before getWorkOurBlockID so the report and onShow use this call's ID.
        if (isShareMethod()) {
            mCurUsingID = blockId;
        }
        String ourBlockId = getWorkOurBlockID(blockId);
        // The "64" report goes out before any check, so it counts show requests, including
        // rejected ones.
        report("64", ourBlockId);
        AdBus.getInstance().postFloatInfo(blockId,
                mScript.getADType(), "媒体要求展示\n");
        // An empty cache yields code 2501 through onReceiveEvent, and only when a deploy is given.
        if (!checkBlockNorEmpty(blockId)) {
            Result result = new Result()
                    .setMsg("has not platform can be use , but call show()")
                    .setCode(2501);
            if (deploy != null) {
                deploy.onReceiveEvent(Deploy.EVENT_UNKNOWN_SHOW_ERROR, result);
            }
            Log.d("tag_valretix", "has not platform can be use , but call show()");
            return;
        }
        // If either canPass or canPassOnChild is false, control falls through to the "limit
        // exceeded" result (2001) below.
        if (canPass(blockId)) {
            Deploy realDeploy = (Deploy) deploy;
            if (canPassOnChild((D) realDeploy, blockId)) {
                //骰子
                boolean diceResult = diceForShow(blockId);
                if (!diceResult) {
                    Log.w("tag_valretix", String.format("[%d] %s",
                            Integer.valueOf(2002),
                            "Ad no pass to dice"));
                    Result result = new Result()
                            .setMsg("Ad no pass to dice")
                            .setCode(2002);
                    receiveEventFromParent((D) realDeploy, result);
                    return;
                }
                PlatformOwner workOwner = null;
                try {
                    String mediaBlockId = blockId;
                    mediaBlockId = getRealMediaBlockIdOnPool(mediaBlockId);
                    LogUtil.d(TAG, "show: 开始选择平台");
                    workOwner = choosePlatformOwner(mediaBlockId);
                    if (workOwner != null) {
                        LogUtil.d(TAG, "选到平台 " + workOwner.getUniqueKey());
                        // The owner is moved to the in-use state before onShow, so the pool will
                        // not hand it out again during this show.
                        platformInUse(workOwner);


                        workOwner.getPlatform().setContext(deploy.getContext());
                        workOwner.getPlatform().setCallShow(true);
                        // ourBlockId is passed, so in share mode the subclass sees mCurUsingID
                        // rather than the pool key.
                        onShow((D) deploy, ourBlockId, workOwner, (Platform) workOwner.getPlatform());
                        LogUtil.d(TAG, "调用平台完毕 " + workOwner.getUniqueKey());
                    } else {
                        LogUtil.e(TAG, "Unknown reason occurred, no available advertising platform was found.");
                        deploy.onReceiveEvent(Deploy.EVENT_UNKNOWN_SHOW_ERROR,
                                new Result().setBlockID(blockId)
                                        .setMsg("Unknown reason occurred, no available advertising platform was found."));
                        return;
                    }
                } catch (ClassCastException ce) {
                    LogUtil.d(TAG, "call onShow(), but type is error, Deploy type is "
                            + deploy.getClass().getSimpleName() + ", and platform type is  "
                            + (workOwner == null ? "null" : workOwner.getPlatform().getClass().getSimpleName()));
                    Result result = new Result()
                            .setMsg("platform class cast failed, please contract to developer")
                            .setCode(2002);
                    receiveEventFromParent((D) realDeploy, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    Result result = new Result()
                            .setMsg("unknown error when choose platform to show , " +
                                    "the msg is " + e.getMessage())
                            .setCode(2002);
                    receiveEventFromParent((D) realDeploy, result);
                    LogUtil.d(TAG, "error appear on show(), " + e.getMessage());
                }
                // Every path that passed both gates ends here, so the 2001 result below is reached
                // only through a failed gate.
                return;
            }
        }

        Log.w("tag_valretix", String.format("[%d] %s",
                Integer.valueOf(2001),
                "Ad display limit exceeded"));
        Result result = new Result().setMsg("Ad display limit exceeded")
                .setCode(2001);
        receiveEventFromParent((D) deploy, result);
    }

    /**
     * Returns true with probability rate, where rate is a fraction. For example, rate 0.3 passes
     * when nextDouble()*100 is below 30. A rate of exactly 1.0 passes without rolling, a rate of 0
     * never passes since the roll is at least 0, and any rate above 1 always passes.
     */
    private boolean diceForShow(String blockId) {
        ADSpaceInfo info = mScript.getADSpaceInfoBy(blockId);  //媒体配置
        double rate = info.getRate();   //获取骰子阀值
        if ((rate-1.00) == 0){
            return true;
        }
        double result =  mRandom.nextDouble()*100;
        return rate*100 > result;
    }


    /**
     * Shows an owner the caller already chose, skipping the cache, limit and dice checks and the
     * in-use transition. Unlike the other show, it passes the raw blockId to onShow.
     */
    public void show(D deploy, String blockId, PlatformOwner workOwner) {
        if (isShareMethod()) {
            mCurUsingID = blockId;
        }
        String ourBlockId = getWorkOurBlockID(blockId);
        report("64", ourBlockId);
        workOwner.getPlatform().setContext(deploy.getContext());
        workOwner.getPlatform().setCallShow(true);
        onShow(deploy, blockId, workOwner, (Platform) workOwner.getPlatform());
    }

    /**
     * Uses the same gates as show but without the dice roll or the "64" report, and without
     * setting context or callShow. Cast errors and other exceptions are only logged here, so the
     * deploy gets no event for them.
     */
    @Override
    public void standBy(IDeploy deploy, String blockId) {
        String ourBlockId = getWorkOurBlockID(blockId);
        if (!checkBlockNorEmpty(blockId)) {
            Result result = new Result()
                    .setMsg("has not platform can be use , but call show()")
                    .setCode(2501);
            if (deploy != null) {
                deploy.onReceiveEvent(Deploy.EVENT_UNKNOWN_SHOW_ERROR, result);
            }
            Log.d("tag_valretix", "has not platform can be use , but call show()");
            return;
        }
        if (canPass(blockId)) {
            if (canPassOnChild((D) deploy, blockId)) {
                PlatformOwner workOwner = null;
                try {
                    String mediaBlockId = blockId;
                    mediaBlockId = getRealMediaBlockIdOnPool(mediaBlockId);
                    LogUtil.d(TAG, "show: 开始选择平台");
                    workOwner = choosePlatformOwner(mediaBlockId);
                    if (workOwner != null) {
                        LogUtil.d(TAG, "选到平台 " + workOwner.getUniqueKey());
                        platformInUse(workOwner);
                        onStandBy((D) deploy, ourBlockId, workOwner, (Platform) workOwner.getPlatform());
                        LogUtil.d(TAG, "调用平台完毕 " + workOwner.getUniqueKey());
                    } else {
                        LogUtil.e(TAG, "Unknown reason occurred, no available advertising platform was found.");
                        deploy.onReceiveEvent(Deploy.EVENT_UNKNOWN_SHOW_ERROR,
                                new Result().setBlockID(blockId)
                                        .setMsg("Unknown reason occurred, no available advertising platform was found."));
                        return;
                    }
                } catch (ClassCastException ce) {
                    LogUtil.d(TAG, "call onShow(), but type is error, Deploy type is "
                            + deploy.getClass().getSimpleName() + ", and platform type is  "
                            + (workOwner == null ? "null" : workOwner.getPlatform().getClass().getSimpleName()));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "error appear on show(), " + e.getMessage());
                }
                return;
            }
        }

        Log.w("tag_valretix", String.format("[%d] %s",
                Integer.valueOf(2001),
                "Ad display limit exceeded"));
        Result result = new Result().setMsg("Ad display limit exceeded")
                .setCode(2001);
        receiveEventFromParent((D) deploy, result);
    }

    /**
     * get available platform's name and it's ready status
     */
    @Override
    public Map<String, Boolean> getCachePlatformName(String mediaBlockId) {
        return PlatformPool.getInstance(mScript.getADType()).getCachePlatformName(
                getRealMediaBlockIdOnPool(mediaBlockId));
    }

    /**
     * Subclasses may override this; the base returns the shared random strategy.
     */
    public IOptionStrategy getOptionStrategy() {
        return mRandomStrategy;
    }

    /**
     * Looks the owner up by uniqueKey alone and returns null when it is absent.
     */
    public Platform getPlatform(String blockId, String uniqueKey) {
        PlatformOwner workOwner = PlatformPool.getInstance(mScript.getADType()).getFromTank(uniqueKey);
        if (workOwner != null) {
            return (Platform) workOwner.getPlatform();
        }
        return null;
    }

    @Override
    public boolean isReady(String blockId) {
        // Ready means the script exists, the ID is in the accepted set, and the pool holds a
        // cached platform for the ID's pool key; anything else returns false.
        if (mScript != null)
            if (mScript.getInvalidMediaBlockId() != null)
                if (mScript.getInvalidMediaBlockId().contains(blockId)) {
                    if (checkBlockNorEmpty(blockId)) {
                        LogUtil.d(TAG, "isReady: has cache resource");
                        return true;
                    }
                }
        return false;
    }


    /**
     * Applies the show limit. An empty ID, a missing ShowLimit record or missing space info gives
     * false. A limit of "0" means unlimited; otherwise impressions must be below the limit, so
     * with limit "5", 4 impressions pass and 5 do not. A non-numeric limit throws
     * NumberFormatException, which is caught, and the result is false.
     */
    @Override
    public boolean canPass(String blockId) {
        if (TextUtils.isEmpty(blockId)) {
            LogUtil.e(TAG, "blockId is null");
            return false;
        }
        ShowLimit record = ShowLimitHelper.getShowLimit(blockId);
        if (record == null) {
            return false;
        }
        ADSpaceInfo spaceInfo = mScript.getADSpaceInfoBy(blockId);
        if (spaceInfo != null) {
            try {
                LogUtil.i(TAG, "impression: " + record.getImpression() + " showLimit："
                        + spaceInfo.getShowLimit());
                if ("0".equals(spaceInfo.getShowLimit())) {
                    return true;
                } else if (record.getImpression() < Integer.valueOf(spaceInfo.getShowLimit())) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Extra gate for subclasses, checked after canPass; the base lets everything through.
     */
    public boolean canPassOnChild(D deploy, String mediaBlockId) {
        return true;
    }

    /**
     * Maps the ID to its pool key first, so callers pass the deploy's own ID.
     */
    public boolean checkBlockNorEmpty(String blockId) {
        blockId = getRealMediaBlockIdOnPool(blockId);
        return PlatformPool.getInstance(getAdType()).hasCachePlatform(blockId);
    }

    /**
     * Expects an ID that is already mapped; both show and standBy map it before calling.
     */
    public PlatformOwner choosePlatformOwner(String mediaBlockId) {
        return PlatformPool.getInstance(getAdType()).getPlatformFromCache(mediaBlockId);
    }

    /**
     * Builds the pool key for one advertiser from its name, with the level appended when positive
     * (level 2 adds "2"), plus its third-party block ID. In share mode the media block ID is left
     * out, so one advertiser listed under several IDs gets one key.
     */
    public String generatedUniqueKey(Advertisers advertisers, String blockId) {
        String name = advertisers.getThirdPartyName();
        if (advertisers.getLevel() > 0) {
            name += advertisers.getLevel();
        }
        if (isShareMethod())
            return ShowLimitHelper.getKey(advertisers.isPriorConfig(), name,
                advertisers.getThirdPartyBlockId());
        return ShowLimitHelper.getKey(advertisers.isPriorConfig(), name,
                blockId, advertisers.getThirdPartyBlockId());
    }

    /**
     * Moves the owner to its consumed state and then asks the pool to load unloaded platforms for
     * the owner's media block, so the cache is refilled after a show.
     */
    public void consumed(String uniqueKey) {
        PlatformOwner workOwner = PlatformPool.getInstance(mScript.getADType()).getFromTank(uniqueKey);
        workOwner.getState().onConsume(workOwner);
        requestForMedia(workOwner.getMediaBlockId());
    }

    /**
     * Same consume transition as consumed, but without asking the pool to load a replacement.
     */
    public void consumedOnly(String uniqueKey) {
        PlatformOwner workOwner = PlatformPool.getInstance(mScript.getADType()).getFromTank(uniqueKey);
        workOwner.getState().onConsume(workOwner);
    }

    /**
     * Maps the ID and starts the pool's loading of unloaded platforms for that key.
     */
    public void requestForMedia(String mediaBlockId) {
        PlatformPool.getInstance(mScript.getADType()).loadUnloadPlatform(getRealMediaBlockIdOnPool(mediaBlockId));
    }

    /**
     * thirdBlockId is used as the tank key; if no owner has that key, nothing is reset.
     */
    public void resetPlatform(String blockId, String thirdBlockId) {
        PlatformOwner workOwner = PlatformPool.getInstance(getAdType()).getFromTank(thirdBlockId);
        if (workOwner == null) {
            return;
        }
        PlatformPool.getInstance(getAdType())
                .reset(getRealMediaBlockIdOnPool(blockId), thirdBlockId);
    }

    /**
     * Finds a deploy for the owner, starts the third-party SDK, and on success prepares and starts
     * the preload through the subclass. An owner whose SDK cannot start is removed from the pool.
     * Any exception is logged, and the owner is left as it is.
     */
    public void preload(PlatformOwner workOwner) {
        Deploy deploy;
        try {
            deploy = mDirecter.getDeploy(workOwner.getMediaBlockId());
            LogUtil.d(TAG, "call theater preload, ourBlockID is " + workOwner.getMediaBlockId());
            // In share mode the owner's ID is the pool key, so a deploy is sought through a
            // waiting ID, and failing that through mLastDeployForShare. The snapshot comes from a
            // HashSet, so its last entry is no particular ID.
            if (deploy == null && isShareMethod()) {
                List<String> list;
                synchronized (mLoadingMonitor) {
                    list = new ArrayList<>(mLoadingMonitor);
                }
                if (list.size() > 0) {
                    deploy = mDirecter.getDeploy(list.get(list.size() - 1));
                }
                if (deploy == null) {
                    deploy = mLastDeployForShare;
                }
            }
            // With no deploy there is no context to load with, so the owner is left unloaded.
            if (deploy == null) {
                LogUtil.d(TAG, "只有一种情况会走这里，当共享的广告达到消耗后，并自动去加载，与此同时释放了外部deploy。其他情况就要审视框架！当前 ID 为" + getWorkOurBlockID(workOwner.getMediaBlockId()));
                return;
            }
            monitorLoadingOnStart(workOwner);
            final BasicPlatform platform = workOwner.getPlatform();
            // Final copy so the anonymous init callback can use the resolved deploy.
            final Deploy b = deploy;
            platform.setContext(deploy.getContext());
            if (platform.checkBeforeInit()) {
                platform.initThirdPartySDK(new InitCallback() {
                    @Override
                    public void onSuccess() {
                        // If checkBeforePreload then fails, nothing further runs for this owner in
                        // this callback.
                        Theater.this.setEnvBeforePreload((Platform) workOwner.getPlatform(), (D) b, workOwner);
                        if (platform.checkBeforePreload()) {
                            // false marks this request as a preload, while every show path sets
                            // true.
                            platform.setCallShow(false);
                            AdEvent adEvent = AdEvent.obtain(platform,
                                    128);
                            adEvent.setPlatform(workOwner.getPlatform());
                            AdBus.getInstance().onEvent(adEvent);
                            workOwner.getPlatform().resetRequestTime();
                            Theater.this.onPreload((Platform) workOwner.getPlatform(), (D) b, workOwner);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        AdEvent adEvent = AdEvent.obtain(platform,
                                4101).setMsg(code + " " + msg).setCode(4800);
                        Theater.this.callToBus(adEvent);
                        // An owner whose SDK failed to start is removed from the pool so it is not
                        // picked again.
                        PlatformPool.getInstance(mScript.getADType()).remove(workOwner);
                    }
                });
            } else {
                LogUtil.d(TAG, "can't init third party sdk");
                // Parameters judged invalid before init post code 4009, and the owner is removed
                // from the pool.
                callToBus(AdEvent.obtain(platform, 4097)
                        .setCode(4009)
                        .setMsg("params for init sdk is invalid"));
                PlatformPool.getInstance(mScript.getADType()).remove(workOwner);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "preload failed unknown: " + e.getMessage());
            LogUtil.d(TAG, "get deploy failed, current theater is "
                    + Theater.this.getClass().getSimpleName()
                    + ",  but deploy is "
                    + mDirecter.getDeploy(workOwner.getMediaBlockId()));
        }
    }

    /**
     * The owner's current state object decides the in-use transition.
     */
    public void platformInUse(PlatformOwner workOwner) {
        workOwner.getState().inUse(workOwner);
    }

    /**
     * Once removed, the ID gets no load callback from monitorLoadingOnEnd.
     */
    @Override
    public void releaseMediaBlockId(String mediaBlockId) {
        synchronized (mLoadingMonitor) {
            mLoadingMonitor.remove(mediaBlockId);
        }
    }

    /**
     * Returns the state's answer for the load-failure transition, or false when the key has no
     * owner.
     */
    public boolean loadFail(String uniqueKey) {
        PlatformOwner workOwner = PlatformPool.getInstance(mScript.getADType()).getFromTank(uniqueKey);
        if (workOwner != null) {
            return workOwner.getState().onLoadFail(workOwner);
        }
        return false;
    }

    /**
     * Same transition as loadFail, with its result discarded.
     */
    public void preloadFail(String uniqueKey) {
        PlatformOwner workOwner = PlatformPool.getInstance(mScript.getADType()).getFromTank(uniqueKey);
        if (workOwner != null) {
            workOwner.getState().onLoadFail(workOwner);
        }
    }

    /**
     * The load-failure transition is tried first; only when it returns false is the event treated
     * as a show failure.
     */
    public void preloadFailOrShowFail(String uniqueKey) {
        PlatformOwner workOwner = PlatformPool.getInstance(mScript.getADType()).getFromTank(uniqueKey);
        if (workOwner == null) {
            return;
        }
        if (loadFail(uniqueKey)) {
            return;
        }
        showFailed(uniqueKey);
    }

    public void showFailed(String uniqueKey) {
        PlatformOwner workOwner = PlatformPool.getInstance(mScript.getADType()).getFromTank(uniqueKey);
        workOwner.getState().onShowFailed(workOwner);
    }

    /**
     * uniqueKey == platformID
     */
    public void sitDown(String mediaBlockId, String uniqueKey) {
        getWorkOurBlockID(mediaBlockId);
        // Applies the preload-success transition to the owner with this key; a missing owner is
        // ignored.
        PlatformOwner workOwner = PlatformPool.getInstance(mScript.getADType()).getFromTank(uniqueKey);
        if (workOwner == null) {
            return;
        }
        LogUtil.d(TAG, "platform preload success , platform id is " +
                workOwner.getUniqueKey());
        workOwner.getState().onPreloadSuccess(workOwner);
    }

    public void callToBus(AdEvent event) {
        AdBus.getInstance().onEvent(event);
    }

    /**
     * Passes the event straight to the report station.
     */
    public void report(AdEvent event) {
        ReportStation.getInstance().report(event);
    }

    /**
     * Reports with an empty media block ID.
     */
    public void report(String event) {
        report(event, "");
    }

    /**
     * Each report carries this theater's ad type along with the event code and ID.
     */
    public void report(String event, String mediaBlockId) {
        BaseReportBean reportBean = new BaseReportBean(event, getAdType());
        reportBean.setOurBlockId(mediaBlockId);
        ReportStation.getInstance().report(reportBean);
    }

    /**
     * In share mode every report uses mCurUsingID, which is "" until show sets it.
     */
    private String getWorkOurBlockID(String value) {
        return isShareMethod() ? mCurUsingID : value;
    }

    /**
     * The pool key for an ID: in share mode both "a" and "b" become mShareMethodMarkID, otherwise
     * the ID is returned unchanged.
     */
    private String getRealMediaBlockIdOnPool(String value) {
        return isShareMethod() ? mShareMethodMarkID : value; 
    }

    @Override
    public void setDirector(IDirect baseDirecter) {
        this.mDirecter = baseDirecter;
    }

    @Override
    public void setScript(IScript baseScript) {
        // A null script is ignored and the previous one is kept.
        if (baseScript == null) {
            return;
        }
        this.mScript = baseScript;
    }

    /**
     * Rejects an ID that is not accepted (4006), a pool with no entry for the key (1001), or a key
     * whose platforms are all blocking (4007). All three use EVENT_INVALID_MEDIA_BLOCK_ID. A
     * cached platform is answered at once; otherwise the ID waits in mLoadingMonitor while the
     * pool loads.
     */
    @Override
    public void load(String blockId) {
        LogUtil.e(TAG, "load media : " + blockId);
        if (!mScript.getInvalidMediaBlockId().contains(blockId)) {
            LogUtil.d(TAG, "invalid block id : " + blockId);
            Result result = new Result()
                    .setCode(4006)
                    .setMsg("the block id is invalid , please check the block id. ")
                    .setBlockID(blockId);
            IDeploy deploy = mDirecter.getDeploy(blockId);
            if (deploy != null) {
                deploy.onReceiveEvent(Deploy.EVENT_INVALID_MEDIA_BLOCK_ID, result);
            }
            return;
        }
        if (!PlatformPool.getInstance(getAdType()).contains(getRealMediaBlockIdOnPool(blockId))){
            LogUtil.d(TAG, "load: loaded too mach, retry later");
            Result result = new Result()
                    .setCode(1001)
                    .setMsg("all the account to show ad already out of limit, or config error. ")
                    .setBlockID(blockId);
            IDeploy deploy = mDirecter.getDeploy(blockId);
            if (deploy != null) {
                deploy.onReceiveEvent(Deploy.EVENT_INVALID_MEDIA_BLOCK_ID, result);
            }
            return;
        }
        if (PlatformPool.getInstance(getAdType()).allBlocking(getRealMediaBlockIdOnPool(blockId))) {
            LogUtil.d(TAG, "load: loaded too mach, retry later");
            Result result = new Result()
                    .setCode(4007)
                    .setMsg("load failed time too mach, retry later")
                    .setBlockID(blockId);
            IDeploy deploy = mDirecter.getDeploy(blockId);
            if (deploy != null) {
                deploy.onReceiveEvent(Deploy.EVENT_INVALID_MEDIA_BLOCK_ID, result);
            }
            return;
        }
        // Checking the cache and registering the ID under one lock keeps monitorLoadingOnEnd from
        // draining the set between the two steps.
        synchronized (mLoadingMonitor) {
            if (PlatformPool.getInstance(getAdType()).hasCachePlatform(getRealMediaBlockIdOnPool(blockId))) {
                LogUtil.d(TAG, "load: has load on cache pool");
                report("63", getWorkOurBlockID(blockId));
                //发送回调
                IDeploy deploy = mDirecter.getDeploy(blockId);
                if (deploy != null) {
                    deploy.onReceiveEvent(Deploy.EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE, new Result());
                }
                return;
            }
            mLoadingMonitor.add(blockId);
        }
        // The load request runs outside the lock, and its result returns through
        // monitorLoadingOnEnd.
        requestForMedia(blockId);
    }

    /**
     * Shows an owner that was prepared during standBy, by its unique key; a missing deploy skips
     * it silently. Exceptions are logged only, so no deploy event follows them.
     */
    public void onStandByADShow(String blockId, String uniqueKey){
        String ourBlockId = getWorkOurBlockID(blockId);
        report("64", ourBlockId);
        try {
            Deploy deploy = mDirecter.getDeploy(blockId);
            if (deploy == null) {
                LogUtil.d(TAG, "can't show standBy due to deploy all ready release");
                return;
            }
            PlatformOwner workOwner = PlatformPool.getInstance(mScript.getADType()).getFromTank(uniqueKey);
            if (workOwner == null) {
                LogUtil.e(TAG, "Unknown reason occurred, no available advertising platform was found on standBy.");
                if (deploy != null) {
                    deploy.onReceiveEvent(Deploy.EVENT_UNKNOWN_SHOW_ERROR,
                            new Result().setBlockID(blockId)
                                    .setMsg("Unknown reason occurred, no available advertising platform was found on standBy."));
                }
                return;
            }
            workOwner.getPlatform().setContext(deploy.getContext());
            workOwner.getPlatform().setCallShow(true);
            onShow((D)deploy, ourBlockId, workOwner, (Platform) workOwner.getPlatform());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "error appear on onStanByADShow(), " + e.getMessage());
        }
    }
}
