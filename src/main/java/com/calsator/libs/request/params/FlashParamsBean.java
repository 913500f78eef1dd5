/*
 * Gathers device, app, network and location values for a splash ad request and turns them into a
 * query string. create calls init with the slot id and sign, then fills the fields from
 * DeviceInfo2, DeviceInfo3, AppInfo2, NetworkInfo2, ConfigManager2 and QYSdk. toQueryString reads
 * the fields back in a fixed key order. Field initialisers serve as fallbacks for values that
 * create leaves unset or keeps when a lookup returns an empty value.
 */
package com.calsator.libs.request.params;

import android.content.Context;
import android.os.Build;

import com.calsator.libs.QYSdk;
import com.calsator.libs.utils.AppInfo2;
import com.calsator.libs.utils.ConfigManager2;
import com.calsator.libs.utils.DeviceInfo2;
import com.calsator.libs.utils.DeviceInfo3;
import com.calsator.libs.utils.NetworkInfo2;

/**
 * @Description: 闪屏参数
 */
public class FlashParamsBean extends BaseParamBean{

    /**
     * ip, mac, imei and imsi start as empty strings, so create can keep them when the lookup
     * returns an empty value.
     */
    public String ip = "";
    public String mac = "";
    public String imei = "";
    public String imsi = "";
    public String androidId;
    /**
     * Build values are read when the object is constructed, and create does not overwrite them.
     */
    public String model = Build.MODEL;
    public String brand = Build.BRAND;
    public String manufacturer = Build.MANUFACTURER;
    public String userAgent;
    public int apiLevel = Build.VERSION.SDK_INT;
    public String osVersion = Build.VERSION.RELEASE;
    /**
     * Placeholder screen size and orientation; create overwrites all three from DeviceInfo3 and
     * DeviceInfo2.
     */
    public int screenWidth = 1080;
    public int screenHeight = 1920;
    public int screenOrientation = 1;
    /**
     * Despite its name, create fills this from DeviceInfo3.getScreenInch, and toQueryString sends
     * it under the key screenInch.
     */
    public float screenDensity;
    public double pixelDensity;
    public int dpi;
    public int ppi;
    public String serialNo;
    public int versionCode;
    public String versionName;
    public String appName;
    public String packageName;
    /**
     * create never changes osType or deviceType, so every request sends osType=0 and deviceType=1.
     */
    public int osType = 0;
    public int deviceType = 1;
    public String operatorName;
    public String operatorNo;
    public int operatorType = 3;
    public int networkType;
    public String networkName;
    /**
     * Zero means no slot size; toQueryString omits both slot keys unless both are positive.
     */
    public int adsLotWidth = 0;
    public int adsLotHeight = 0;
    public String language;
    public String country;
    public int cellLac;
    public int cellCid;
    public String wifi;
    public String latitude;
    public String longitude;
    public int locationType;
    public String oaid;

    /**
     * Some fields depend on others and must be set after them: operatorType comes from the already
     * null-mapped operatorName, and networkName from networkType.
     */
    public static FlashParamsBean create(Context context, String slotId, String publicSign, int adsLotWidth, int adsLotHeight) {
        String ip = ConfigManager2.getInstance().getString("s_ip_global");
        String mac = DeviceInfo2.getMac(context);
        String imei = DeviceInfo2.getImei(context);
        String imsi = DeviceInfo2.getImsi(context);

        FlashParamsBean params = new FlashParamsBean();
        params.init(slotId, publicSign);
        // For these four fields an empty lookup keeps the empty-string default; the other string
        // lookups go through nullToEmpty instead.
        params.ip = isEmpty(ip) ? params.ip : ip;
        params.mac = isEmpty(mac) ? params.mac : mac;
        params.imei = isEmpty(imei) ? params.imei : imei;
        params.imsi = isEmpty(imsi) ? params.imsi : imsi;
        params.androidId = nullToEmpty(DeviceInfo2.getAndroidId(context));
        params.serialNo = nullToEmpty(DeviceInfo2.getSerialNo(context));
        params.pixelDensity = DeviceInfo3.getDensity();
        params.dpi = DeviceInfo3.getDensityDpi();
        params.ppi = DeviceInfo3.getPpi();
        params.screenDensity = DeviceInfo3.getScreenInch();
        params.screenWidth = DeviceInfo3.getScreenWidth();
        params.screenHeight = DeviceInfo3.getScreenHeight();
        params.screenOrientation = DeviceInfo2.getScreenOrientation(context);
        // The array needs at least two entries, otherwise indexing throws
        // ArrayIndexOutOfBoundsException. Index 0 goes to cellLac and index 1 to cellCid, the
        // reverse of the order in the local variable's name.
        int[] cidLac = DeviceInfo2.getCellLocation(context);
        params.cellLac = cidLac[0];
        params.cellCid = cidLac[1];
        params.userAgent = nullToEmpty(DeviceInfo2.getUserAgent(context));
        params.versionCode = AppInfo2.getVersionCode(context);
        params.versionName = AppInfo2.getVersionName(context);
        params.appName = nullToEmpty(AppInfo2.getAppName(context));
        params.packageName = nullToEmpty(context.getPackageName());
        params.operatorName = nullToEmpty(NetworkInfo2.getOperatorName(context));
        params.operatorType = NetworkInfo2.getOperatorType(params.operatorName);
        params.operatorNo = nullToEmpty(NetworkInfo2.getOperatorNo(context));
        params.networkType = NetworkInfo2.getNetworkType(context);
        params.networkName = NetworkInfo2.getNetworkName(params.networkType);
        params.country = nullToEmpty(DeviceInfo2.getCountry());
        params.language = nullToEmpty(DeviceInfo2.getLanguage());
        params.adsLotHeight = adsLotHeight;
        params.adsLotWidth = adsLotWidth;
        params.oaid = nullToEmpty(QYSdk.getOaid());

        // latitude, longitude and versionName are stored as returned, without nullToEmpty.
        params.latitude = DeviceInfo2.getLatitude(context);
        params.longitude = DeviceInfo2.getLongitude();
        // The location type comes from the stored config under i_location_type, not from a device
        // lookup.
        params.locationType = ConfigManager2.getInstance().getInt("i_location_type");
        params.wifi = nullToEmpty(NetworkInfo2.getWifi(context));

        return  params;
    }

