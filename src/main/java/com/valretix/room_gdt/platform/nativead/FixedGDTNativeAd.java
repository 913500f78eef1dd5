/*
 * Adapts GDT's NativeUnifiedAD to the platform's self-rendered native channel keyed GDT, type
 * NativeV2. loadAd checks the slot and keys, initialises GDTManager, builds the NativeUnifiedAD
 * once with an anonymous listener and asks for the slot's ad count. Loaded items become
 * GDTNativeData and go to the listener captured at that first build. onEvent collects ad data from
 * type 4 events into mShowingAdData, which the lifecycle hooks onResume and onDestroy then resume
 * or destroy.
 */
package com.valretix.room_gdt.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.NativeData;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.platform.core.IUILifecycle;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.valretix.room_gdt.platform.thirdparty.GDTManager;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

@IChannel(key = "GDT", type = "NativeV2")
public class FixedGDTNativeAd extends AbstractFixedNativePlatform implements IUILifecycle {
    private static final String TAG = "ValretixAds_FixedGDTNativeAd";
    private NativeUnifiedAD mNativeUnifiedAD;
    /**
     * Holds ad data seen in type 4 events; it is locked on itself when added to or destroyed, and
     * cleared by onDestroy.
     */
    private final List<NativeData> mShowingAdData = new ArrayList<>();

    public FixedGDTNativeAd(SupplierBlockInfo blockInfo) {
        super(blockInfo);
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public boolean isSupported() {
        // Returns true only when PackageUtil reports a version code of at least 16 for the
        // application context.
        return PackageUtil.getVersionCode(ClientProperties.sApplicationContext) >= 16;
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.d(TAG, "Start to load gdt fixed native ad: AppKey=" + getThirdPartyAppKey() + "， " + "TPBlockId=" + getThirdPartyBlockId());
        LogUtil.i(TAG, "Current thread is "+Thread.currentThread());
        // Invalid slot or empty keys: status 4 is set and, if a listener exists, an AdEvent of
        // type -1 with AdError 4001 is sent; nothing is initialised.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (getAdEventListener() != null) {
                AdEvent event = new AdEvent(-1, new AdError(4001, "Invalid arguments."));
                getAdEventListener().onEvent(event);
            }
            return;
        }

        setOurBlockId(adSlot.getBlockId());
        // Initialisation comes before NativeUnifiedAD is built; status 1 and report "03" mark the
        // start of the request.
        GDTManager.init(activity.getApplicationContext(), getThirdPartyAppKey());
        setStatusCode(1);
        reportEvent("03");

        final AdEventListener realLoadListener = getAdEventListener();
        // Built once per instance; the anonymous listener keeps realLoadListener from this first
        // call, and later loads reuse it.
        if (mNativeUnifiedAD == null) {
            mNativeUnifiedAD = new NativeUnifiedAD(activity, getThirdPartyBlockId(), new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> adList) {
                    // Status goes to 2, "04" is reported and status goes to 3 before the data is
                    // wrapped and the listener told; for example, a list of 3 items yields 3
                    // GDTNativeData in the same order.
                    if (adList != null && adList.size() > 0) {
                        LogUtil.d(TAG, "Load ads success, total number of ads is " + adList.size());
                        setStatusCode(2);
                        reportEvent("04");
                        setStatusCode(3);

                        List<NativeData> nativeData = new ArrayList<>(adList.size());
                        for (NativeUnifiedADData adData : adList) {
                            nativeData.add(new GDTNativeData(FixedGDTNativeAd.this, adData));
                        }
                        setNativeADData(nativeData);

                        AdEvent event = new AdEvent(1, FixedGDTNativeAd.this);
                        if (realLoadListener != null) {
                            realLoadListener.onEvent(event);
                        }
                    } else {
                        // A null or empty list is reported as type 2 with AdError -1.
                        LogUtil.w(TAG, "Load ads failed, method '#" + "onADLoaded" + "' is invoked, but no data return.");
                        setStatusCode(4);
                        if (realLoadListener != null) {
                            realLoadListener.onEvent(new AdEvent(2,
                                    new AdError(-1,
                                            "The method '#" + "onADLoaded" + "' is invoked, but no data return.")));
                        }
                    }
                }

                @Override
                public void onNoAD(com.qq.e.comm.util.AdError adError) {
                    LogUtil.w(TAG, "Load ads failed, ErrorCode= " + adError.getErrorCode() + ", ErrorMsg= " + adError.getErrorMsg());
                    setStatusCode(4);
                    if (realLoadListener != null) {
                        // The SDK's error code and message pass through unchanged in the platform
                        // error.
                        realLoadListener.onEvent(new AdEvent(2, new AdError(adError.getErrorCode(), adError.getErrorMsg())));
                    }
                }
            });
        }
        mNativeUnifiedAD.loadData(adSlot.getAdCount());
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onEvent(AdEvent event) {
        super.onEvent(event);
        // The superclass handles the event first; only type 4 events whose first extra is a
        // NativeData are kept.
        if (event != null && event.getType() == 4 && event.getExtras() != null && event.getExtras().length > 0 && event.getExtras()[0] instanceof NativeData) {
            synchronized (mShowingAdData) {
                mShowingAdData.add((NativeData) event.getExtras()[0]);
            }
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "The current activity is on destroy, please destroy ad data.");
        // Destroys the SDK ad behind each kept GDTNativeData, then empties the list so a second
        // onDestroy does nothing; other NativeData types are not destroyed but are still removed
        // by clear.
        synchronized (mShowingAdData) {
            if (mShowingAdData.size() > 0) {
                for (NativeData data : mShowingAdData) {
                    if (data instanceof GDTNativeData) {
                        NativeUnifiedADData nativeAd = ((GDTNativeData) data).getRealAdData();
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                    }
                }
                mShowingAdData.clear();
            }
        }
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "The current activity is on resumed, please resume ad data.");
        // Resumes the SDK ad behind each kept GDTNativeData; the entries stay in the list.
        if (mShowingAdData.size() > 0) {
            for (NativeData data : mShowingAdData) {
                if (data instanceof GDTNativeData) {
                    NativeUnifiedADData nativeAd = ((GDTNativeData) data).getRealAdData();
                    if (nativeAd != null) {
                        nativeAd.resume();
                    }
                }
            }
        }
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "4.211.1081";
    }
}
