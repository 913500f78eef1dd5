/*
 * Fetches one native ad from the third-party SDK plus an HTML template, and serves them together
 * as an interstitial. preload checks its inputs, reads the animation time and template URL from
 * the extraInfo JSON, starts the SDK request, and in parallel makes sure the template file is on
 * disk. Two synchronized flags, htmlReady and adReady, join these paths, and whichever finishes
 * second sets status 2 and fires onCacheReady. show wraps the cached bean, template path and ad
 * text into a NativeCustomBean for InterstitialNativeManager. It relays that manager's events to
 * the caller's listener and forwards exposure and clicks to the SDK data object.
 */
package com.valretix.room_gdt.platform.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valretix.ValretixAdsConfig;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.DownloadListener;
import com.valretix.adutil.network.HttpHelper;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.adx.download.NativeDownloadManager;
import com.valretix.common.utils.IdsUtil;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.listener.NativeDownloadListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.platform.interstitial.InterstitialNativeManager;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GDT-信息流插屏广告实现类
 */
@IChannel(key = GDT_YSInterstitial.NAME, type = "Interstitial")
public class GDT_YSInterstitial extends BaseInsertPlatform implements NativeAD.NativeAdListener {

	private static final String TAG = "ValretixAds_" + GDT_YSInterstitial.class.getSimpleName();

	/**
	 * Used as the channel key, as bean.platformName and as the base of the reported dspId.
	 */
	public static final String NAME = "GDT_YS";
	public static final String VERSION = "4.211.1081";

	/**
	 * Created on the first loadAd and reused for later loads; its callbacks come back to this
	 * instance.
	 */
	private NativeAD nativeAD;
	/**
	 * First ad of the latest successful load, kept so show can forward exposure and click to the
	 * SDK.
	 */
	private NativeADDataRef nativeADDataRef;
	private Context mContext;
	//渠道状态
	private int mStatusCode = 0;
	//物料请求需要使用的BlockId
	private String mBlockId = "";
	//内部blockId
	private String mOurBlockId = "";
	//HTML地址
	private String mHtmlPath = "";
	//下发的HTML地址
	private String mHtmlUrl = "";
	//动画时间
	private String mTime = "";
	//评分
	private String mScore = "";
	//行为
	private String mAction = "";
	//html是否下载成功
	private boolean htmlReady = false;
	//第三方广告是否加载成功
	private boolean adReady = false;
	//物料bean
	private NativeAdBean mNativeAdBean;
	/**
	 * Replaced on every preload; each callback to it is null-checked, so a null listener only
	 * loses notifications.
	 */
	private InterstitialAdEventListener mListener;

