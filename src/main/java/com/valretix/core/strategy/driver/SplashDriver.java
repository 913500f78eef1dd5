/*
 * Runs one splash-ad request at a time through a process-wide singleton. load checks the network
 * permission, connectivity and activity state. It then fetches the aggregation config for the
 * block id, or reuses one already parsed for that id. Next it builds a priority candidate chained
 * to a rate candidate, and they request ads and report back through a SplashResponder. A
 * SplashClock drives onAlarm, where event 2 marks a config-load timeout and event 4 an ad-load
 * timeout. onAllLoadedFailed rebuilds the candidate chain until retries run out.
 */
package com.valretix.core.strategy.driver;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.IValretixAdsListener;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.ActivityUtils;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.NetworkUtil;
import com.valretix.core.RequestCallback;
import com.valretix.openapi.MGSplashAd;
import com.valretix.core.app.LifecycleManager;
import com.valretix.core.app.PermissionChecker;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.config.ConfigManager;
import com.valretix.core.factory.SplashFactory;
import com.valretix.core.strategy.driver.bean.SplashBlock;
import com.valretix.core.strategy.driver.bean.SplashRequestEnv;
import com.valretix.core.strategy.driver.clock.IClockGuard;
import com.valretix.core.strategy.driver.clock.SplashClock;
import com.valretix.core.strategy.driver.load.ICandidate;
import com.valretix.core.strategy.driver.load.ISplashDriver;
import com.valretix.core.strategy.driver.load.PriorityCandidate;
import com.valretix.core.strategy.driver.load.RateCandidate;
import com.valretix.core.strategy.driver.load.SplashDataParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the clock's guard, receiving onAlarm. It is also the driver that candidates call back
 * into through onAllLoadedFailed.
 */
public class SplashDriver implements IClockGuard, ISplashDriver {

  private static final String TAG = "ValretixAds_SplashDriver";

  /**
   * Only LOAD_CONFIG_TIMEOUT is used here, as the length of the event-2 config alarm.
   */
  public static int LOAD_AD_TIME_OUT = 4;
  public static int SHOW_AD_TIME_OUT = 8;
  public static int LOAD_CONFIG_TIMEOUT = 3;

  /**
   * Holder idiom: the JVM creates mInstance once, when get() first touches Single.
   */
  private static class Single {
    private static final SplashDriver mInstance = new SplashDriver();
  }

  /**
   * Set at the start of load and cleared once config handling ends or fails, so an overlapping
   * load is ignored.
   */
  private volatile boolean mRejectToRequest;//true : denied request
  private ICandidate mCandidate;
  private String mOurBlockID;
  private String mConfigBlockID;//block id that mBlocks were parsed for
  private SplashResponder mResponder;
  private SplashClock mClock;
  private SplashRequestEnv mEnv;
  private boolean isInitInvoked;//init is invoked
  private volatile boolean isHasValidConfig;//true : there has any vaild config exist
  /**
   * Counts how often the whole candidate chain has failed in the current load. load resets it.
   */
  private volatile int requestCount = 0;
  /**
   * With 2, the chain runs at most three times: the first and second failures each rebuild it, and
   * the third gives up.
   */
  private int maxRetryCount = 2;
  /**
   * Blocks parsed for mConfigBlockID. Both candidates share this list, and it is replaced on each
   * parse that matches.
   */
  List<SplashBlock> mBlocks = new ArrayList<>();

  private SplashDriver() {
  }

  public static SplashDriver get() {
    return Single.mInstance;
  }

