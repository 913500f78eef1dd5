/*
 * Keeps one Director per ad type, created through the createdDirector factory and cached in a
 * static map. load either sends a block straight to the theater or, when the script needs a fresh
 * config, collects block ids in mLoaderMediaId. mRequestAtomic lets only one config request run at
 * a time. The ADAssistant callbacks then build platforms, send events to the deploys of the
 * collected ids, clear the set and reset the flag. Deploys are held either as one shared deploy
 * (isShare) or in a map keyed by block id.
 */
package com.valretix.core.crew;

import com.valretix.ValreTixAdSDK;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.bus.AdBus;
import com.valretix.core.bus.station.ReportStation;
import com.valretix.core.crew.ad.banner.BannerDirector;
import com.valretix.core.crew.ad.feed.FeedDirector;
import com.valretix.core.crew.ad.insertstitial.InterstitialDirector;
import com.valretix.core.crew.ad.nativeAD.OldNativeDirector;
import com.valretix.core.crew.ad.nativeADV2.NativeDirector;
import com.valretix.core.crew.ad.splash.SplashDirector;
import com.valretix.core.crew.ad.template.ExpressDirector;
import com.valretix.core.crew.ad.video.VideoDirector;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.report.BaseReportBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 导演
 * 广告剧组的大管家，处理广告AD请求的接口，接收剧本，组织具体广告请求类型的实现
 * 通知广告展示
 */
public abstract class Director implements IDirect, ADAssistant.ConfigCallback {

    /**
     * Overwritten in the constructor with the concrete subclass name.
     */
    public String TAG = "ValretixAds_Director"; // 实际使用为子类Director名

    public static String STAG = "Director";

    /**
     * Keyed by ad type. get reads it without the lock on its fast path, and only writes it while
     * holding mLockToGetDirector.
     */
    public static final Map<Integer, Director> mDirector = new HashMap<>();

    public static final Object mLockToGetDirector = new Object();

    public IDeploy mShareDeploy;
    public Map<String, IDeploy> mDeploys = new HashMap<>();
    /**
     * Block ids waiting for a config result. load, notifyAllDeploy and onGetConfig change it under
     * mLockForNotify.
     */
    public final Set<String> mLoaderMediaId = new HashSet<>();

    public final Object mLockForNotify = new Object();

    public IScript mScript;
    public ITheater mTheater;
    /**
     * Set by whichever of setDeploy or setShareDeploy was called last. It decides whether a block
     * id or the single shared deploy is used.
     */
    public volatile boolean isShare = false;

    public ADAssistant mADAssistant = new ADAssistant();

    /**
     * Stays true from the moment one load wins it until onGetConfig or onLoadFailed resets it.
     */
    public AtomicBoolean mRequestAtomic = new AtomicBoolean(false);

    /**
     * Uses a double-checked lookup: a second read inside the lock stops two threads from each
     * creating a director. For example, adType 3 gets null from the factory, so it throws and
     * nothing is cached.
     */
    public static Director get(final int adType) {
        Director director = mDirector.get(adType);
        if (director != null)
            return director;

        synchronized (mLockToGetDirector) {
            // 二次判空
            director = mDirector.get(adType);
            if (director != null)
                return director;

            // 通过工厂类获取导演类
            director = createdDirector(adType);
            if (director == null) {
                LogUtil.d(STAG, "unable to create Director for AD , the AD type is " + adType);
                throw new IllegalArgumentException(
                        "There have not director can deal with this AD type, AD type is" + adType);
            } else {
                mDirector.put(adType, director);
            }
            return director;
        }
    }

    public static Director createdDirector(int adType){
        Director director;
        // Types 1, 2, 4, 5, 10, 7, 8 and 11 each map to one concrete director. Every other type
        // yields null.
        switch (adType) {
            case 1:
                director = new VideoDirector();
                break;
            case 2:
                director = new InterstitialDirector();
                break;
            case 4:
                director = new SplashDirector();
                break;
            // native老接口
            case 5:
                director = new OldNativeDirector();
                break;
            // native广告位接口
            case 10:
                director = new NativeDirector();
                break;
            // banner广告位接口
            case 7:
                director = new BannerDirector();
                break;
            case 8:
                director = new FeedDirector();
                break;
            case 11:
                director = new ExpressDirector();
                break;
            default:
                director = null;
                break;
        }

        return director;
    }

