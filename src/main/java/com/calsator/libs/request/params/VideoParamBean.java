/*
 * Gathers device, app, network and location values for a video ad request and turns them into a
 * query string with capitalised key names. create fills a new instance after init(slotId,
 * publicSign), and toQueryString reads the fields back in a fixed order. deviceType and osType are
 * fixed strings that create never changes.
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
 * @Description: 视频参数
 */
public class VideoParamBean extends BaseParamBean{
    /**
     * Empty defaults that create keeps when the imei, imsi, mac or ip lookup returns an empty
     * value.
     */
    public String imei = "";
    public String imsi = "";
    public String androidId;
    public String model = Build.MODEL;
    public String brand = Build.BRAND;
    public String manufacturer = Build.MANUFACTURER;
    /**
     * Held as strings, so every request sends DeviceType=1 and OsType=1.
     */
    public String deviceType = "1";
    public String osType = "1";
    public String userAgent;
    public int apiLevel = Build.VERSION.SDK_INT;
    public String osVersion = Build.VERSION.RELEASE;
    public int screenWidth = 1080;
    public int screenHeight = 1920;
    public int screenOrientation = 1;
    /**
     * Placeholders; create sets the slot size equal to the measured screen size.
     */
    public int adSlotWidth = 1080;
    public int adSlotHeight = 1920;
    public float screenInch;
    public double pixelDensity;
    public int dpi;
    public int ppi;
    public int versionCode;
    public String versionName;
    public String appName;
    public String packageName;
    public String operatorName;
    public String operatorNo;
    public int operatorType = 3;
    /**
     * Overwritten in create: a raw type of 1 is stored as 100, and every other value passes
     * through unchanged.
     */
    public int networkType = 0;
    public String networkName;
    public String language;
    public String country;

    public String latitude;
    public String longitude;
    public int locationType;
    public String wifi;
    public String ip = "";
    public String mac = "";
    public String oaid;

    public static VideoParamBean create(Context context, String slotId, String publicSign) {
        String ip = ConfigManager2.getInstance().getString("s_ip_global");
        String mac = DeviceInfo2.getMac(context);
        String imei = DeviceInfo2.getImei(context);
        String imsi = DeviceInfo2.getImsi(context);

        VideoParamBean param = new VideoParamBean();
        param.init(slotId, publicSign);
        param.ip = isEmpty(ip) ? param.ip : ip;
        param.mac = isEmpty(mac) ? param.mac : mac;
        param.imei = isEmpty(imei) ? param.imei : imei;
        param.imsi = isEmpty(imsi) ? param.imsi : imsi;
        param.androidId = nullToEmpty(DeviceInfo2.getAndroidId(context));

        param.pixelDensity = DeviceInfo3.getDensity();
        param.dpi = DeviceInfo3.getDensityDpi();
        param.ppi = DeviceInfo3.getPpi();
        param.screenInch = DeviceInfo3.getScreenInch();
        param.screenWidth = DeviceInfo3.getScreenWidth();
        param.screenHeight = DeviceInfo3.getScreenHeight();
        param.userAgent = nullToEmpty(DeviceInfo2.getUserAgent(context));
        // Must follow the screen size assignments above, otherwise the slot would keep the 1080 by
        // 1920 defaults.
        param.adSlotWidth = param.screenWidth;
        param.adSlotHeight = param.screenHeight;
        param.screenOrientation = DeviceInfo2.getScreenOrientation(context);
        param.country = nullToEmpty(DeviceInfo2.getCountry());
        param.language = nullToEmpty(DeviceInfo2.getLanguage());

        param.networkType = NetworkInfo2.getNetworkType(context);
        // networkName is computed before the remap below. For a raw type 1, the name comes from
        // getNetworkName(1) while NetworkType=100 is sent.
        param.networkName = NetworkInfo2.getNetworkName(param.networkType);
        param.networkType = param.networkType == 1 ? 100 : param.networkType; // 网络类型为1时改传100
        param.operatorName = nullToEmpty(NetworkInfo2.getOperatorName(context));
        // Depends on operatorName having been set, already passed through nullToEmpty, on the line
        // above.
        param.operatorType = NetworkInfo2.getOperatorType(param.operatorName);
        param.operatorNo = nullToEmpty(NetworkInfo2.getOperatorNo(context));

        param.latitude = DeviceInfo2.getLatitude(context);
        param.longitude = DeviceInfo2.getLongitude();
        param.locationType = ConfigManager2.getInstance().getInt("i_location_type");

        param.versionCode = AppInfo2.getVersionCode(context);
        param.versionName = AppInfo2.getVersionName(context);
        param.appName = nullToEmpty(AppInfo2.getAppName(context));
        param.packageName = nullToEmpty(context.getPackageName());
        param.wifi = nullToEmpty(NetworkInfo2.getWifi(context));
        param.oaid = nullToEmpty(QYSdk.getOaid());

        return  param;
    }

