/*
 * Builds the common request parameters as a new HashMap on every call. Both methods fix
 * platform_id to "1" and add the statistics number. getPublicParams also adds the user token and
 * the device IMEI.
 */
package com.torvenix.braroria.utils;

import android.content.Context;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:视频网络请求工具类
 */
public class GVHttpUtils {

	/**
	 * 获得公共参数
	 */
	public static Map<String, String> getPublicParam(Context mContext) {
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("platform_id", "1"); //平台标识
		paramMap.put("statistics_no", CheckVersionUtil.getTjId(mContext));

		return paramMap;
	}

	/**
	 * get public params
	 */
	public static Map<String, String> getPublicParams(Context context) {
		Map<String, String> params = new HashMap<>();
		// Appending "" turns a null token into the literal string "null" rather than a null map
		// value.
		params.put("token", SystemUserCache.getSystemUserCache().token + "");
		params.put("platform_id", "1");
		params.put("statistics_no", CheckVersionUtil.getTjId(context));
		params.put("imei", SystemUtil.getIMEI(context));
		return params;
	}

}
