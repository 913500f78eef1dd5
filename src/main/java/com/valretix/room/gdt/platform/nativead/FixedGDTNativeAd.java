/*
 * Loads self-rendered GDT native ads through NativeUnifiedAD and hands them to the base
 * fixed-native platform as FixedGDTNativeAdData wrappers. loadAd builds the NativeUnifiedAD and
 * its listener once and reuses them for later loads, each asking for mSlot.getAdCount() ads. As an
 * IUILifecycle it also follows the host activity. onResume resumes the underlying GDT object of
 * each FixedGDTNativeAdData in mShowingAdData, and onDestroy destroys those objects and then
 * empties the list.
 */
package com.valretix.room.gdt.platform.nativead;

import com.valretix.ads.api.NativeData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.core.IUILifecycle;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.gdt.platform.thirdparty.GDTSDKManager;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import com.valretix.room.gdt.nativead.data.FixedGDTNativeAdData;

import java.util.ArrayList;
import java.util.List;

@IChannel(key = "GDT", type = "NativeV2")
public class FixedGDTNativeAd extends AbstractFixedNativePlatform implements IUILifecycle {

    public static final String TAG = "ValretixAds_" + FixedGDTNativeAd.class.getSimpleName();

    public NativeUnifiedAD mNativeUnifiedAD;
    /**
     * Wrappers whose GDT objects follow the activity lifecycle; onDestroy walks it under its own
     * lock, while onResume reads it without one.
     */
    public final List<NativeData> mShowingAdData = new ArrayList<>();

    public FixedGDTNativeAd() {
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new GDTSDKManager();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getPlatformVersion() {
        return "4.330.1200";
    }

    @Override
    public String getThirdPartyName() {
        return "GDT";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public void loadAd() {
        LogUtil.d(TAG, "Start to load gdt fixed native ad: " + mUniqueKey);
        LogUtil.i(TAG, "Current thread is " + Thread.currentThread());
        // Created once; the anonymous listener stays bound to this instance and handles the
        // results of every later loadData.
        if (mNativeUnifiedAD == null) {
            mNativeUnifiedAD = new NativeUnifiedAD(getContext(), getThirdPartyBlockId(),
                    new NativeADUnifiedListener() {
                        @Override
                        public void onADLoaded(List<NativeUnifiedADData> list) {
                            // Each GDT object is wrapped one for one, so three results give three
                            // wrappers in the same order; they are stored with setNativeADData
                            // before callAdEvent reports them with code 2, so the stored data is
                            // in place when listeners hear of the load.
                            if (list != null && list.size() > 0) {
                                LogUtil.d(TAG, "Load ads success, total number of ads is " + list.size());
                                setStatusCode(2); // load success
                                setStatusCode(3); // ad is valid
                                List<NativeData> dataList = new ArrayList<>(list.size());
                                for (NativeUnifiedADData data : list) {
                                    FixedGDTNativeAdData adData = new FixedGDTNativeAdData(FixedGDTNativeAd.this, data);
                                    dataList.add(adData);
                                }
                                setNativeADData(dataList);
                                callAdEvent(2, dataList);
                            } else {
                                // A null or empty list is reported as failure 1002, while onNoAD
                                // uses 1800 with GDT's code and message; neither failure path
                                // changes the status code.
                                LogUtil.w(TAG, "Load ads failed, method '#onADLoaded' is invoked, but no data return.");
                                // TODO แยกข้อผิดพลาดของ SDK และ ข้อผิดพลาดของ platform
                                callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            LogUtil.w(TAG, "Load ads failed, ErrorCode= "
                                    + adError.getErrorCode() + ", ErrorMsg= " + adError.getErrorMsg());
                            // TODO แยกข้อผิดพลาดของ SDK และ ข้อผิดพลาดของ platform
                            callLoadFailedEvent(1800, adError.getErrorCode() + " " + adError.getErrorMsg());
                        }
                    });
        }
        // Each call issues a new request on the shared object; results arrive on the listener
        // above.
        mNativeUnifiedAD.loadData(mSlot.getAdCount());
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "The current activity is on destroy, please destroy ad data.");
        // Only FixedGDTNativeAdData entries with a non-null unified ad are destroyed; other
        // entries are skipped, but the whole list is still cleared.
        synchronized (mShowingAdData) {
            if (mShowingAdData.size() > 0) {
                for (NativeData data : mShowingAdData) {
                    if (data instanceof FixedGDTNativeAdData) {
                        NativeUnifiedADData unifiedADData = ((FixedGDTNativeAdData) data).getUnifiedAd();
                        if (unifiedADData != null) {
                            unifiedADData.destroy();
                        }
                    }
                }
                mShowingAdData.clear();
            }
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "The current activity is on resumed, please resume ad data.");
        // Same filtering as onDestroy, but the list is kept so later lifecycle calls still see it.
        if (mShowingAdData.size() > 0) {
            for (NativeData data : mShowingAdData) {
                if (data instanceof FixedGDTNativeAdData) {
                    NativeUnifiedADData unifiedADData = ((FixedGDTNativeAdData) data).getUnifiedAd();
                    if (unifiedADData != null) {
                        unifiedADData.resume();
                    }
                }
            }
        }
    }
}
