/*
 * Runs one tier of a chain of splash-ad loaders. Platforms are built from blocks and grouped by
 * block ID. requestAD moves up to mRequestAsyncCount of them into mRequesting and preloads them in
 * parallel under the load alarm (event 4). Load results come back through the ISplashAdWatcher
 * callbacks: the head of mRequesting has priority, and a platform that loads earlier is only
 * marked cached until the head loads or fails. When this tier has nothing left, the request passes
 * to nextCandidate, and the driver gets onAllLoadedFailed when no tier can go on. Once an ad
 * presents, the clock switches to the show alarm (event 8) and an activity lifecycle callback
 * closes the ad after the user leaves and comes back; setClock must run before requestAD, which
 * uses mClock directly.
 */
package com.valretix.core.strategy.driver.load;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.valretix.IValretixAdsListener;
import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.common.utils.ActivityUtils;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.factory.SplashFactory;
import com.valretix.core.helper.ShowLimitHelper;
import com.valretix.core.strategy.driver.SplashDriver;
import com.valretix.core.strategy.driver.bean.SplashBlock;
import com.valretix.core.strategy.driver.bean.SplashPlatform;
import com.valretix.core.strategy.driver.bean.SplashRequestEnv;
import com.valretix.core.strategy.driver.clock.IClockGuard;
import com.valretix.core.strategy.driver.clock.SplashClock;
import com.valretix.platform.splash.BaseSplashPlatform;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseCandidate implements IClockGuard, ICandidate, ISplashAdWatcher{

    private static final String TAG = "ValretixAds_BaseCandidate";
    /**
     * Block ID of the latest request; onAlarm reports timeouts against it because the alarm event
     * carries no platform.
     */
    private String curOurBlockID="";

    /**
     * Platform chosen for showing; show() refuses another while this is set, and onFailed and
     * onDismiss clear it.
     */
    private SplashPlatform mCurStubShowPlatform;
    protected ICandidate nextCandidate;
    /**
     * Platforms preloading in request order; index 0 is the one allowed to show first. Access is
     * synchronized on this list.
     */
    protected final LinkedList<SplashPlatform> mRequesting= new LinkedList<>();
    private ISplashDriver mDriver;
    private SplashClock mClock;
    private Application.ActivityLifecycleCallbacks mLifecycleCallback;
    /**
     * Count of preloads still pending in the current round: reset by requestAD, raised per preload
     * started, lowered per load result.
     */
    private AtomicInteger mRealAsync=new AtomicInteger();

    /**
     * Platforms that failed to load this round; resetPlatforms puts them back into allPlatforms
     * for a later request.
     */
    protected List<SplashPlatform> mRequestFail=new ArrayList<>();
    protected IValretixAdsListener mListener;
    private SplashRequestEnv mEnv;

    /**
     * Candidate platforms per our block ID, each list ordered by adjustPlatforms; requestAD
     * removes each platform it starts.
     */
    Map<String,List<SplashPlatform>> allPlatforms;
    protected int mRequestAsyncCount;

    private volatile int failedCount=0;

    /**
     * Set by onPresent; once true, the next resume of the tracked activity dismisses the ad.
     */
    boolean hasShow=false;
    /**
     * Cleared when the tracked activity pauses and set again on resume or present; onDismiss only
     * notifies the listener while this is true.
     */
    boolean isFocus=true;
    boolean isOnClick=false;

    /**
     * Every block ID gets a list even when takeIn rejects the block or generatePlatform returns
     * null, so an empty list means no usable platform; e.g. two blocks with ID "a", one rejected,
     * give {"a": [one platform]}. Each list is then ordered once by adjustPlatforms.
     */
    public BaseCandidate(List<SplashBlock> allBlock, int requestAsyncCount){
        this.mRequestAsyncCount=requestAsyncCount;
        allPlatforms=new HashMap<>();
        for(SplashBlock block:allBlock){
            List<SplashPlatform> list= allPlatforms.get(block.getOurBlockID());
            if(list==null){
                list=new ArrayList<>();
                allPlatforms.put(block.getOurBlockID(), list);
            }
            if(takeIn(block)){
                SplashPlatform platform=generatePlatform(block);
                if(platform!=null){
                    list.add(platform);
                }
            }
        }

        for(List<SplashPlatform> list : allPlatforms.values()){
            adjustPlatforms(list);
        }
    }


    /**
     * Passing canPass=true lets a tier with nothing to request forward to nextCandidate.
     */
    @Override
    public boolean requestAD(String ourBlockId, SplashRequestEnv mEnv, IValretixAdsListener mListener) {
        return requestAD(ourBlockId,mEnv,mListener,true);
    }

    /**
     * onFailed calls this with canPass=false so that it makes the forward to the next tier itself.
     */
    private boolean requestAD(String ourBlockId,SplashRequestEnv mEnv, IValretixAdsListener mListener,boolean canPass) {
        this.curOurBlockID=ourBlockId;

        // Returns before storing anything, so a null listener leaves the earlier mListener and
        // mEnv in place.
        if(mListener==null){
            LogUtil.d(TAG,"the IValretixAdsListener is null");
            Log.d("tag_valretix","IValretixAdsListener is null , please check it.");
            return false;
        }
        // No platform for this block: forward to the next tier if allowed, otherwise return false
        // without touching the clock.
        if((allPlatforms.get(ourBlockId)==null)||(allPlatforms.get(ourBlockId).size()==0)){
            LogUtil.d(TAG,"requestAD, but candidate of "+getClass().getSimpleName()+" have nor platform can use");
            if(nextCandidate!=null&&canPass){
                LogUtil.d(TAG,"requestAD from next candidate");
                return nextCandidate.requestAD(ourBlockId,mEnv,mListener);
            }
            LogUtil.d(TAG,"have nor platform can be use");
            return false;
        }
        LogUtil.d(TAG,"request ad from "+getClass().getSimpleName());
        this.mListener=mListener;
        this.mEnv=mEnv;
        mRealAsync.set(0);

        // 4 = load timeout alarm
        if(mClock.getAlarmEvent()!=4) {
            mClock.alarmFor(4, SplashDriver.LOAD_AD_TIME_OUT);
        }
        mClock.setGuard(this);
        synchronized (mRequesting){
                String log="----------------------->  ";
                // An out-of-limit platform is dropped from allPlatforms and i is stepped back, so
                // it does not use up a slot; e.g. a count of 2 with order [A (out of limit), B, C]
                // starts B and C.
                for(int i=0;i<mRequestAsyncCount;i++){
                    SplashPlatform top= getNextRequest(ourBlockId);
                    if(top==null){
                        break;
                    }
                    if(top.isOutOfLimit()){
                        LogUtil.d(TAG,top.getBlock().getThirdPartyName()+" out of limit, so remove");
                        if(i>=0){ // this line be useless
                            i--;
                        }
                        allPlatforms.get(top.getBlock().getOurBlockID()).remove(top);
                        continue;
                    }else {
                        log+=top.getBlock().getThirdPartyName()+"  ---  ";
                    }
                    // Removing the platform from allPlatforms means it is not picked again until
                    // resetPlatforms returns it after a failure.
                    mRequesting.add(top);
                    allPlatforms.get(top.getBlock().getOurBlockID()).remove(top);
                    mRealAsync.incrementAndGet();
                }
                // Preload runs over a copy, so a callback on this thread that edits mRequesting
                // does not disturb the loop.
                List<SplashPlatform> currList=new ArrayList<>(mRequesting);
                // Nothing started, because every platform was out of limit or none was left: fall
                // through to the next tier when allowed.
                if(currList.isEmpty()){

                    if(nextCandidate==null||!canPass){
                        return false;
                    }
                    return nextCandidate .requestAD(ourBlockId,mEnv,mListener);
                }
                LogUtil.d(TAG,"requestAD from "+log);
                for(SplashPlatform stub: currList){
                    stub.preload(mListener,mEnv,this);
                }
        }
        // True means a preload started, either in this tier or in one it forwarded to.
        return true;
    }



    @Override
    public void next(ICandidate next) {
        nextCandidate =next;
    }


    @Override
    public final void setClock(SplashClock clock) {
        mClock =clock;
        if(nextCandidate!=null){
            nextCandidate.setClock(clock);
        }
    }



    /**
     * The platform is recorded as current before the alarm check, so when isToAlarm() is true it
     * is kept as current but not shown.
     */
    private void show(SplashPlatform next){
        if(mCurStubShowPlatform !=null){
            LogUtil.d(TAG,"Showing Platform isn't null.");
            return ;
        }
        mCurStubShowPlatform =next;
        if(mClock.isToAlarm()){
           LogUtil.d(TAG,"Load countdown timer is overtime.");
           return;
        }

        // The lifecycle callback is registered right before show so that pause and resume of this
        // activity can close the ad. When the activity is not active, the listener gets SHOW_ERROR
        // and a callback left from an earlier show is unregistered.
        if(ActivityUtils.isActivityActive(mEnv.getActivity())){
            LogUtil.d(TAG,"the activity state ok, start to show ");
            mLifecycleCallback=new LifecycleCallBack(next,mEnv.getActivity());
             ((Application) ClientProperties.sApplicationContext)
                    .registerActivityLifecycleCallbacks(mLifecycleCallback);
            next.show(mEnv);
        }else {
            LogUtil.d(TAG,"the activity is null or isn't focus");
            mListener.onAdsFailure( next.getBlock().getOurBlockID(), ValretixAdsError.SHOW_ERROR, "the activity is null or isn't focus");
            if(mLifecycleCallback!=null){
                LogUtil.d(TAG,"remove lifecycle on show when error");
                ((Application) ClientProperties.sApplicationContext).unregisterActivityLifecycleCallbacks(mLifecycleCallback);
            }
        }
    }

    /**
     * Appends each failed platform to the list for its own block ID, emptying failedList; callers
     * follow with adjustPlatforms because the returned ones land at the end.
     */
    private void resetPlatforms(List<SplashPlatform> failedList){
        while(failedList!=null&&!failedList.isEmpty()){
            SplashPlatform mEffect=failedList.remove(0);
            allPlatforms.get(mEffect.getBlock().getOurBlockID()).add(mEffect);
        }
    }


    /**
     * Empties every list, so after a present or a load timeout this candidate has no platforms for
     * any block.
     */
    private void releaseAllPlatform(){
        mRequestFail.clear();
        mRequesting.clear();
        for(List<SplashPlatform> list: allPlatforms.values()){
            list.clear();
        }
    }

    @Override
    public boolean isInRequest(){
        return mRequesting.size()!=0;
    }

    @Override
    public void onLoadedSuccess(SplashPlatform platform) {
      LogUtil.d(TAG,"onLoadedSuccess: "+platform.getBlock().getThirdPartyName());
        if(mClock.getAlarmEvent()==4){
            synchronized (mRequesting){
                if(mRequesting.size()==0){
                    LogUtil.d(TAG,"the error mustn't appear, check the frame");
                    mListener.onAdsFailure(platform.getBlock().getOurBlockID(), ValretixAdsError.INTERNAL_ERROR, "platform loaded, but no record, please contact the developer");
                    Log.d("tag_valretix","platform loaded, but no record, please contact the developer");
                    return;
                }
                mRealAsync.decrementAndGet();
                SplashPlatform present=mRequesting.get(0);
                if(present==platform){
                    show(platform);
                }else {
                    platform.setCache(true);
                    if(present.isCache()){
                        show(present);
                    }
                }
            }
        }
    }

    @Override
    public void onPresent(SplashPlatform showing) {
       LogUtil.d(TAG,"onPresent: realShow : "+showing.getBlock().getThirdPartyName());
        hasShow=true;
        isFocus=true;
        // 8 = show timeout alarm
        mClock.alarmFor(8, SplashDriver.SHOW_AD_TIME_OUT);
        releaseAllPlatform();
        if(showing.getBlock().getShowNumber()>0){
            ShowLimitHelper.increaseAndCheckOutOutLimit(ShowLimitHelper.getKey(showing.getBlock().isPriority(), showing.getBlock().getOurBlockID(), showing.getBlock().getThirdPartyBlockID()),showing.getBlock().getShowNumber());
        }
    }

    @Override
    public void onFailed(SplashPlatform stub, int errCode, String errReason) {

        if(mCurStubShowPlatform ==stub){
            mCurStubShowPlatform =null;
        }
        synchronized (mRequesting){

            if(mClock.getAlarmEvent()==8){
                LogUtil.w(TAG,stub.getBlock().getThirdPartyName()+" failed on show [ourBlockId="+stub.getBlock().getOurBlockID()+",error="+errCode+"] msg:"+errReason);
                mClock.cancelAlarm();
                if(mEnv.isActivityActive()){
                    mListener.onAdsFailure(stub.getBlock().getOurBlockID(), ValretixAdsError.INTERNAL_ERROR, errReason);
                }
            }else if(mClock.getAlarmEvent()==4){
                LogUtil.d(TAG,"onFailed on load: "+stub.getBlock().getThirdPartyName());
                mRealAsync.decrementAndGet();
                stub.setCache(false);
                mRequesting.remove(stub);
                mRequestFail.add(stub);
                // Every preload in this round has failed. If the load alarm has already gone off,
                // the failed platforms are only returned and reordered.
                if(mRequesting.isEmpty()){

                    if(mClock.isToAlarm()){
                        resetPlatforms(mRequestFail);
                        adjustPlatforms(allPlatforms.get(stub.getBlock().getOurBlockID()));
                        return;
                    }
                    // Retry this tier with its remaining platforms. If that starts nothing, try
                    // the next tier once, and call onAllLoadedFailed when that also returns false
                    // or there is no next tier.
                    if(allPlatforms.get(stub.getBlock().getOurBlockID()).size()>0){
                        if(!requestAD(stub.getBlock().getOurBlockID(),mEnv,mListener,false)){
                            if(nextCandidate!=null){
                                LogUtil.d(TAG,getClass().getSimpleName()+" all platform load failed , from next candidate that is "+nextCandidate.getClass().getSimpleName()+" load");
                                if (!nextCandidate.requestAD(stub.getBlock().getOurBlockID(), mEnv, mListener)) {
                                    if(mDriver!=null){
                                        mDriver.onAllLoadedFailed();
                                    }
                                }
                            }else if(mDriver!=null){
                                mDriver.onAllLoadedFailed();
                            }
                        }
                    }else {
                        // This tier is used up, so the failed platforms go back and are reordered
                        // for later requests before the request moves on to the next tier.
                        LogUtil.d(TAG,"now all platform preload failed, have time to load other platform, just do it");
                        resetPlatforms(mRequestFail);
                        adjustPlatforms(allPlatforms.get(stub.getBlock().getOurBlockID()));
                        if(mClock.isToAlarm()) {
                            return;
                        }
                        if(nextCandidate!=null){
                            LogUtil.d(TAG,getClass().getSimpleName()+" all platform load failed , from next candidate that is "+nextCandidate.getClass().getSimpleName()+" load");
                            if(!nextCandidate.requestAD(stub.getBlock().getOurBlockID(),mEnv,mListener)){
                                if(mDriver!=null){
                                    mDriver.onAllLoadedFailed();
                                }
                            }
                        }else if(mDriver!=null){

                            mDriver.onAllLoadedFailed();
                        }
                    }
                }else{
                    // Removing the failed head may promote a platform that has already loaded; if
                    // it is cached, it is shown now.
                    SplashPlatform show=mRequesting.get(0);
                    if(show.isCache()){
                        show(show);
                    }
                }
            }
        }
    }

    @Override
    public void onDismiss(SplashPlatform stub, ValreTixAdSDK.FinishState state) {

        mCurStubShowPlatform =null;
        mClock.cancelAlarm();
        if(isFocus) {
            mListener.onAdsDismissed(stub.getBlock().getOurBlockID(), state);
            if(mLifecycleCallback!=null){
                ((Application) ClientProperties.sApplicationContext).unregisterActivityLifecycleCallbacks(mLifecycleCallback);
            }
        }else {
            LogUtil.d(TAG,"now activity is not focus, let is close auto");
        }
    }


    @Override
    public void onClick() {
        LogUtil.d(TAG,"onClick: ");
        isOnClick=true;
    }

    @Override
    public void onAlarm(int event) {
        if(event==4){
            mListener.onAdsFailure(curOurBlockID, ValretixAdsError.INTERNAL_ERROR, "load ad time out");
            releaseAllPlatform();
        }else if(event==8){
            LogUtil.d(TAG,"show time out, so call the onAdsDismissed()");
            mListener.onAdsDismissed(curOurBlockID, ValreTixAdSDK.FinishState.COMPLETED);
        }
    }

    @Override
    public void setDriver(ISplashDriver driver) {
        mDriver=driver;
        if(nextCandidate!=null){
            nextCandidate.setDriver(driver);
        }
    }

    /**
     * Returns the next platform to start for the block, or null to end the round early.
     */
    protected abstract SplashPlatform getNextRequest(String ourBlockId);

    /**
     * Decides at construction which blocks this tier keeps.
     */
    protected abstract boolean takeIn(SplashBlock block);

    /**
     * Orders a platform list; called in the constructor and again after failed platforms are
     * returned.
     */
    protected abstract void adjustPlatforms(List<SplashPlatform> list);

    /**
     * Returns null when the factory yields no plugin for the name and version, so the constructor
     * skips that block.
     */
    SplashPlatform generatePlatform(SplashBlock block){
        BaseSplashPlatform adp = SplashFactory.getInstance().obtainAdPlugin(block.getThirdPartyName(), block.getAppKey(), block.getAppSecret(), block.getThirdPartyBlockID(),block.getAdsVersion());
        if(adp==null){
            LogUtil.d(TAG,"can't create platform , name="+block.getThirdPartyName()+", adsVersion="+block.getAdsVersion());
            return null;
        }
        SplashPlatform stub=new SplashPlatform(block);
        stub.setRealPlatform(adp);
        return stub;
    }

    /**
     * Follows only the activity the ad was shown on, held weakly; events from other activities, or
     * after that activity is gone, are ignored in resume and pause.
     */
    private class LifecycleCallBack implements Application.ActivityLifecycleCallbacks{

        SplashPlatform platform;
        WeakReference<Activity> mActivity;
        boolean shouldClose=false;
        private LifecycleCallBack(SplashPlatform platform,Activity activity){
            this.platform=platform;
            mActivity=new WeakReference<>(activity);
        }
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivity.get();
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        /**
         * On return to the tracked activity, a pending close after a click, or any earlier
         * present, dismisses the ad as COMPLETED and unregisters this callback.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            Activity cb=mActivity.get();
            if(cb==null||(cb!=activity)){
               return;
            }
            isFocus=true;
            if(shouldClose){
                LogUtil.d(TAG,"close splash ad by auto , platform is "+platform.getBlock().getThirdPartyName());
                mListener.onAdsDismissed(platform.getBlock().getOurBlockID(), ValreTixAdSDK.FinishState.COMPLETED);
                ((Application) ClientProperties.sApplicationContext).unregisterActivityLifecycleCallbacks(this);
            }else if(hasShow){
                LogUtil.d(TAG,"close splash ad by auto when back from home , platform is "+platform.getBlock().getThirdPartyName());
                mListener.onAdsDismissed(platform.getBlock().getOurBlockID(), ValreTixAdSDK.FinishState.COMPLETED);
                ((Application) ClientProperties.sApplicationContext).unregisterActivityLifecycleCallbacks(this);
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {

            Activity cb=mActivity.get();
            if(cb==null||(cb!=activity)){
                return;
            }
            isFocus=false;
            if(isOnClick) {
                if (mClock.getAlarmEvent() == 8) {
                    LogUtil.d(TAG,"cancel Splash time out when go to next page , platform is "+platform.getBlock().getThirdPartyName());
                    mClock.cancelAlarm();
                    shouldClose=true;
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

            LogUtil.d(TAG,"remove lifecycle observer of splash");
            ((Application) ClientProperties.sApplicationContext).unregisterActivityLifecycleCallbacks(this);

        }
    }

}