	/**
	 * mListener and mOurBlockId are assigned before validation because the check helpers receive
	 * them to report a failure against this block; the chain stops at the first failing check.
	 */
	@Override
	public void preload(final Activity activity, String appKey, String blockId, String extraInfo, String ourBlockId, InterstitialAdEventListener listener) {
		LogUtil.i(TAG, "preload GDT-YS : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
		mListener = listener;
		mOurBlockId = ourBlockId;
		//入参检验
		if (checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
				|| checkStringEmpty(mListener, mOurBlockId, 1, appKey)
				|| checkStringEmpty(mListener, mOurBlockId, 3, blockId)
				|| checkStringEmpty(mListener, mOurBlockId, 4, extraInfo)
				|| isActivityNull(mListener, mOurBlockId, activity)) {
			return;
		}
		//检验通过，开始缓存广告
		mBlockId = blockId;
		// The application context, not the activity, is kept for the icon and image download
		// started in onADLoaded.
		mContext = activity.getApplicationContext();
		try {
			// getString throws JSONException when a key is missing, so an absent "time" or
			// "htmlUrl" ends preload through the catch with status 4.
			JSONObject jsonObject = new JSONObject(extraInfo);
			mTime = jsonObject.getString("time");
			mHtmlUrl = jsonObject.getString("htmlUrl");
		} catch (JSONException e) {
			mStatusCode = 4;
			LogUtil.e(TAG, "Preload failure, parse the appSecret failure.");
			callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "appSecret failure.");
			return;
		}
		// A key that is present but empty passes parsing and is caught here instead.
		if (TextUtils.isEmpty(mHtmlUrl)) {
			mStatusCode = 4;
			LogUtil.e(TAG, "Preload failure, mHtmlUrl is empty, the server config may be error.");
			callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "html failure.");
			return;
		}
		//当前有广告正在加载中或者已经被缓存时不再请求
		if (mStatusCode != 1 && mStatusCode != 2) {
			loadAd(activity, appKey, blockId);
		} else {
			LogUtil.d(TAG, "Third-party ads are being loaded or have been loaded.");
		}
		//直接去拉取网页
		obtainHtmlTemplate();
	}

	/**
	 * 请求渠道广告物料
	 *
	 * @param activity
	 * @param appKey
	 * @param blockId
	 */
	private void loadAd(Activity activity, String appKey, String blockId) {
		if (nativeAD == null) {
			nativeAD = new NativeAD(activity, appKey, blockId, this);
		}
		// Asks for one ad; the result arrives later through onADLoaded, onNoAD or onADError.
		nativeAD.loadAD(1);
		mStatusCode = 1;
		reportEvent("03");
	}

	/**
	 * 获取网页HTML
	 */
	private void obtainHtmlTemplate() {
		// mHtmlPath is what show passes on, while filePathAndName is only the existence test and
		// download target; both come from different IdsUtil helpers applied to the same URL.
		mHtmlPath = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileNameByUrl(mHtmlUrl);
		String filePathAndName = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileAllNameByUrl(mHtmlUrl);
		File f = new File(filePathAndName);
		// An existing file skips the download and counts as ready at once.
		if (f.exists()) {
			invokeCacheReadyIfAdOk();
		} else {
			HttpHelper.getInstance().rangeDownload(mHtmlUrl, filePathAndName, new DownloadListener() {

				@Override
				public void onDownloadStarted() {
					LogUtil.i(TAG, "onDownloadStarted");
				}

				@Override
				public void onDownloadProcess(double loaded, long total) {
					// do nothing
				}

				@Override
				public void onDownloadFailed(String reason) {
					LogUtil.w(TAG, "Failed to download HTML template. ad -> " + adReady);
					// A template failure fails the whole ad even when the SDK ad has already
					// loaded; adReady is left as it was.
					mStatusCode = 4;
					callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "onDownloadFailed");
				}

				@Override
				public void onDownloadCompleted() {
					LogUtil.i(TAG, "onDownloadCompleted");
					invokeCacheReadyIfAdOk();
				}
			});
		}
	}

	/**
	 * 上报数据
	 *
	 * @param info
	 */
	private void reportEvent(String info) {
		String dspId;
		// Example: a level of 0 or below gives dspId "GDT_YS", and a level of 3 gives "GDT_YS3".
		if (platformPriceLevel <= 0) {
			dspId = NAME;
		} else {
			dspId = NAME + platformPriceLevel;
		}
		ReportHelper.Builder builder = new ReportHelper.Builder()
				.setEventType(info)
				.setDspId(dspId)
				.setBlockId(mOurBlockId)
				.setThirdBlockID(mBlockId)
				.setDspVersion(VERSION);
		ReportHelper.getInstance().reportInterstitial(builder);
	}

	/**
	 * 当素材和HTML都加载成功后再执行 onCacheReady()
	 */
	private synchronized void invokeCacheReadyIfAdOk() {
		// Synchronized together with invokeCacheReadyIfHtmlOk, so the call that arrives second
		// sees the other flag already set and fires onCacheReady.
		htmlReady = true;
		// Runs every time the template is marked ready, including when the file was already on
		// disk.
		IdsUtil.gunzip(mHtmlUrl);
		if (adReady) {
			mStatusCode = 2;
			reportEvent("04");
			if (mListener != null) {
				mListener.onCacheReady(mOurBlockId);
			}
		}
	}

	/**
	 * 当素材和HTML都加载成功后再执行 onCacheReady()
	 */
	private synchronized void invokeCacheReadyIfHtmlOk(NativeAdBean bean) {
		// The bean passed in by the material download replaces any earlier one and is the one show
		// displays.
		adReady = true;
		mNativeAdBean = bean;
		if (htmlReady) {
			mStatusCode = 2;
			reportEvent("04");
			if (mListener != null) {
				mListener.onCacheReady(mOurBlockId);
			}
		}
	}

	@Override
	public void show(final Activity activity, String appKey, String blockId) {
		LogUtil.i(TAG, "GDT_YSInterstitial show: " + blockId);

		// An empty blockId keeps the id given to preload.
		mOurBlockId = TextUtils.isEmpty(blockId) ? mOurBlockId : blockId;
		// mNativeAdBean is only set once the materials have downloaded, so show expects
		// onCacheReady to have fired first.
		mNativeAdBean.ourBlockId = mOurBlockId;
		reportEvent("14");

		// Wraps the caller's listener so this class can report events, update status and notify
		// the SDK before passing each event on.
		InterstitialAdEventListener listener = new InterstitialAdEventListener() {
			@Override
			public void onCacheReady(String blockId) {
				//Empty
			}

			@Override
			public void onAdClick(String blockId) {
				LogUtil.d(TAG, "onAdClick");
				if (nativeADDataRef != null) {
					// The SDK click is reported against the activity's root content view.
					nativeADDataRef.onClicked(activity.findViewById(android.R.id.content));
				}
				reportEvent("06");
				if (mListener != null) {
					mListener.onAdClick(blockId);
				}
			}

			@Override
			public void onAdShow(String blockId, String playId) {
				LogUtil.d(TAG, "onAdShow");
				reportEvent("05");
				if (nativeADDataRef != null) {
					nativeADDataRef.onExposured(activity.findViewById(android.R.id.content));
				}
				// Clearing both flags after exposure makes the next preload complete both parts
				// again before onCacheReady fires.
				htmlReady = false;
				adReady = false;
				if (mListener != null) {
					mListener.onAdShow(blockId, playId);
				}
			}

			@Override
			public void onAdFailed(String blockId, ValretixAdsError error, String errorMsg) {
				mStatusCode = 4;
				if (mListener != null) {
					mListener.onAdFailed(blockId, error, errorMsg);
				}
			}

			@Override
			public void onAdClose(String blockId) {
				LogUtil.d(TAG, "onAdClose");
				// Status 3 lets the next preload pass the check in preload and start a new SDK
				// request.
				mStatusCode = 3;
				reportEvent("07");
				if (mListener != null) {
					mListener.onAdClose(blockId);
				}
			}
		};
		NativeCustomBean bean = new NativeCustomBean(mOurBlockId, mNativeAdBean, mHtmlPath, mTime, mScore, mAction);
		InterstitialNativeManager.getInstance().showAd(activity, bean, listener);
	}

	@Override
	public int getStatusCode(String blockId) {
		return mStatusCode;
	}

	@Override
	public void onADLoaded(List<NativeADDataRef> adList) {
		LogUtil.i(TAG, "GDT_YS_Insert Ad download success." + mBlockId);
		// Only the first element is used; any further ads in the list are ignored.
		if (adList != null && !adList.isEmpty()) {
			if (adList.get(0) != null) {
				nativeADDataRef = adList.get(0);
				final NativeAdBean bean = new NativeAdBean();
				bean.platformName = NAME;
				// This holds the third-party block id for now; show overwrites it with mOurBlockId
				// before display.
				bean.ourBlockId = mBlockId;
				bean.iconUrl = nativeADDataRef.getIconUrl();
				bean.imageUrl = nativeADDataRef.getImgUrl();
				bean.title = nativeADDataRef.getTitle();
				bean.desc = nativeADDataRef.getDesc();
				// Score and action text are kept on the instance rather than on the bean, and show
				// passes them to NativeCustomBean.
				mScore = String.valueOf(nativeADDataRef.getAPPScore());
				if (nativeADDataRef.isAPP()) {
					mAction = "免费下载";
				} else {
					mAction = "立即打开";
				}
				//开始下载物料
				NativeDownloadListener listener = new NativeDownloadListener() {
					@Override
					public void onDownloadSucceeded(NativeAdBean bean) {
						LogUtil.d(TAG, "onDownloadSucceeded: " + mBlockId);
						invokeCacheReadyIfHtmlOk(bean);
					}

					@Override
					public void onDownloadFailed(NativeAdBean bean) {
						LogUtil.d(TAG, "onDownloadFailed: " + mBlockId);
						mStatusCode = 4;
						callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "Download failed icon or image");
					}
				};
				// Readiness is signalled only after the icon and image finish downloading, through
				// invokeCacheReadyIfHtmlOk.
				NativeDownloadManager.getInstance().download(mContext, mBlockId, bean, listener);
			} else {
				LogUtil.e(TAG, "GDT_YS_Insert AD load success, but the AD data is null. html -> " + htmlReady);
				mStatusCode = 4;
				if (mListener != null) {
					mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_INFO_BEAN_ERROR, "GDT_YS info bean error");
				}
			}
		} else {
			LogUtil.e(TAG, "GDT_YS_Insert AD load success, but the AD data list is null or empty. html -> " + htmlReady);
			mStatusCode = 4;
			if (mListener != null) {
				mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_INFO_BEAN_ERROR, "GDT_YS AD data list is null or empty.");
			}
		}
	}

	@Override
	public void onNoAD(AdError error) {
		LogUtil.d(TAG, "onNoAD: " + error.getErrorCode() + "   " + error.getErrorMsg());
		mStatusCode = 4;
		callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, error.getErrorMsg());
	}

	@Override
	public void onADError(NativeADDataRef arg0, AdError error) {
		LogUtil.d(TAG, "onADError: " + error.getErrorCode() + "   " + error.getErrorMsg());
		mStatusCode = 4;
		callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, error.getErrorMsg());
	}

	@Override
	public void onADStatusChanged(NativeADDataRef arg0) {
		// Status changes are only logged and do not affect mStatusCode.
		LogUtil.d(TAG, "onADStatusChanged : " + arg0);
	}

	@Override
	public boolean isSDKIncluded() {
		// Uses the global application context, so this works before any preload.
		return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
	}

	/**
	 * 错误回调执行方法
	 *
	 * @param currentBlockId current blockId
	 * @param valretixAdsError  error
	 * @param message        error message
	 */
	private void callbackFailed(String currentBlockId, ValretixAdsError valretixAdsError, String message) {
		// Shared by the failure paths that go through this method; each sets status 4, which lets
		// a later preload request a new ad.
		LogUtil.w(TAG, "error:" + message);
		mStatusCode = 4;
		if (mListener != null) {
			mListener.onAdFailed(currentBlockId, valretixAdsError, message);
		}
	}

}
