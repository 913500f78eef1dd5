/*
 * Gathers app and device attributes and flattens them into a ContentValues map under
 * underscore-prefixed keys. Most getters read live values from DeviceUtils, the Context or JVM
 * defaults, while uid and channel come straight from public fields. toContentValues builds the map
 * once and keeps returning it until clearCache drops it, so later changes to uid, channel, locale
 * or time zone appear only after clearCache.
 */
package app.device.info;

import android.content.ContentValues;
import android.content.Context;

import java.util.TimeZone;

import app.report.Analytics;
import app.report.core.ReportCore;
import app.common.util.DeviceUtils;

public class DeviceInfo {
    public String channel;
    public Context context;
    public String uid;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * Returns a fixed 0, unlike getMnc, which asks DeviceUtils.
     */
    public short getMcc() {
        return 0;
    }

    public short getMnc() {
        return DeviceUtils.getMnc(this.context);
    }

    /**
     * Fixed empty string, stored under _cmid.
     */
    public String getCmid() {
        return "";
    }

    /**
     * Whole seconds since the epoch, narrowed to int; this value is not put into toContentValues.
     */
    public int getTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public String getModel() {
        return DeviceUtils.getModel();
    }

    public int getAppVersionCode() {
        return DeviceUtils.getAppVersionCode(this.context);
    }

    public String getSdkVersion() {
        return Analytics.getVersion();
    }

    /**
     * Fixed value 1, stored under _os as a Byte.
     */
    public byte getOs() {
        return 1;
    }

    public short getApiLevel() {
        return (short) DeviceUtils.getApiLevel();
    }

    public String getDeviceId() {
        return DeviceUtils.getDeviceId(this.context);
    }

    /**
     * Memoized result of toContentValues; null means the next call rebuilds it.
     */
    public ContentValues cachedValues;


    public void clearCache(){
        cachedValues = null;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public String getOsVersion() {
        return DeviceUtils.getOsVersion();
    }

    public String getBrand() {
        return DeviceUtils.getBrand();
    }

    public String getLanguage() {
        return DeviceUtils.getLanguage(this.context);
    }

    public String getPackageName() {
        return this.context.getPackageName();
    }

    /**
     * Reads sessionId from the ReportCore singleton on each call; it is not part of
     * toContentValues.
     */
    public String getAppId() {
        return ReportCore.getInstance().sessionId;
    }

    /**
     * The caller gets the cached object itself, so any edit it makes persists in later calls until
     * clearCache.
     */
    public ContentValues toContentValues() {
        if (cachedValues == null) {
            cachedValues = new ContentValues();
            cachedValues.put("_cmid", getCmid());
            cachedValues.put("_xaid", getDeviceId());
            cachedValues.put("_mcc", Short.valueOf(getMcc()));
            cachedValues.put("_mnc", Short.valueOf(getMnc()));
            cachedValues.put("_version_sdk", getSdkVersion());
            cachedValues.put("_version_app", Integer.valueOf(getAppVersionCode()));
            cachedValues.put("_channel", getChannel());
            cachedValues.put("_language", getLanguage());
            cachedValues.put("_brand", getBrand());
            cachedValues.put("_model", getModel());
            cachedValues.put("_timezone", getTimeZone());
            cachedValues.put("_package", getPackageName());
            cachedValues.put("_osver", getOsVersion());
            cachedValues.put("_os", Byte.valueOf(getOs()));
            cachedValues.put("_api_level", Short.valueOf(getApiLevel()));
            cachedValues.put("_uid", getUid());
        }
        return cachedValues;
    }
}
