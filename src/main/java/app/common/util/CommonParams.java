/*
 * Builds request parameter maps from the cached user and the device. buildUserParams adds the user
 * id and token when a cached user exists, a fixed auth flag, and the IMEI read through the
 * application context; buildDeviceParams adds the IMEI, token, platform id 1 and the channel type
 * for the given context.
 */
package app.common.util;

import android.content.Context;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.util.ChannelUtils;

public class CommonParams {
    public Context appContext;

    public static HashMap<String, String> buildUserParams() {
        HashMap<String, String> params = new HashMap<>();
        SystemUserCache userCache = SystemUserCache.loadUserCache();
        // With no cached user the id and token keys are absent rather than empty, so the map then
        // holds just auth and imei.
        if (userCache != null) {
            params.put("b_user_id", userCache.userId+"");
            params.put("token", userCache.token);
        }
        params.put("auth","1");
        params.put("imei", SystemUtil.Companion.getImei(BaseApplication.baseApplication));
        return params;
    }



    public static Map<String,String> buildDeviceParams(Context context){
        Map<String,String>params=new HashMap<>();
        String imei = SystemUtil.Companion.getImei(context);
        params.put("imei", imei);
        SystemUserCache userCache = SystemUserCache.loadUserCache();
        if(userCache!=null)
        params.put("token", userCache.token);
        params.put("platform_id", String.valueOf(1));
        params.put("statistics_no",ChannelUtils.getChannelType(context));
        return params;
    }
}
