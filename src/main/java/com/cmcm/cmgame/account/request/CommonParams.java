/*
 * Builds the JSON parameter objects sent with account requests, using SDK configuration, device
 * data, account state and stored preferences. buildParams and getPayload share most fields and the
 * requestId helper, but they format uid differently and buildParams adds more fields. Each method
 * catches JSONException, logs it and returns whatever fields were put before the failure. Neither
 * method keeps state, so they can be called in any order.
 */
package com.cmcm.cmgame.account.request;

import android.content.Context;
import android.util.Log;

import com.cmcm.cmgame.account.AccountManager;
import com.cmcm.cmgame.utils.DeviceUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.SdkConfig;
import com.cmcm.cmgame.utils.VersionUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParams {

    /**
     * Joins the current epoch time in milliseconds and a non-negative random int with a dash, both
     * as lowercase hex; for example, a random value of 255 gives "ff" after the dash.
     */
    private String requestId() {
        return Long.toHexString(System.currentTimeMillis()) + "-" + Integer.toHexString((new Random()).nextInt(Integer.MAX_VALUE));
    }

    private String layoutPayload() {
        // Reads the saved layout payload and uses the empty string passed as the default.
        return PreferencesUtils.getString("sp_layout_payload", "");
    }

    public JSONObject buildParams() {
        JSONObject result = new JSONObject();
        Context context = SdkConfig.getAppContext();
        try {
            result.put("app_id",  SdkConfig.getAppId());
            result.put("device_id", DeviceUtils.getAndroidId(context));
            result.put("client_ver", Integer.toString(VersionUtils.getVersionCode(context)));
            result.put("client_cn", "");
            result.put("client_iid", SdkConfig.getClientIid());
            result.put("token", AccountManager.getInstance().getToken());
            // uid is sent here as a plain decimal string, unlike getPayload, which prefixes it
            // with the app id and a colon.
            result.put("uid", Long.toString(SdkConfig.getUid()));
            result.put("restore_payload", AccountManager.getInstance().getRestorePayload());
            // echo_token is the current time in whole seconds, so 1700000000123 ms becomes
            // "1700000000".
            result.put("echo_token", Long.toString(System.currentTimeMillis() / 1000));
            result.put("access_key", "YOUR_ACCESS_KEY");
            result.put("request_id", requestId());
            result.put("payload", layoutPayload());
            result.put("sdk_ver", SdkConfig.getSdkVersion());
        } catch (JSONException e){
            Log.e("CommonParamBuilder", "build ", e);
        }

        return result;
    }

    public JSONObject getPayload() {
        JSONObject result = new JSONObject();
        Context context = SdkConfig.getAppContext();
        try {
            result.put("app_id",  SdkConfig.getAppId());
            result.put("device_id", DeviceUtils.getAndroidId(context));
            result.put("client_ver", Integer.toString(VersionUtils.getVersionCode(context)));
            result.put("client_cn", "");
            result.put("client_iid", SdkConfig.getClientIid());
            result.put("token", AccountManager.getInstance().getToken());
            // Combines app id and uid, so app id "demo" and uid 42 give "demo:42".
            result.put("uid", SdkConfig.getAppId() + ":" + SdkConfig.getUid());
            result.put("echo_token", Long.toString(System.currentTimeMillis() / 1000));
            result.put("request_id", requestId());
        } catch (JSONException e){
            Log.e("CommonParamBuilder", "getPayload ", e);
        }


        return result;
    }

}
