/*
 * Adapts Mintegral's interstitial-video handler to the BaseInsertPlatform interface. preload
 * checks the ids and initialises the SDK on the UI thread when the shared ValretixAdsConfig flag
 * is unset and an appSecret is given. It then builds or reuses a handler keyed by blockId and
 * starts a load unless one is pending. MyListener callbacks update mStatus and isLoading and pass
 * events to the caller's listener and ReportHelper; show plays the ad only when mStatus is 2.
 */
package com.valretix.room_mobvista.platform.interstitial;

import android.app.Activity;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.valretix.ValretixAdsConfig;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_mobvista.platform.thirdparty.MTGAdManagerHolder;

import java.util.Map;

/**
 * @Description Mintegral广告视频插屏实现
 */
@IChannel(key = MintegralVideoInterstitial.NAME, type = "Interstitial")
public class MintegralVideoInterstitial extends BaseInsertPlatform {

	public static final String NAME = "Mobvista-CY";
	public static final String VERSION = "10.2.1";
	private static final String TAG = "ValretixAds_" + MintegralVideoInterstitial.class.getSimpleName();

	private MTGInterstitialVideoHandler mInterstitialVideoHandler;
	/**
	 * blockId the current handler was built for; a preload with a different blockId replaces the
	 * handler.
	 */
	private String mHandlerBlockId;
	private InterstitialAdEventListener mListener;
	private int mStatus = 0;
	private String mOurBlockId = "";
	private String mThirdPartyBlockId = "";
	/**
	 * True from load() until a load success or failure callback; it stops a second preload from
	 * calling load() while one is outstanding.
	 */
	private boolean isLoading=false;

	@Override
	public void preload(final Activity activity, final String appKey, final String blockId,final String appSecret, String ourBlockId,
			InterstitialAdEventListener listener) {
		LogUtil.i(TAG, "preload mobvista-CY : [appKey="+appKey+",blockId="+blockId+",ourBlockId="+ourBlockId+"]");

		mListener = listener;
		mOurBlockId = ourBlockId;
		// Stored before the checks, so even a rejected preload changes the third-party id used by
		// later reports.
		mThirdPartyBlockId = blockId;
		// No appSecret check here; SDK initialisation below only runs when it is present.
		if (checkStringEmpty(listener, mOurBlockId, 2, mOurBlockId)
				|| checkStringEmpty(listener, mOurBlockId, 1, appKey)
				|| checkStringEmpty(listener, mOurBlockId, 3, blockId)
				|| isActivityNull(listener, mOurBlockId, activity)) {
			return;
		}

		reportEvent("03");
		// Set even when the pending-load guard below skips load(), so the status reads 1 until the
		// outstanding load finishes.
		mStatus = 1;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!ValretixAdsConfig.mintegralStatus && appSecret != null && !appSecret.isEmpty()){
					ValretixAdsConfig.mintegralStatus = true;
					MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
					Map<String, String> map = sdk.getMTGConfigurationMap(appSecret, appKey);
					sdk.init(map, activity.getApplication());
				}
				if (mInterstitialVideoHandler == null || !blockId.equals(mHandlerBlockId)) {
					// Handler is rebuilt when a preload brings another blockId, and that preload
					// loads it at once.
					mInterstitialVideoHandler = new MTGInterstitialVideoHandler(activity, blockId);
					mHandlerBlockId = blockId;
					// A new handler has no load in progress, so the flag is cleared; otherwise a
					// load pending on the old handler would stop the new one from loading.
					isLoading = false;
					MyListener listener = new MyListener();
					mInterstitialVideoHandler.setRewardVideoListener(listener);

				}
				// Example: two preloads with the same blockId before any callback; the first sets
				// isLoading and loads, and the second finds it true and does nothing more.
				if(!isLoading){
					isLoading =true;
					mInterstitialVideoHandler.load();
				}
			}
		});
	}

	@Override
	public void show(Activity activity, String blockId, String ourBlockId) {
		// An empty id is reported as a failure and nothing is shown.
		if (checkStringEmpty(mListener, mOurBlockId, 2, ourBlockId)) {
			return;
		}

		mOurBlockId = ourBlockId;
		// Unlike the plain interstitial adapter, this check and show() run on the caller's thread,
		// and the show event is reported before the SDK call.
		if (mInterstitialVideoHandler != null && mStatus == 2) {
			reportEvent("14");
			mInterstitialVideoHandler.show();
		} else {
			mStatus = 4;
			if (mListener != null) {
				mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "no ready but call show()");
			}
		}
	}

	@Override
	public boolean isSDKIncluded() {
		return MTGAdManagerHolder.isSDKIncluded(); // if current platform is exist
	}

	@Override
	public int getStatusCode(String blockId) {
		return mStatus;
	}

	private void reportEvent(String eventType) {
		ReportHelper.Builder builder = new ReportHelper.Builder()
				.setEventType(eventType)
				.setDspId(NAME)
				.setDspVersion(VERSION)
				.setBlockId(mOurBlockId)
				.setThirdBlockID(mThirdPartyBlockId);
		ReportHelper.getInstance().reportInterstitial(builder);
	}

	/**
	 * A new instance is attached each time the handler is rebuilt.
	 */
	private class MyListener implements InterstitialVideoListener {

		@Override
		public void onVideoLoadSuccess(String unitId) {
			// Cleared first so a later preload may call load() again.
			isLoading = false;
			LogUtil.w(TAG, "onVideoLoadSuccess [unitId=" + unitId + "]");
			mStatus = 2;
			reportEvent("04");
			if (mListener != null) {
				mListener.onCacheReady(mOurBlockId);
			}
		}

		@Override
		public void onVideoLoadFail(String msg) {
			isLoading = false;
			mStatus = 4;
			LogUtil.w(TAG, "onVideoLoadFail [msg=" + msg + "]");
			if (mListener != null) {
				mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, msg);
			}
		}

		@Override
		public void onAdShow() {
			LogUtil.i(TAG,  "onAdShow()");
			// Closing does not reset this, so show() fails until another load succeeds.
			mStatus = 3;
			reportEvent("05");
			if (mListener != null) {
				mListener.onAdShow(mOurBlockId, NAME);
			}

		}

		@Override
		public void onAdClose(boolean completePlay) {

			LogUtil.w(TAG, "onVideoLoadSuccess [isCompleteView=" + completePlay + "]");
			// An incomplete play is reported with its own event, ahead of the close event sent for
			// every close.
			if(!completePlay){
				reportEvent("16");
			}
			reportEvent("07");

			if (mListener != null) {
				mListener.onAdClose(mOurBlockId);
			}

		}

		@Override
		public void onShowFail(String msg) {
			mStatus = 4;
			if (mListener != null) {
				// Uses INTERNAL_ERROR, whereas show() uses SHOW_ERROR when the ad is not ready.
				mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "onVideoLoadSuccess [msg=" + msg + "]");
			}
		}

		@Override
		public void onVideoAdClicked(String unitId) {
			reportEvent("06");
			if (mListener != null) {
				mListener.onAdClick(mOurBlockId);
			}
		}

		@Override
		public void onVideoComplete(String unitId) {
			LogUtil.d(TAG, "onVideoComplete: "+unitId);
		}

		@Override
		public void onLoadSuccess(String unitId) {
			//not implementation
		}

		@Override
		public void onEndcardShow(String unitId) {
			LogUtil.d(TAG, "onEndcardShow: "+unitId);
		}
	}

}