    /**
     * Built by repeated String concatenation into one ampersand-joined string with no trailing
     * separator. versionName is sent twice, as AppVersionMajor and as AppVersionName.
     */
    public String toQueryString() {
        String params = "";
        params += "AndroidId=" + androidId;
        params += "&";
        params += "Imei=" + imei;
        params += "&";
        params += "Imsi=" + imsi;
        params += "&";
        params += "Mac=" + mac;
        params += "&";
        params += "IP=" + ip;
        params += "&";
        params += "Model=" + encode(model);
        params += "&";
        params += "Brand=" + brand;
        params += "&";
        params += "Manufacturer=" + manufacturer;
        params += "&";
        params += "Ua=" + encode(userAgent);
        params += "&";
        params += "OsVersionMajor=" + osVersion;
        params += "&";
        params += "osApiLevel=" + apiLevel;
        params += "&";
        params += "DeviceType=" + deviceType;
        params += "&";
        params += "NetworkType=" + networkType;
        params += "&";
        // Only Model, Ua, NetworkName, OperatorName, AppName and wifi are encoded. Other values go
        // in unencoded.
        params += "NetworkName=" + encode(networkName);
        params += "&";
        params += "OperatorType=" + operatorType;
        params += "&";
        params += "OperatorNo=" + operatorNo;
        params += "&";
        params += "OperatorName=" + encode(operatorName);
        params += "&";
        params += "OsType=" + osType;
        params += "&";
        // The slot keys are always present here, unlike in the splash request, because create
        // copies the screen size into them.
        params += "AdslotHeight=" + adSlotHeight;
        params += "&";
        params += "AdslotWidth=" + adSlotWidth;
        params += "&";
        params += "AppVersionMajor=" + versionName;
        params += "&";
        params += "ScreenHeight=" + screenHeight;
        params += "&";
        params += "ScreenWidth=" + screenWidth;
        params += "&";
        params += "ScreenOrientation=" + screenOrientation;
        params += "&";
        params += "ScreenPixelDensity=" + pixelDensity;
        params += "&";
        params += "Dpi=" + dpi;
        params += "&";
        params += "Ppi=" + ppi;
        params += "&";
        params += "screenInch=" + screenInch;
        params += "&";
        params += "Country=" + country;
        params += "&";
        params += "Language=" + language;
        params += "&";
        params += "Latitude=" + latitude;
        params += "&";
        params += "Longitude=" + longitude;
        params += "&";
        params += "LocationType=" + locationType;
        params += "&";
        params += "Oaid=" + oaid;
        params += "&";
        params += "AppPkgName=" + packageName;
        params += "&";
        params += "AppVersionName=" + versionName;
        params += "&";
        params += "AppVersionCode=" + versionCode;
        params += "&";
        params += "AppName=" + encode(appName);
        params += "&";
        params += "wifi=" + encode(wifi);
        return params;
    }
}
