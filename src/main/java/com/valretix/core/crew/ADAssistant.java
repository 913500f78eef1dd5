/*
 * Builds the signed POST request for an ad config lookup and sends it, handing the raw response to
 * the given script. getConfigRequest assembles a JSON body from app, device, user, impression and
 * extra sub-objects and adds an AUTHORIZATION header. sycAggregationConfig checks the network
 * first, sends the request, and reports the outcome through ConfigCallback. Device brand, model
 * and user agent are cached in instance fields after their first lookup, so reusing one instance
 * avoids repeating that work.
 */
package com.valretix.core.crew;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.valretix.ads.checker.CheckPlugin;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.utils.AdUtils;
import com.valretix.commom.utils.DeviceUtil;
import com.valretix.commom.utils.EncryptUtil;
import com.valretix.commom.utils.IdsUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.NetworkUtil;
import com.valretix.commom.utils.PackageUtil;
import com.valretix.commom.utils.UDIDUtil;
import com.valretix.common.utils.ContextUtil;
import com.valretix.common.utils.SystemUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.crew.bean.Result;
import com.valretix.network.http.builder.Headers;
import com.valretix.network.http.builder.Request;
import com.valretix.network.http.core.Response;
import com.valretix.network.http.core.call.Callback;
import com.valretix.network.http.core.connection.Connection;
import com.valretix.network.http.core.io.JsonContent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告剧组执行道具组织类
 */
public class ADAssistant {

    /**
     * Used both as the providerId body field and as the first part of the AUTHORIZATION signature.
     */
    public static final String TAG = "ValretixAds_ADAssistant";
    public static final String PROVIDER_ID = "1";

    /*
     * 品牌枚举
     * [0 未知品牌]/4 三星(samsung)/5 oppo/6 华为(huawei)
     * /7 vivo/8 小米 (xiaomi)/9 金立(gionee)/10 联想(lenovo)/11 TCL/
     * 12 LG/13 谷歌 (google)/14 索尼(sony)
     */
    public String brand;
    /**
     * Cached after the first device lookup; a value set from outside before that lookup is sent as
     * is.
     */
    public String model;
    /**
     * Stays 0 when the brand matches none of the switch cases and no earlier call set it.
     */
    public int brandInt = 0;

    /**
     * Filled only on the first device lookup made on the main thread; until then the "ua" field is
     * sent empty.
     */
    public String userAgent = "";

    /**
     * onGetConfig receives a parsed Result that reported OK. onLoadFailed receives 3001 for no
     * usable network, 3003 when the request itself fails, 3004 for a non-200 status, or the code
     * the script's parse returned.
     */
    public interface ConfigCallback {
        void onGetConfig(Result result);
        void onLoadFailed(int code, String msg);
    }

    /**
     * The signature is "1,<seconds>,<SHA1 of "1"+seconds>" encoded as Base64. For example, at
     * second 1000 the plain text is "1,1000," followed by the SHA1 string of "11000".
     */
    private Headers.Builder buildHeader() {
        Headers.Builder builder = new Headers.Builder();
        long curTime = System.currentTimeMillis() / 1000;
        String sign = PROVIDER_ID + "," + curTime + "," + EncryptUtil.encryptSHA1ToString(PROVIDER_ID + curTime);
        byte[] signByte = sign.getBytes();
        String base64Sign = Base64.encodeToString(signByte, Base64.DEFAULT);
        builder.addHeader("AUTHORIZATION", base64Sign);
        return builder;
    }

