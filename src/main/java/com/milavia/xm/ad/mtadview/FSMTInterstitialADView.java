/*
 * Adapts an MBridge interstitial handler to FSInterstitialADInterface. The constructor builds the
 * handler at once from the unit and placement ids and installs a single listener for its lifetime.
 * load stores the load callback and asks the handler to preload; show stores the show callback and
 * asks it to display. The listener reads loadCallBack, showCallBack and thirdAd when each event
 * arrives, so events reach whichever callbacks the latest load or show stored, after being
 * reported to the FSThirdAd. setFSThirdAd has to be called before any event, because every
 * listener method uses thirdAd without a null check.
 */
package com.milavia.xm.ad.mtadview;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.milavia.xm.ad.FSThirdAd;
import com.milavia.xm.ad.adview.FSInterstitialADView;
import com.milavia.xm.ad.fsadview.FSInterstitialADInterface;
import com.milavia.xm.utils.FSLogcatUtils;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.HashMap;

public class FSMTInterstitialADView implements FSInterstitialADInterface {
    public final static String TAG = "FSMTInterstitialADView";

    public FSInterstitialADView.LoadCallBack loadCallBack;
    public FSInterstitialADView.ShowCallBack showCallBack;
    /**
     * Set by show and never cleared, so it stays true after the first show attempt even if that
     * attempt fails.
     */
    public boolean showCalled = false;

    public FSThirdAd thirdAd;

    public void setFSThirdAd(FSThirdAd thirdAd) {
        this.thirdAd = thirdAd;
    }

    public String promotion;
    public String unitId;

    public Activity activity;

    public MBInterstitialHandler handler;

    public FSMTInterstitialADView(@NonNull Activity activity, String mPromotion, String mUnitid) {
        this.activity = activity;
        this.promotion = mPromotion;
        this.unitId = mUnitid;
        Log.e(TAG, "mPromotion=" + promotion + "    mUnitid=" + unitId);
        // Building the handler here means load can call preload on it without a null check.
        initHandler();
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getFunADID() {
        if (thirdAd != null) {
            return thirdAd.getFunADID();
        }
        return "";
    }

    @Override
    public String getSkExtParam() {
        return thirdAd.getSkExt();
    }

    @Override
    public boolean isShowCalled() {
        return showCalled;
    }

    @Override
    public void load(FSInterstitialADView.LoadCallBack callBack) {
        this.loadCallBack = callBack;
        // The result arrives later through onInterstitialLoadSuccess or onInterstitialLoadFail of
        // the listener attached in initHandler.
        handler.preload();
    }

    @Override
    public void show(FSInterstitialADView.ShowCallBack showCallBack) {
        showCalled = true;
        this.showCallBack = showCallBack;
        // When no handler exists, the show callback receives code 0 and a fixed message instead of
        // an SDK error.
        if (handler == null) {
            showCallBack.onADLoadedFail(0, "请成功加载广告后再进行广告展示！");
            return;
        }
        handler.show();
    }

    /**
     * Builds the handler from a map holding the unit id under the key unit_id and the promotion
     * value under the SDK's placement-id key. It then attaches the listener that turns SDK events
     * into FSThirdAd reports and caller callbacks.
     */
    private void initHandler() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("unit_id", unitId);
        map.put(MBridgeConstans.PLACEMENT_ID, promotion);
        handler = new MBInterstitialHandler(activity, map);
        handler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
                FSLogcatUtils.e(TAG, "onInterstitialAdClick");
                thirdAd.onADClick();
                if (showCallBack != null) {
                    showCallBack.onADClick();
                }
            }

            @Override
            public void onInterstitialClosed(MBridgeIds mBridgeIds) {
                FSLogcatUtils.e(TAG, "onInterstitialClosed");
                thirdAd.onADEnd(null);
                if (showCallBack != null) {
                    showCallBack.onADClose();
                }
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                FSLogcatUtils.e(TAG, "onInterstitialLoadFail errorMsg:" + errorMsg);

                // A load failure is forwarded only once load has stored a callback. Here thirdAd
                // is told after the load callback runs, the reverse of the order in
                // onInterstitialLoadSuccess.
                if (loadCallBack != null) {
                    loadCallBack.onADError(FSMTInterstitialADView.this, 0, errorMsg);
                    thirdAd.onADUnionRes(0, errorMsg);
                }
            }

            @Override
            public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
                FSLogcatUtils.e(TAG, "onInterstitialLoadSuccess");
                thirdAd.onADUnionRes();
                // Hands this wrapper to the load callback so the caller can call show on it later.
                loadCallBack.onInterstitialVideoAdLoad(FSMTInterstitialADView.this);
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                FSLogcatUtils.e(TAG, "onInterstitialShowFail errorMsg:" + errorMsg);
                // A show failure goes through the same onADLoadedFail method that show uses when
                // there is no handler, so callers handle both cases alike.
                if (showCallBack != null) {
                    showCallBack.onADLoadedFail(0, errorMsg);
                    thirdAd.onADUnionRes(0, errorMsg);
                }
            }

            @Override
            public void onInterstitialShowSuccess(final MBridgeIds mBridgeIds) {
                final String message = "onInterstitialShowSuccess: " + mBridgeIds.toString();
                FSLogcatUtils.e(TAG, message);
                // A successful display counts as both start and exposure for thirdAd before the
                // show callback is told.
                thirdAd.onADStart(null);
                thirdAd.onADExposuer(null);

                if (showCallBack != null) {
                    showCallBack.onADShow();
                }
            }
        });
    }
}