    /**
     * Only events 100 and 103 are sent; any other event is ignored. The result passes through
     * beforeDispatchEvent once. Each pending id, taken from a copy, is looked up to find its
     * deploy, and then the pending set is cleared. In share mode every id resolves to the shared
     * deploy, so pending ids {a, b} deliver the event to it twice.
     */
    private void notifyAllDeploy(int event, Result result) {
        if (event == Deploy.EVENT_LOAD_CONFIG_FAILED
                || event == Deploy.EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE) {

            LogUtil.d(TAG, "receive event status is multiy, event is " + event);
            synchronized (mLockForNotify) {
                if (mLoaderMediaId.size() == 0 && mDeploys.size() == 0) {
                    return;
                }

                Result resultFinal = beforeDispatchEvent(event, result);
                List<String> collection = new ArrayList<>(mLoaderMediaId);
                for (String mediaBlockId : collection) {
                    IDeploy deploy = getDeploy(mediaBlockId);
                    if (deploy != null) {
                        deploy.onReceiveEvent(event, resultFinal);
                    }
                }
                mLoaderMediaId.clear();
            }
        }
    }

    // This method allow wrap event result to be reporting
    public Result beforeDispatchEvent(int event, Result result) {
        return result;
    }

    public abstract void callFail(int code, String msg);

    /**
     * The script and theater are stored and wired before report runs, because report reads mScript
     * for the ad type.
     */
    public Director(IScript script, ITheater theater) {
        mScript = script;
        mTheater = theater;
        mTheater.setScript(script);
        mTheater.setDirector(this);
        TAG = "ValretixAds_" + this.getClass().getSimpleName();
        report("15");
    }

    @Override
    public void clearMediaIdForShare() {
        mLoaderMediaId.clear();
    }

    @Override
    public void destroyDeploy(IDeploy deploy, String mediaBlockId) {
        if (isShare) {
            mShareDeploy = null;
        } else {
            if (mDeploys.get(mediaBlockId) == deploy) {
                mDeploys.remove(mediaBlockId);
            }
        }

        mTheater.releaseMediaBlockId(mediaBlockId);
    }

    @Override
    public List<IDeploy> getAllDeploy() {
        List<IDeploy> collection = new ArrayList<>();
        if (isShare) {
            collection.add(mShareDeploy);
        } else {
            collection.addAll(mDeploys.values());
        }

        return collection;
    }

    @Override
    public <D extends Deploy> D getDeploy(String mediaBlockId) {
        IDeploy deploy;
        if (isShare) {
            deploy = mShareDeploy;
        } else {
            deploy = mDeploys.get(mediaBlockId);
        }
        return (deploy == null) ? null : (D) deploy;
    }

    @Override
    public Set<String> getLoadMediaIdForShare() {
        // Returns the live set, not a copy.
        return mLoaderMediaId;
    }

    @Override
    public IScript getScript() {
        return mScript;
    }

    @Override
    public ITheater getTheater() {
        return mTheater;
    }

    /**
     * Returns false while the SDK is not initialised or the script still needs a config refresh.
     * Otherwise the theater decides.
     */
    @Override
    public boolean isReady(String mediaBlockId) {
        // 先判断mobgi是否已经初始化,在对广告单位的检验
        if(!ValreTixAdSDK.isSdkReady()){
            LogUtil.e(TAG,"ValretixAds is not initallaized");
            return false;
        }

        if (mScript.isNeedRefresh()){
            return false;
        }

        return mTheater.isReady(mediaBlockId);
    }

    @Override
    public void show(IDeploy deploy, String mediaBlockId) {
        mTheater.show(deploy, mediaBlockId);
    }

    @Override
    public void standBy(IDeploy deploy, String mediaBlockId) {
        mTheater.standBy(deploy, mediaBlockId);
    }

    @Override
    public void load(final String mediaBlockId) {
        LogUtil.d(TAG, mediaBlockId + " want to request ad");
        AdBus.getInstance().postFloatInfo(mediaBlockId, mScript.getADType(), "媒体发出请求\n");
        report("62", mediaBlockId);
        //dsp的不进入同步请求，不对同步请求进行连接
        if (!mScript.isNeedRefresh()) {
            //config接口返回的platform为0，报错处理：如果不能初始化平台，不允许执行load()
            if(mScript.getADSpaceInfo().size()== 0){
                Result result = new Result().setOK(false).setCode(1500).setMsg("No available platform. use developer method to get more msg");
                notifyAllDeploy(Deploy.EVENT_LOAD_CONFIG_FAILED, result);
                return;
            }
            Result result = new Result().setOK(true);
            // 使用正确的广告位ID
            if (isShare)
                result.setBlockID(mediaBlockId);

            // If the theater is already ready, event 103 goes straight to this block's deploy and
            // the theater is not asked to load again.
            if (mTheater.isReady(mediaBlockId)) {
                report("63", mediaBlockId);
                IDeploy deploy = getDeploy(mediaBlockId);
                if (deploy != null)
                    deploy.onReceiveEvent(Deploy.EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE, result);
            } else {
                synchronized (mLockForNotify) {
                    // Removing the id keeps a later config-failure broadcast from reaching a block
                    // that is being loaded directly.
                    mLoaderMediaId.remove(mediaBlockId); // 去重
                }
                mTheater.load(mediaBlockId);
            }
        } else {
            // 锁mLockForNotify定义请求加锁
            synchronized (mLockForNotify) {
                // The id is added before the flag is tried, so an id that arrives while a request
                // is in flight is still drained by onGetConfig.
                mLoaderMediaId.add(mediaBlockId);// 收集需要加载广告的AD
            }

            // 多个相同的广告type的广告请求，会合并为一个get config请求
            // 收集到的mediaBlockId不会再被分配给get config接口
            // 在AtomicBoolean为true前，Director对象直接返回
            if (mRequestAtomic.compareAndSet(false, true)) {// 第一次请求，或者配置请求失败或者重新拉取之后，可以进入
                // Checked again after winning the flag: if the config became fresh in the
                // meantime, no request is sent.
                if (!mScript.isNeedRefresh()) {
                    // 经过同步请求之后，不在允许请求配置
                    return;
                }
                // API 2 selects the aggregation config endpoint, and this director receives the
                // result as its ConfigCallback.
                mADAssistant.sycAggregationConfig(2,
                        mScript.getADType(), ClientProperties.sAppKey, mediaBlockId, mTheater.getPlatformListString(), mScript, this);
                report("01", mediaBlockId);
            } else { //NOSONAR
                // 再次收集到的mediaBlockId不会被分配给get config接口
                // 这里Director只负责收集mediaBlockId
                mRequestAtomic.get();
            }
        }
    }


