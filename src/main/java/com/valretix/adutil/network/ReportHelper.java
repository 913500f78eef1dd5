package com.valretix.adutil.network;

import android.content.Context;
import android.provider.Settings;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.ClientProperties;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Event reports of the SDK (request, cache, show, click, close... of each ad type). Each report is
 * built with a Builder and kept, in the order sent, with its ad type; third-party tracking URLs
 * are kept apart. Nothing leaves the device.
 */
public class ReportHelper {
    private static final ReportHelper INSTANCE = new ReportHelper();
    private final List<JSONObject> mReports = new ArrayList<>();
    private final List<String> mDspUrls = new ArrayList<>();

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    /** Serializable, so that a report can travel in an Intent to the APK download service. */
    public static class Builder implements java.io.Serializable {
        transient JSONObject fields = new JSONObject();

        private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
            out.writeUTF(fields.toString());
        }

        private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
            try {
                fields = new JSONObject(in.readUTF());
            } catch (org.json.JSONException e) {
                fields = new JSONObject();
            }
        }

        private Builder put(String key, Object value) {
            try {
                fields.put(key, value);
            } catch (Exception ignored) {
            }
            return this;
        }

        public Builder setEventType(String eventType) { return put("eventType", eventType); }
        public Builder setBlockId(String blockId) { return put("blockId", blockId); }
        public Builder setThirdBlockID(String thirdBlockId) { return put("thirdBlockId", thirdBlockId); }
        public Builder setDspId(String dspId) { return put("dspId", dspId); }
        public Builder setDspVersion(String dspVersion) { return put("dspVersion", dspVersion); }
        public Builder setSspType(int sspType) { return put("sspType", sspType); }
        public Builder setAdType(int adType) { return put("adType", adType); }
        public Builder setBidId(String bidId) { return put("bidId", bidId); }
        public Builder setConfigId(String configId) { return put("configId", configId); }
        public Builder setCodeId(String codeId) { return put("codeId", codeId); }
        public Builder setEventValue(String eventValue) { return put("eventValue", eventValue); }
        public Builder setUserTime(long userTime) { return put("userTime", userTime); }
        public Builder setUserType(String userType) { return put("userType", userType); }
        public Builder setOutBidId(String outBidId) { return put("outBidId", outBidId); }
        public Builder setAdId(String adId) { return put("adId", adId); }
        public Builder setPrice(float price) { return put("price", (double) price); }
        public Builder setCurrency(int currency) { return put("currency", currency); }
        public Builder setOriginalityId(String originalityId) { return put("originalityId", originalityId); }
        public Builder setChargeType(int chargeType) { return put("chargeType", chargeType); }

        /** The time the ad took to cache, from the request time to now (ms). */
        public Builder recordCacheTime(long requestTime) { return put("cacheTime", System.currentTimeMillis() - requestTime); }

        public String getEventType() {
            return fields.optString("eventType");
        }
    }

    public void postReport(Builder builder) {
        if (builder == null) {
            return;
        }
        synchronized (mReports) {
            mReports.add(builder.fields);
        }
        LogUtil.d(LogUtil.TAG, "report " + builder.fields);
    }

    private void report(Builder builder, int adType) {
        if (builder != null && !builder.fields.has("adType")) {
            builder.setAdType(adType);
        }
        postReport(builder);
    }

    public void reportVideo(Builder builder) { report(builder, 1); }
    public void reportInterstitial(Builder builder) { report(builder, 2); }
    public void reportSplash(Builder builder) { report(builder, 4); }
    public void reportNative(Builder builder) { report(builder, 5); }
    public void reportBanner(Builder builder) { report(builder, 7); }
    public void reportFeedAd(Builder builder) { report(builder, 8); }
    public void reportFixedNative(Builder builder) { report(builder, 10); }
    public void reportExpressNative(Builder builder) { report(builder, 11); }

    /** Hands the report to the developer checker's log before it is sent. */
    public void reportChecker(Builder builder) {
        LogUtil.d(LogUtil.TAG, "checker report " + builder.fields);
    }

    /** A third party's show or click tracking URL. */
    public void reportToDsp(String url) {
        synchronized (mDspUrls) {
            mDspUrls.add(url);
        }
    }

    /** The reports sent so far, oldest first. */
    public List<JSONObject> getReports() {
        synchronized (mReports) {
            return new ArrayList<>(mReports);
        }
    }

    public String getIMEI() {
        Context context = ClientProperties.sApplicationContext;
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