  public void load(final Activity activity, final ViewGroup container, View skipView,
      final String blockID, final IValretixAdsListener listener) {

    LogUtil.i(TAG, "Version: 5.2.0.0, productName: " + "ValretixSplashAd");
    LogUtil.i(TAG, "----------ValretixSplashAd INIT----------");
    LogUtil.d(TAG, "Platform list : " + SplashFactory.getInstance().getPlatformList());
    // A second load is dropped without any listener callback while config is pending or the chain
    // still has a request in flight.
    if (mRejectToRequest || (mCandidate != null && mCandidate.isInRequest()) ) {
      LogUtil.i(TAG, "Splash request is already send");
      return;
    }

    // Raised before any async work. Every failure branch below lowers it again so the caller can
    // retry.
    mRejectToRequest = true;
    requestCount = 0;//clear the request count ;

    mOurBlockID = blockID;

    // Event "15" is reported once for the singleton's lifetime. mOurBlockID was already set above,
    // so the report carries this block id.
    if (!isInitInvoked) {
      reportEvent("15");
      isInitInvoked = true;
    }

    // Each load gets its own responder, bound to this call's listener.
    mResponder = new SplashResponder();
    mResponder.setIValretixAdsListener(listener);

    updateCurrentActivity(activity, container, skipView);

    // A fresh clock per load, so alarms armed by an earlier load do not carry over.
    updateClock();

    if (PermissionChecker.checkAccessNetworkStatePermission(activity)) {
      if(NetworkUtil.isConnected(activity)) {
        if (ActivityUtils.isActivityActive(activity)){
          requestAggregationConfig();
          container.removeAllViews();// remove all cache ad view
        }else {
          // This branch reports through mResponder. The two network branches below call the raw
          // listener and check it for null.
          mRejectToRequest = false;
          LogUtil.d(TAG, "load failed: The current activity is destroyed or finishing.");
          Log.e("tag_valretix","The current activity is destroyed or finishing.");
          mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.ACTIVITY_ERROR,"The current activity is destroyed or finishing.");
        }
      } else {
        Log.e("tag_valretix","Network disconnect!");
        LogUtil.d(TAG, "load failed: Network disconnect!");
        mRejectToRequest = false;
        if (listener != null){
          listener.onAdsFailure(mOurBlockID,ValretixAdsError.INITIALIZE_FAILED,"Network disconnect!");
        }

      }
    } else {
      mRejectToRequest = false;
      LogUtil.d(TAG, "load failed: No ACCESS_NETWORK_STATE permission!");
      Log.e("tag_valretix","No ACCESS_NETWORK_STATE permission!");
      if (listener != null){
        listener.onAdsFailure(mOurBlockID,ValretixAdsError.INITIALIZE_FAILED,"No ACCESS_NETWORK_STATE permission!");
      }
    }
  }

  /** The same load for the app's splash callback. */
  public void load(Activity activity, ViewGroup container, View skipView, String blockID, MGSplashAd.SplashCallback callback) {
    // Wraps the app callback as an IValretixAdsListener so both overloads share one path.
    load(activity, container, skipView, blockID, SplashResponder.listenerFor(callback));
  }

  private void updateClock() {
    mClock = new SplashClock(this);
    mClock.setGuard(this);
  }

  @Override
  public void onAlarm(int alarmEvent) {
    // A config timeout reports a failure and reopens loading. An ad timeout (event 4) only
    // reports, and mRejectToRequest stays unchanged.
    if (alarmEvent == 2){
      LogUtil.d(TAG, "load ad config time out");
      mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.REQUEST_CONFIG_FAILED, "Load config timeout.");
      mRejectToRequest = false;//load config time out , allow a new request
    }else if (alarmEvent == 4){
      LogUtil.d(TAG, "load ad time out and all failed");
      if (mResponder != null){
        mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.INTERNAL_ERROR, "load ad time out and all failed");
      }
    }
  }

  /**
   * 请求聚合配置
   */
  private void requestAggregationConfig() {

    // load config when has no vaild config
    if(isHasValidConfig && mConfigBlockID != null && mConfigBlockID.equals(mOurBlockID)) {
      // Once a config has parsed, later loads for the same block id reuse mBlocks and skip the
      // network and the config alarm.
      LogUtil.d(TAG, "use cache config to load");
      // The cache path reopens loading at once. After that, mCandidate.isInRequest in load blocks
      // overlap.
      mRejectToRequest = false;
      createCandidateAndRequest();
      return;
    }

    // Armed before the async load. onComplete checks isToAlarm so a late config is ignored after
    // the timeout has been reported.
    mClock.alarmFor(2, LOAD_CONFIG_TIMEOUT);

    ConfigManager.get().loadSplashAdConfig(mOurBlockID, new RequestCallback() {
       @Override
       public void onComplete(Object... args) {
        reportEvent("02");
        mRejectToRequest = false;
        LogUtil.v(TAG, "Load splash AD config completed, time--> " + mClock.getConsumeTime() / 1000d + "s");
        try {
          // Once the alarm has fired, onAlarm has already reported failure, so nothing more is
          // sent here.
          if ( !mClock.isToAlarm() ) {//check whether load config is time out
            mClock.cancelAlarm();//cancel this config timeout watching alarm
            AggregationConfigParser.RealConfig config = (AggregationConfigParser.RealConfig) args[0];
            if (SplashDataParser.isEmpty(config)){
              mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.REQUEST_CONFIG_FAILED, "The aggregation block config is empty.");
              return;
            }

            // The config must belong to the requested block. mConfigBlockID is recorded only here,
            // and the cache check is keyed on it.
            if ( SplashDataParser.match(config, mOurBlockID)){
              mBlocks = SplashDataParser.from(config);
              mConfigBlockID = mOurBlockID;
            } else {
              mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.REQUEST_CONFIG_FAILED, "The aggregation blockId does not match.");
              return;
            }

            LogUtil.d(TAG,"there are "+ mBlocks.size()+" third party block pass parse");
            if (mBlocks.size() == 0) {
              mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.REQUEST_CONFIG_FAILED, "the params to load ad's error or show state of All ad's is out of limited");
              return;
            }

            createCandidateAndRequest();
          }
        }catch (Exception e){
          LogUtil.d(TAG, "error when request config of Splash AD , e="+e.getMessage());

          mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.REQUEST_CONFIG_FAILED, "parse error on request config of Splash AD");
        }
      }

       @Override
       public void onError(int errorCode, String message) {
        LogUtil.v(TAG, "Load splash AD config time--> " + mClock.getConsumeTime() / 1000 + "s");
        LogUtil.v(TAG, "error on load splash config , code="+errorCode+ ", msg="+message);
        mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.REQUEST_CONFIG_FAILED, message);
        mRejectToRequest = false;
      }

    });
  }

  /**
   * create the candidate
   */
  private void createCandidateAndRequest(){
    // The priority candidate is tried first, and the rate candidate is chained as its next. Both
    // read the same mBlocks and share this clock.
    mCandidate = new PriorityCandidate(mBlocks, 1);
    ICandidate secCandidate = new RateCandidate(mBlocks, 2);

    mCandidate.next(secCandidate);
    mCandidate.setDriver(this);
    mCandidate.setClock(mClock);

    // Set on every run, including the cache path and retries.
    isHasValidConfig = true;// set flag to vaild , config vaild check can use other mode later
    LogUtil.d(TAG, "start to request platform ad");
    // A false result means no platform request could be started, which is reported as
    // CONFIG_ERROR.
    if( !mCandidate.requestAD(mOurBlockID,mEnv, mResponder)){
      mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.CONFIG_ERROR, "can't create any platform invalid, please check the ad config, request params or SDK for aggregate ad");
    }
  }

  @Override public void onAllLoadedFailed() {
    LogUtil.d(TAG,"#onAllLoadedFailed..."+(mClock!=null?mClock.isToAlarm():"null"));

    requestCount++;

    // Example: with maxRetryCount 2, the counts 1 and 2 retry, and 3 gives up.
    if (requestCount > maxRetryCount){
      LogUtil.d(TAG, "load ad failed , and count of retry out of limit");
      if (mResponder != null){
        mResponder.onAdsFailure(mOurBlockID, ValretixAdsError.INTERNAL_ERROR, "load ad failed , and count of retry out of limit");
      }

      // Cancelling here keeps a pending timeout from reporting a second failure.
      if (mClock != null){
        mClock.cancelAlarm();
      }

      return;
    }

    if (mClock != null ) {
      // A retry happens only while the ad-load alarm (event 4) is armed and has not fired.
      // Otherwise the alarm path reports the failure.
      if (mClock.getAlarmEvent() == 4 && !mClock.isToAlarm()){
        LogUtil.d(TAG, "onAllLoadedFailed: now re run all candidate ");
        createCandidateAndRequest();
      }
    }
  }

  private void updateCurrentActivity(Activity activity, ViewGroup container, View skipView) {
    // A new environment per load carries this call's activity, container and skip view to the
    // candidates.
    mEnv = new SplashRequestEnv();
    mEnv.setActivity(activity);
    mEnv.setContainer(container);
    mEnv.setSkipView(skipView);

    LifecycleManager.get().registerSplashActivity(activity);
  }

  /**
   * report event
   */
  private void reportEvent(String type){
    // Events are tagged with the current mOurBlockID.
    ReportHelper.Builder builder = new ReportHelper.Builder().setBlockId(mOurBlockID).setEventType(type);
    ReportHelper.getInstance().reportSplash(builder);
  }

}