    @Override
    public void onGetConfig(Result result) {
        LogUtil.i(TAG, String.format("[ADType=%d] Platform config load success!", mScript.getADType()));
        Result resultFinal = new Result().setOK(true);//NOSONAR
        report("02");
        // Director拿到config [ASP]配置之后
        if (!mTheater.genericPlatform()){// 生成各个[平台]对象，凡是有一个平台初始化即可
            // 没有可用的平台，通知load失败
            resultFinal.setOK(false).setCode(1500).setMsg("No available platform. use developer method to get more msg");
            //config接口返回为0，notify告诉manager实例不可load方法
            notifyAllDeploy(Deploy.EVENT_LOAD_CONFIG_FAILED, resultFinal);
            mRequestAtomic.set(false);
            return;
        }
        //成功拿到config，notify告诉manager实例可以调用load方法了
        notifyAllDeploy(Deploy.EVENT_LOAD_CONFIG_SUCCESS, resultFinal);
        List<String> mediaBlockIds;
        synchronized (mLockForNotify) {
            mediaBlockIds = new ArrayList<>(mLoaderMediaId);
            // 配置拿到之后，清理掉mLoaderMediaId，并允许再次请求配置
            mLoaderMediaId.clear();
            mRequestAtomic.set(false);
        }


        // 将请求下沉到Theater
        for (String mediaBlockId : mediaBlockIds) {
            mTheater.load(mediaBlockId);
        }
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        AdBus.getInstance().postSimplyInfoToStation(null, 8198,
                getScript().getADType(), AdData.getAdTypeName(getScript().getADType()) + "获取配置失败\n "
                        + "错误码=" + code + ", 错误信息=" + msg);
        LogUtil.w(TAG, String.format("[ADType=%d] Platform config load failed!", mScript.getADType()));
        // 如果Request请求失败，说明拉取配置失败了，所有的AD都应该返回不可用
        Result resultFinal = new Result().setOK(false).setCode(code).setMsg(msg);//NOSONAR
        notifyAllDeploy(Deploy.EVENT_LOAD_CONFIG_FAILED, resultFinal);
        // 拉取配置失败，重新设置为请求状态，允许再次拉取配置
        mRequestAtomic.set(false);
    }

    public void report(final String event_tag) {
        report(event_tag, "");
    }

    /**
     * Builds a report bean from the event tag and the script's ad type. The one-argument form
     * passes an empty block id.
     */
    public void report(final String event_tag, final String blockId) {
        BaseReportBean bean = new BaseReportBean(event_tag, mScript.getADType());
        bean.setOurBlockId(blockId);
        ReportStation.getInstance().report(bean);
    }

    @Override
    public void setDeploy(String mediaBlockId, IDeploy deploy) {
        if (deploy != null) {
            mDeploys.put(mediaBlockId, deploy);
            isShare = false;
        }
    }

    @Override
    public void setShareDeploy(IDeploy deploy) {
        if (deploy != null) {
            mShareDeploy = deploy;
            isShare = true;
        }
    }

    @Override
    public void destroyDeploy(IDeploy deploy, Collection<String> mediaBlockIds) {
        if (mediaBlockIds != null && mediaBlockIds.size() != 0) {
            for (String mediaBlockId : mediaBlockIds) {
                destroyDeploy(deploy, mediaBlockId);
            }
        }
    }
}
