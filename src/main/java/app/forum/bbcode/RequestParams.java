/*
 * Builds the shared request parameters: device imei, cached user token, a fixed platform_id of
 * "1", and the channel type as statistics_no.
 */
package app.forum.bbcode;

import android.content.Context;

import com.torvenix.pellanix.basecommons.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.util.ChannelUtils;

public class RequestParams {
    public static Map<String, String> createParams(Context context) {
        // A new HashMap is made on each call, so callers can add their own keys.
        Map<String, String> params = new HashMap<>();
        params.put("imei", SystemUtil.Companion.getImei(context));
        params.put("token", SystemUserCache.loadUserCache().token);
        params.put("platform_id", String.valueOf(1));
        String channelType = ChannelUtils.getChannelType(context);
        params.put("statistics_no", channelType);
        return params;
    }
}