    /**
     * Keys go out in a fixed order, joined by single ampersands with none leading or trailing. The
     * string begins pkgName= then the package name, then &versionName=.
     */
    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        sb.append("pkgName=" + packageName);
        sb.append("&");
        sb.append("versionName=" + versionName);
        sb.append("&");
        sb.append("versionCode=" + versionCode);
        sb.append("&");
        // Only appName, model, networkName, operatorName, ua and wifi go through encode. All other
        // values are appended raw.
        sb.append("appName=" + encode(appName));
        sb.append("&");
        sb.append("ip=" + ip);
        sb.append("&");
        sb.append("mac=" + mac);
        sb.append("&");
        sb.append("imei=" + imei);
        sb.append("&");
        sb.append("imsi=" + imsi);
        sb.append("&");
        sb.append("model=" + encode(model));
        sb.append("&");
        sb.append("brand=" + brand);
        sb.append("&");
        sb.append("manufacturer=" + manufacturer);
        sb.append("&");
        sb.append("api_level=" + apiLevel);
        sb.append("&");
        sb.append("osv=" + osVersion);
        sb.append("&");
        sb.append("androidId=" + androidId);
        sb.append("&");
        sb.append("serialno=" + serialNo);
        sb.append("&");
        sb.append("sw=" + screenWidth);
        sb.append("&");
        sb.append("sh=" + screenHeight);
        sb.append("&");
        sb.append("dip=" + pixelDensity);
        sb.append("&");
        sb.append("dpi=" + dpi);
        sb.append("&");
        sb.append("ppi=" + ppi);
        sb.append("&");
        sb.append("screenInch=" + screenDensity);
        sb.append("&");
        sb.append("so=" + screenOrientation);
        sb.append("&");
        sb.append("net=" + networkType);
        sb.append("&");
        sb.append("networkName=" + encode(networkName));
        sb.append("&");
        sb.append("operatorType=" + operatorType);
        sb.append("&");
        sb.append("operatorName=" + encode(operatorName));
        sb.append("&");
        sb.append("operatorNo=" + operatorNo);
        sb.append("&");
        sb.append("info_la=" + cellLac);
        sb.append("&");
        sb.append("info_ci=" + cellCid);
        sb.append("&");
        sb.append("ua=" + encode(userAgent));
        sb.append("&");
        sb.append("deviceType=" + deviceType);
        sb.append("&");
        sb.append("osType=" + osType);
        sb.append("&");
        sb.append("country=" + country);
        sb.append("&");
        sb.append("language=" + language);
        // Both sizes must be positive. Width 640 with height 0 sends neither key, while 640 by 100
        // adds adsLotHeight=100 and then adsLotWidth=640.
        if (adsLotWidth > 0 && adsLotHeight > 0) {
            sb.append("&");
            sb.append("adsLotHeight=" + adsLotHeight);
            sb.append("&");
            sb.append("adsLotWidth=" + adsLotWidth);

        }
        // This separator sits outside the if, so the location keys follow language directly when
        // the slot keys are skipped.
        sb.append("&");
        sb.append("latitude=" + latitude);
        sb.append("&");
        sb.append("longitude=" + longitude);
        sb.append("&");
        sb.append("locationType=" + locationType);
        sb.append("&");
        sb.append("wifi=" + encode(wifi));
        sb.append("&");
        sb.append("oaId=" + oaid);
        return sb.toString();
    }

}
