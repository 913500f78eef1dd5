package com.syvimex.jni;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the paths given to init and the three hex strings built by cmdJson.
 */
public class NativeCtrl {

    public static final String ACTION = "com.janus_test.broadcast";

    public static int broadcastId = -1;
    public static boolean isInited = false;
    public static String packageName = "";
    public static NativeCtrl instance = null;
    public  String modelName = "";
    public static String ConfigFile = "";
    public  String xue = "";
    public  String lan = "";
    public  String dengji = "";
    public static String apkPath = "";
    public static int getBroadcastId() {
        return broadcastId;
    }
    public static void setBroadcastId(int broadcastId) {
        NativeCtrl.broadcastId = broadcastId;
    }

    public static NativeCtrl getInstance(){
        if(instance == null){
            synchronized (NativeCtrl.class){
                if (instance == null)
                    instance = new NativeCtrl();
            }
        }


        return instance;
    }

    public static boolean isInited() {
        return isInited;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void setPackageName(String packageName) {
        NativeCtrl.packageName = packageName;
    }


    public JSONObject jsonDebug = null;

    /**
     * The keys curhp, curmp and curlv are required. A missing or non-integer key throws
     * JSONException, which is logged. Fields already assigned keep their new values and the rest
     * keep their old ones. Example: curhp 300 gives hex "12c", padded to "0000012c", and the
     * halves swap to xue = "012c0000". The padding covers hex forms of 1 to 8 digits.
     */
    public void cmdJson(String jsonStr, Handler handler){
        // 将各数值转为8位十六进制，并交换前后两个16位半段
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            int xue_cur = Integer.parseInt(jsonObj.getInt("curhp") + "");
            String temp2 = Integer.toHexString(xue_cur);
            String b = "00000000".substring(temp2.length()) + temp2;
            xue = b.substring(4, 8) + b.substring(0, 4);
            int lan_cur= Integer.parseInt(jsonObj.getInt("curmp") + "");
            String temp3 = Integer.toHexString(lan_cur);
            String c = "00000000".substring(temp3.length()) + temp3;
            lan = c.substring(4, 8) + c.substring(0, 4);
            int dengji_cur = Integer.parseInt(jsonObj.getInt("curlv") + "");
            String temp4 = Integer.toHexString(dengji_cur);
            String f = "00000000".substring(temp4.length()) + temp4;
            dengji = f.substring(4, 8) + f.substring(0, 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isInited becomes true once both paths are put into the JSON object. This method always
     * returns null.
     */
    public String init(Context context, String _apkPath, String _configPath){
        m_context = context;
        Log.i("janus_plugin", "init: " + m_context.getPackageName());
        NativeCtrl.apkPath = _apkPath;
        ConfigFile = _configPath;

        JSONObject json = new JSONObject();
        try {
            json.put("rootPath", apkPath);
            json.put("testFile", ConfigFile);

            String sdkver = Build.VERSION.RELEASE;
            if(sdkver.contains("."))
                sdkver = sdkver.substring(0, sdkver.indexOf("."));

            new File(_configPath).exists();

            isInited = true;
        } catch (JSONException e) {
            e.printStackTrace();
            isInited = false;
        }


        return null;
    }

    public Context m_context = null;
}
