/*
 * Builds the common request parameter maps. The base set holds a fixed platform id of "1" and the
 * channel type, and the authenticated set adds the cached user token and the device IMEI. Each
 * call returns a new HashMap, so a caller can add entries without affecting other requests.
 */
package app.braroria.feed;

import android.content.Context;

import com.torvenix.pellanix.basecommons.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.util.ChannelUtils;

public class RequestParams {

    /**
     * 返回没有用户参数的公共参数集合
     *
     * @param context Context
     * @return 公共参数集合
     */
    public static Map<String, String> baseParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("platform_id", "1");
        params.put("statistics_no", ChannelUtils.getChannelType(context));
        return params;
    }

    /**
     * 返回带有用户参数的公共参数集合
     *
     * @param context Context
     * @return 公共参数集合
     */
    public static Map<String, String> authParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("token", String.valueOf(SystemUserCache.getSystemUserCache().token));
        params.put("platform_id", "1");
        params.put("statistics_no", ChannelUtils.getChannelType(context));
        params.put("imei", SystemUtil.Companion.getImei(context));
        return params;
    }
}
