/*
 * Adapts Mintegral's interstitial handler to the shared BaseInsertPlatform interface. preload
 * checks the ids, initialises the SDK once per process through a flag in ValretixAdsConfig, then
 * builds the handler on the UI thread and asks it to load. The handler's listener moves statusCode
 * and passes each event to the caller's listener and to ReportHelper. show plays the ad only once
 * a load has succeeded, and getStatusCode exposes the single status this instance keeps.
 */
package com.valretix.room_mobvista.platform.interstitial;

import android.app.Activity;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.valretix.ValretixAdsConfig;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_mobvista.platform.thirdparty.MTGAdManagerHolder;

import java.util.HashMap;
import java.util.Map;

@IChannel(key = MintegralInterstitial.NAME, type = "Interstitial")
public class MintegralInterstitial extends BaseInsertPlatform {

	public static final String NAME = "Mobvista";
	public static final String VERSION = "10.2.1";
	private static final String TAG = "ValretixAds_" + MintegralInterstitial.class.getSimpleName();
	private InterstitialAdEventListener mListener;
	/**
	 * Single status for this instance: 1 after an accepted preload, 2 once loaded, 3 once shown,
	 * and 4 after any load or show failure. The close callback leaves it at 3, so show fails again
	 * until another preload loads.
	 */
	private int statusCode = 0;
	/**
	 * 值来源于Mintegarl广告平台所申请的广告位ID
	 */
	private String mBlockId = "";
	/**
	 * 值来源于Mobgi广告的申请的广告位ID
	 */
	private String mOurBlockId = "";
	//Mintegral 广告动态调用
	private MTGInterstitialHandler mInterstitialHandler = null;

	@Override
	public void preload(final Activity activity, final String appKey, String blockId,
						final String appSecret, String ourBlockId,InterstitialAdEventListener listener) {

		LogUtil.i(TAG, "preload Mintegral : [appKey="+appKey+",blockId="+blockId+",ourBlockId="+ourBlockId+"]");

		mListener = listener;
		mOurBlockId = ourBlockId;
		// Checks run left to right and stop at the first one that returns true; mBlockId is then
		// left unchanged and no event is reported.
		if (checkStringEmpty(listener, mOurBlockId, 2, mOurBlockId)
				|| checkStringEmpty(listener, mOurBlockId, 4, appSecret)
				|| checkStringEmpty(listener, mOurBlockId, 1, appKey)
				|| checkStringEmpty(listener, mOurBlockId, 3, blockId)
				|| isActivityNull(listener, mOurBlockId, activity)) {
			return;
		}

		mBlockId = blockId;
		//成功进入到广告调用，说明自身填写的参数是正确的
		reportEvent("03");
		// Set before the UI-thread work runs, so getStatusCode already returns 1 while the SDK is
		// still initialising.
		statusCode = 1;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//判断全局SDK是否初始化完成
				if(!ValretixAdsConfig.mintegralStatus){
					// The flag is set before init and is shared with the video adapter, so only
					// the first preload of either class initialises the SDK, with its own key and
					// secret.
					ValretixAdsConfig.mintegralStatus = true;
					MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
					Map<String, String> map = sdk.getMTGConfigurationMap(appSecret, appKey);
					sdk.init(map, activity.getApplication());
				}

				// The handler is built only once per instance, so its unit id is the mBlockId of
				// the first preload to get here; later preloads reuse it and only call preload
				// again.
				if(mInterstitialHandler == null){
					intiAd(activity);
				}

				mInterstitialHandler.preload();
			}
		});

	}

	/**
	 * Each callback reads mOurBlockId when it fires, so events carry the id stored by the latest
	 * preload or show call.
	 */
	private void intiAd(final Activity activity){
		Map<String, Object> properties = new HashMap<>();
		properties.put("unit_id", mBlockId);
		mInterstitialHandler = new MTGInterstitialHandler(activity, properties);
		mInterstitialHandler.setInterstitialListener(new InterstitialListener() {
			@Override
			public void onInterstitialLoadSuccess() {
				LogUtil.i(TAG, "onInterstitialLoadSuccess");
				statusCode = 2;
				reportEvent("04");
				if (mListener != null) {
					mListener.onCacheReady(mOurBlockId);
				}
			}

			@Override
			public void onInterstitialLoadFail(String s) {
				LogUtil.i(TAG, "onInterstitialLoadFail: "+s);
				statusCode = 4;
				if (mListener != null) {
					mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, s);
				}
			}

			@Override
			public void onInterstitialShowSuccess() {
				LogUtil.i(TAG, "onInterstitialShowSuccess");
				statusCode = 3;
				reportEvent("05");
				if (mListener != null) {
					mListener.onAdShow(mOurBlockId, NAME);
				}
			}

			@Override
			public void onInterstitialShowFail(String s) {
				LogUtil.i(TAG, "onInterstitialShowFail: "+s);
				statusCode = 4;
				if (mListener != null) {
					mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, s);
				}
			}

			@Override
			public void onInterstitialClosed() {
				LogUtil.i(TAG,"onInterstitialClosed");
				reportEvent("07");
				if(mListener != null){
					mListener.onAdClose(mOurBlockId);
				}
			}

			@Override
			public void onInterstitialAdClick() {
				LogUtil.i(TAG, "onInterstitialAdClick");
				reportEvent("06");
				if(mListener != null){
					mListener.onAdClick(mOurBlockId);
				}
			}
		});
	}

	@Override
	public void show(Activity activity, String blockId, String ourBlockId) {
		LogUtil.i(TAG,"Mintegral showAd: "+ourBlockId);
		// An empty id is reported as a failure and nothing is shown.
		if (checkStringEmpty(mListener, mOurBlockId, 2, ourBlockId)) {
			return;
		}

		// Stored only after the check, so a rejected call leaves the earlier id in place for later
		// callbacks and reports.
		mOurBlockId = ourBlockId;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only status 2 counts as ready; a second show after the ad has been shown finds
				// status 3 and fails with SHOW_ERROR.
				if (mInterstitialHandler != null
						&& statusCode == 2) {
					mInterstitialHandler.show();
					reportEvent("14");
				} else {
					statusCode = 4;
					if (mListener != null) {
						mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "Not ready but call show()");
					}
				}
			}
		});

	}

	@Override
	public int getStatusCode(String blockId) {
		// The blockId argument is ignored; one adapter tracks one status.
		return statusCode;
	}

	@Override
	public boolean isSDKIncluded() {
		return MTGAdManagerHolder.isSDKIncluded(); // if current platform is exist
	}

	private void reportEvent(String eventType) {
		ReportHelper.Builder builder = new ReportHelper.Builder()
				.setEventType(eventType)
				.setDspId(NAME)
				.setDspVersion(VERSION)
				.setBlockId(mOurBlockId)
				.setThirdBlockID(mBlockId);
		ReportHelper.getInstance().reportInterstitial(builder);
	}
}