    /**
     * Copies each map entry into one JSONObject, so JSONObject and JSONArray values nest as
     * objects rather than strings. If put throws, the error is logged and the entries added so far
     * are still returned.
     */
    private String genEntity(Map<String, Object> body) {
        JSONObject postData = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                postData.put("" + entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "json data error for post");
            e.printStackTrace();
        }
        return postData.toString();
    }

    /**
     * Reads the static application context. isNetworkNormal checks that context for null before
     * sycAggregationConfig reaches this point.
     */
    private JSONObject getAppJsonObj(String appKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appKey", appKey);
            jsonObject.put("name", PackageUtil.getAppName(ClientProperties.sApplicationContext));
            jsonObject.put("bundle", ClientProperties.sApplicationContext.getPackageName());
            jsonObject.put("version", PackageUtil.getVersionName(ClientProperties.sApplicationContext));
            jsonObject.put("channelId", IdsUtil.getChannel(ClientProperties.sApplicationContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取设备信息
     *
     * @param context 上下文，用于获取系统环境
     * @return 设备信息JSON
     */
    private JSONObject getDeviceJSONObj(Context context) {
        JSONObject jsonObject = new JSONObject();

        // 获取品牌枚举值
        if (TextUtils.isEmpty(brand)) {
            // Lowercased so that it matches the lowercase literals in the switch below.
            brand = ContextUtil.stringClean(Build.BRAND);
            brand = brand.toLowerCase();
        }

        // A brand that is empty after cleaning becomes "UNKNOWN". brandInt is left unchanged, so
        // it stays 0 unless it was set earlier.
        if (TextUtils.isEmpty(brand)) {
            brand = "UNKNOWN";
        } else {
            // Eleven lowercase brand strings map to codes 4 to 14. Any other string leaves
            // brandInt as it was.
            switch (brand) {
                case "samsung":
                    brandInt = 4;
                    break;
                case "oppo":
                    brandInt = 5;
                    break;
                case "huawei":
                    brandInt = 6;
                    break;
                case "vivo":
                    brandInt = 7;
                    break;
                case "xiaomi":
                    brandInt = 8;
                    break;
                case "gionee":
                    brandInt = 9;
                    break;
                case "lenovo":
                    brandInt = 10;
                    break;
                case "tcl":
                    brandInt = 11;
                    break;
                case "lg":
                    brandInt = 12;
                    break;
                case "google":
                    brandInt = 13;
                    break;
                case "sony":
                    brandInt = 14;
                    break;
            }
        }
        // 默认清洗型号
        if (TextUtils.isEmpty(model)) {
            // Computed only while model is empty. A cleaned value of "" becomes "UNKNOWN".
            model = ContextUtil.stringClean(Build.MODEL);
            // 清洗之后为空则置为未知
            if ("".equals(model)) {
                model = "UNKNOWN";
            }
        }

        try {
            // The user agent is fetched only on the main thread and only once. Off the main
            // thread, before it is cached, "ua" is empty.
            if (Looper.getMainLooper() == Looper.myLooper() && TextUtils.isEmpty(userAgent)) {
                userAgent = SystemUtil.getUserAgent(context);
            }
            jsonObject.put("ua", userAgent);
            jsonObject.put("brand", brandInt);
            jsonObject.put("model", model);
            // Fixed value 1 for every request built here.
            jsonObject.put("platform", 1);
            jsonObject.put("version", android.os.Build.VERSION.RELEASE);
            int[] screenSize = SystemUtil.getResolution(context);
            // Formatted as width*height. For example, {1080, 2340} gives "1080*2340".
            jsonObject.put("resolution", screenSize[0] + "*" + screenSize[1]);
            jsonObject.put("operator", SystemUtil.getOperator(context));
            jsonObject.put("net", SystemUtil.getNetworkType(context));
            //权限申请了才可以获取设备信息
            if(ContextUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)){
                jsonObject.put("deviceId", SystemUtil.getIMEI(context));
            }else {
                jsonObject.put("deviceId", "-1");
            }
            jsonObject.put("imsi", ContextUtil.getIMEI(context));
            jsonObject.put("andriodId", SystemUtil.getAndroidId(context));
            jsonObject.put("mac", DeviceUtil.getMacAddress(context));
            jsonObject.put("screenDirection", SystemUtil.getScreenDirection(context));
            jsonObject.put("screenSize", SystemUtil.getPhysicalScreenSize(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private JSONObject getDeviceJsonObj() {
        return getDeviceJSONObj(ClientProperties.sApplicationContext);
    }

    private JSONObject getExtraJsonObj(String adList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adList", adList);
            jsonObject.put("sdkVersion", "6.1.3.0");
            jsonObject.put("isNewUser", AdUtils.isNewUser(ClientProperties.sApplicationContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns an empty array for a null or empty blockId. Otherwise it returns one element of the
     * form {"blockId": blockId}.
     */
    private JSONArray getImpJsonObj(String blockId) {
        JSONArray jsonArray = new JSONArray();

        try {
            if (!TextUtils.isEmpty(blockId)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("blockId", blockId);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 获取请求的URL是dsp还是聚合配置接口
     * @param API 为2时请求聚合配置接口，否则请求dsp接口
     * @return 请求的URL
     */
    private String getRequestUrl(int API) {
        String url;
        if (API == 2) {
            url = ValretixAdsConfig.CONFIG_HOST + "adx/v2/intergration";
        } else {
            url = ValretixAdsConfig.CONFIG_HOST + "adx/v2/dsp";
        }
        return url;
    }

    private JSONObject getUserJsonObj() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", UDIDUtil.getUdid(ClientProperties.sApplicationContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 判断网络环境是否正常 <br>
     * 再请求接口（广告配置接口、游戏配置接口等）请求前需先做此判断
     *
     * @return 符合正常网络环境则返回true，否则返回false
     */
    private boolean isNetworkNormal() {
        // Returns false when the static context is null or no network is connected. Both cases are
        // logged.
        Context context = ClientProperties.sApplicationContext;
        if (context == null) {
            LogUtil.e(TAG, "ClientProperties.sApplicationContext is null!!");
            return false;
        }
        if (!ContextUtil.isNetworkConnected(context)) {
            LogUtil.w(TAG, "Network connection failed");
            return false;
        }
        return true;
    }

    /**
     * 检查网络连接是否有效, 在此处做网络的联通和网络环境的校验
     * @return true 网络连接有效；false 网络连接无效
     */
    public boolean isInternetEnvironmentValid(IScript script) {
        // 网络不正常，不进行配置请求和策略的获取
       if (!isNetworkNormal()) {
           return false;
       }

        // 要支持的网络类型，0=仅WiFi，其他值不限制网络类型
        AggregationConfigParser.GlobalConfig globalConfig = script.getGlobalInfo();
        // A script without global config puts no limit on the network type.
        if (globalConfig == null) {
            return true;
        }

        int supportNetworkType = globalConfig.supportNetworkType;

        // 不限制网络类型或当前是wifi环境，可正常进行配置请求和广告拉取
        if (supportNetworkType != 0 || NetworkUtil.getNetworkType(ClientProperties.sApplicationContext)
                == NetworkUtil.NetworkType.NETWORK_WIFI) {
            return true;
        }

        return false;
    }

    /** The config request of one ad block: API 2 asks the aggregation config, any other the DSP config. */
    public Request getConfigRequest(int API, int adType, String appKey, String blockId, String adList) {
        // The body keys are providerId, adType, imp, app, device, user, extra and isTest=0. The
        // request is only built here; the caller sends it.
        String requestUrl = getRequestUrl(API);

        Map<String, Object> map = new HashMap<>();
        map.put("providerId", PROVIDER_ID);
        map.put("adType", adType);
        map.put("imp", getImpJsonObj(blockId));
        map.put("app", getAppJsonObj(appKey));
        map.put("device", getDeviceJsonObj());
        map.put("user", getUserJsonObj());
        map.put("extra", getExtraJsonObj(adList));
        map.put("isTest", 0);
        String entity = genEntity(map);

        LogUtil.i(TAG, "[API=" + API + "][type=" + adType + "] get config url-->" + requestUrl);
        LogUtil.i(TAG, "[API=" + API + "][type=" + adType + "] get config entity-->" + entity);

        return new Request.Builder()
                .url(requestUrl)
                .method(Connection.Method.POST)
                .headers(buildHeader())
                .content(new JsonContent(entity))
                .build();
    }

    /**
     * script must be non-null, because the network check reads it. callback is called without a
     * null check when that check fails, and is null-checked on every other path.
     */
    public void sycAggregationConfig(final int API, final int adType,
                                     String appKey, final String blockId,
                                     String adList, final IScript script, final ConfigCallback callback) {

        // 网络不正常，不进行配置请求和策略的获取
        if (!isInternetEnvironmentValid(script)) {
            // No request is sent. The failure is reported at once with code 3001.
            callback.onLoadFailed(3001, "Network disconnect");
            return;
        }

        getConfigRequest(API, adType, appKey, blockId, adList)
                .send(new Callback() {
                    @Override
                    public void onResponse(Response response) {
                        int responseCode = response.getCode();
                        LogUtil.d(TAG, "onResponse code is " + response.getCode());

                        // Only status 200 is parsed. Every other status takes the 3004 branch.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            String text = response.getBody();
                            LogUtil.d(TAG, "[type=" + adType + "] get ad config response-->" + text);
                            //余下逻辑交给传入的剧本来处理
                            Result result = script.parseConfig(text);
                            if (result.isOK()) {
                                if (callback != null) {
                                    // The requesting block id is stamped on the result so the
                                    // receiver knows which block triggered the config.
                                    result.setBlockID(blockId);
                                    callback.onGetConfig(result);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onLoadFailed(result.getCode(), result.getMsg());
                                }
                            }
                        } else {
                            // Reports the non-200 response to CheckPlugin with code 3004 and the
                            // ad type before notifying the callback.
                            CheckPlugin.get().reportConfigError("\u5f02\u5e38", 3004, adType);
                            LogUtil.e(TAG, "[type=" + adType + "] response code not 200, code-->" + responseCode);
                            if (callback != null) {
                                callback.onLoadFailed(3004, "HTTP response error.");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        // A transport-level failure carries no status code, so it is reported as
                        // 3003.
                        if (callback != null) {
                            callback.onLoadFailed(3003, "HTTP request error.");
                        }
                    }
                });
    }
}
