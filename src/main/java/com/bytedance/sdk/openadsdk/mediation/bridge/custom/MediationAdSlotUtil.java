/*
 * Rebuilds an AdSlot from a keyed ValueSet, reading each builder setting from a fixed integer key.
 * Mediation settings are exposed through an IMediationAdSlot whose getters read lazily from nested
 * sets. toMediationAdSlot fetches those nested sets once and captures them. The getters return
 * fixed defaults when a nested set is absent. toAdLoadType maps the integer load type onto the
 * enum.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

import java.util.Map;

/**
 * Static helpers only; the class holds no state.
 */
public class MediationAdSlotUtil {
    public static AdSlot getAdSlotFromValueSet(ValueSet valueSet){
        if(valueSet != null){
            // Keys do not follow builder order: the code id comes from key 4 but is set last, and
            // user data from key 26. The express view size passes key 10 first and key 9 second,
            // and the image size passes keys 7 then 8. The same set goes to toMediationAdSlot,
            // which reads keys 8443, 8529 and 8313 from it.
            AdSlot.Builder builder =  new AdSlot.Builder()
                    .setAdId(valueSet.stringValue(2))
                    .setCreativeId(valueSet.stringValue(3))
                    .setUserData(valueSet.stringValue(26))
                    .setExt(valueSet.stringValue(5))
                    .setIsAutoPlay(valueSet.booleanValue(6))
                    .setImageAcceptedSize(valueSet.intValue(7),valueSet.intValue(8))
                    .setExpressViewAcceptedSize(valueSet.floatValue(10),valueSet.floatValue(9))
                    .setSupportDeepLink(valueSet.booleanValue(11))
                    .setAdCount(valueSet.intValue(13))
                    .setMediaExtra(valueSet.stringValue(14))
                    .setUserID(valueSet.stringValue(15))
                    .setOrientation(valueSet.intValue(16))
                    .setExternalABVid(valueSet.objectValue(19,int[].class))
                    .setAdloadSeq(valueSet.intValue(20))
                    .setPrimeRit(valueSet.stringValue(21))
                    .setAdType(valueSet.intValue(22))
                    .withBid(valueSet.stringValue(23))
                    .setAdLoadType(toAdLoadType(valueSet.intValue(24)))
                    .setCodeId(valueSet.stringValue(4))
                    .setMediationAdSlot(toMediationAdSlot(valueSet));
            // Render control is only ever switched on here, so a false key 12 leaves the builder
            // as it was.
            if(valueSet.booleanValue(12)){//渲染控制
                builder.supportRenderControl();
            }
            return builder.build();
        }else {
            // Null input returns an AdSlot built with no settings.
            return new AdSlot.Builder().build();
        }
    }

    /**
     * Only -1, 1 and 3 have their own cases. For example, 2 or 0 falls to default and yields
     * UNKNOWN, the same as -1.
     */
    public static final TTAdLoadType toAdLoadType(int loadType){
        switch (loadType){
            case -1:
                return TTAdLoadType.UNKNOWN;
            case 1:
                return TTAdLoadType.PRELOAD;
            case 3:
                return TTAdLoadType.LOAD;
            default:
                return TTAdLoadType.UNKNOWN;
        }
    }


    /**
     * Requires a non-null set, since objectValue is called on it directly; getAdSlotFromValueSet
     * only calls it after its own null check. The three nested values are fetched once here and
     * captured by the returned object. Each getter then reads its own key from the captured set on
     * every call.
     */
    public static final IMediationAdSlot toMediationAdSlot(ValueSet originValueSet){
        ValueSet slotValues = originValueSet.objectValue(8443,ValueSet.class);
        ValueSet splashRequestValues = originValueSet.objectValue(8529,ValueSet.class);
        Bridge nativeToBanner = originValueSet.objectValue(8313, Bridge.class);
        return new IMediationAdSlot() {
            @Override
            public Map<String, Object> getExtraObject() {
                // Returns whatever Map sits under key 8449, or null when there is no slot set.
                if(slotValues != null){
                    Map<String,Object> extraObject = slotValues.objectValue(8449,Map.class);
                    return extraObject;
                }
                return null;
            }

            @Override
            public boolean isBidNotify() {
                // Every slot getter reads its key from slotValues, or returns false, 0 or an empty
                // string, not null, when no slot set was given.
                if(slotValues != null){
                    return slotValues.booleanValue(8450);
                }
                return false;
            }

            @Override
            public String getScenarioId() {
                if(slotValues != null){
                    return slotValues.stringValue(8451);
                }
                return "";
            }

            @Override
            public float getVolume() {
                if(slotValues != null){
                    return slotValues.floatValue(8447);
                }
                return 0;
            }

            @Override
            public boolean isSplashPreLoad() {
                if(slotValues != null){
                    return slotValues.booleanValue(8446);
                }
                return false;
            }

            @Override
            public boolean isSplashShakeButton() {
                if(slotValues != null){
                    return slotValues.booleanValue(8445);
                }
                return false;
            }

            @Override
            public boolean isMuted() {
                if(slotValues != null){
                    return slotValues.booleanValue(8444);
                }
                return false;
            }

            @Override
            public boolean isUseSurfaceView() {
                if(slotValues != null){
                    return slotValues.booleanValue(8448);
                }
                return false;
            }

            @Override
            public String getRewardName() {
                if(slotValues != null){
                    return slotValues.stringValue(8452);
                }
                return "";
            }

            @Override
            public int getRewardAmount() {
                if(slotValues != null){
                    return slotValues.intValue(8453);
                }
                return 0;
            }

            @Override
            public boolean isAllowShowCloseBtn() {
                if(slotValues != null){
                    return slotValues.booleanValue(8454);
                }
                return false;
            }

            @Override
            public float getShakeViewWidth() {
                if(slotValues != null){
                    // Shake view width and height come from keys 8455 and 8456, and both fall back
                    // to 0.
                    return slotValues.floatValue(8455);
                }
                return 0;
            }

            @Override
            public float getShakeViewHeight() {
                if(slotValues != null){
                    return slotValues.floatValue(8456);
                }
                return 0;
            }

            @Override
            public String getWxAppId() {
                if(slotValues != null){
                    return slotValues.stringValue(8459);
                }
                return "";
            }

            @Override
            public MediationNativeToBannerListener getMediationNativeToBannerListener() {
                // The bridge under key 8313 is returned only if that object also implements
                // MediationNativeToBannerListener; otherwise the result is null.
                if(nativeToBanner instanceof MediationNativeToBannerListener){
                    return (MediationNativeToBannerListener) nativeToBanner;
                }
                return null;
            }

            @Override
            public MediationSplashRequestInfo getMediationSplashRequestInfo() {
                // A fresh object is built on every call. The four strings given to the constructor
                // are what the getters fall back to when key 8529 held no set.
                return new MediationSplashRequestInfo("","","",""){
                    @Override
                    public String getAppId() {
                        // Keys 8530 to 8533 hold the adn name, adn slot id, app id and app key, in
                        // that order.
                        if(splashRequestValues != null){
                            return splashRequestValues.stringValue(8532);
                        }
                        return super.getAppId();
                    }

                    @Override
                    public String getAppkey() {
                        if(splashRequestValues != null){
                            return splashRequestValues.stringValue(8533);
                        }
                        return super.getAppkey();
                    }

                    @Override
                    public String getAdnSlotId() {
                        if(splashRequestValues != null){
                            return splashRequestValues.stringValue(8531);
                        }
                        return super.getAdnSlotId();
                    }

                    @Override
                    public String getAdnName() {
                        if(splashRequestValues != null){
                            return splashRequestValues.stringValue(8530);
                        }
                        return super.getAdnName();
                    }
                };
            }
        };
    }
}
