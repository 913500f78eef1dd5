/*
 * Builds signed request parameters and MD5 hex digests. getParameter, getNewParameter and
 * h5Parameter add a timestamp in seconds and user credentials from SystemUserCache to a map.
 * getSrcSign then sorts the keys, joins key=value& pairs, appends the ACCESS_SECRET property as
 * key, and stores the uppercase MD5 as sign. The headerSigna variants sign header maps by joining
 * values in sorted key order. MD5, digest and md5Capital each return a 32-character hex string,
 * and getPublicParams supplies fixed platform fields for other callers.
 */
package com.torvenix.pellanix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.resource.Provider;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class MD5Util {
	/** The Constant MD5_LEN. */
	public static final int MD5_LEN = 16;

	/** The current time. */
	private static long currentTime;


	/**
	 * Each nvp is "name=value" split at the first '=' only, so "a=b=c" maps a to "b=c"; entries
	 * without '=' or with an empty value are dropped. The fixed fields overwrite any pair with the
	 * same name, and sign is computed last over everything.
	 */
	public static Map<String, String> getParameter(SystemUserCache systemUserCache, String... nvps) {
		Map<String, String> map = new HashMap<>();
		if (nvps != null) {
			for (String nvp : nvps) {
				String[] values = nvp.split("=", 2);
				if (values.length > 1 && values[1].length() > 0) {
					map.put(values[0], values[1]);
				}
			}
		}
		currentTime = System.currentTimeMillis() / 1000;
		map.put("time", String.valueOf(currentTime));
		map.put("token", systemUserCache.token);
		map.put("auth", systemUserCache.auth);
		map.put("userId", String.valueOf(systemUserCache.id));
		String sign = getSrcSign(map);
		map.put("sign", sign);
		return map;
	}


	/**
	 * Same as getParameter but without auth, so the signed string has one field fewer.
	 */
	public static Map<String, String> getNewParameter(SystemUserCache systemUserCache, String... nvps) {
		Map<String, String> map = new HashMap<>();
		if (nvps != null) {
			for (String nvp : nvps) {
				String[] values = nvp.split("=", 2);
				if (values.length > 1 && values[1].length() > 0) {
					map.put(values[0], values[1]);
				}
			}
		}
		currentTime = System.currentTimeMillis() / 1000;
		map.put("time", String.valueOf(currentTime));
		map.put("token", systemUserCache.token);
		map.put("userId", String.valueOf(systemUserCache.id));
		String sign = getSrcSign(map);
		map.put("sign", sign);
		return map;
	}

	/**
	 * 公共参数
	 */
	public static Map<String, String> h5Parameter(SystemUserCache systemUserCache) {
		// Only the four fixed fields are signed, joined in the order auth, time, token, userId.
		currentTime = System.currentTimeMillis() / 1000;
		Map<String, String> map = new HashMap<>();
		map.put("time", String.valueOf(currentTime));
		map.put("token", systemUserCache.token);
		map.put("auth", systemUserCache.auth);
		map.put("userId", String.valueOf(systemUserCache.id));
		String sign = getSrcSign(map);
		map.put("sign", sign);
		return map;
	}

	/**
	 * 获取应用程序的版本号
	 * @param context  上下文
	 * @return  返回版本号,不是正确的数值返回-1
	 */
	public static int getVersionCode(Context context){
		PackageManager packageManager = context.getPackageManager();
		int versionCode = -1;
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}


	public static String getLanguage(){
		Locale locale = Locale.getDefault();
		return locale.getLanguage();
	}



	
	/**
	 * 请求header验证
	 * @param params
	 * @return
	 */
	public static Map<String, String> headerSigna(Map<String, String> params, String value) {

		// signa and appkey are read and removed first, so origin starts with their two values and
		// neither enters the sorted loop. Both go back in afterwards, with signa replaced by the
		// digest.
		String intConfigKey =  params.get("signa");
		params.remove("signa");
		String intConfigAppkey = params.get("appkey");
		String origin = intConfigKey + intConfigAppkey;
		params.remove("appkey");
		//按照ASCII的顺序排序传值
		Set<String> set = params.keySet();
		TreeSet<String> stk = new TreeSet<String>();
		for (String key : set) {
			stk.add(key);
		}
		// Keys run in String natural order. ts is skipped, msgId contributes the passed value
		// instead of its own, and other keys add their values with no separators; e.g. {a=1, b=2}
		// yields signa + appkey + "12".
		for (String key : stk) {
			if (key.equals("ts") ) {
			} else if (key.equals("msgId") ) {
				origin += value;
			} else {
				origin += params.get(key);
			}
		}
		String signa = MD5(origin).toUpperCase();
		params.put("signa", signa);
		params.put("appkey", intConfigAppkey);
		return params;
	}

	/**
	 * 请求header验证，键为s的参数用value代替
	 * @param params
	 * @param s
	 * @param value
	 * @return
	 */
	public static Map<String, String> headerSignas(Map<String, String> params, String s , String value) {

		String intConfigKey =  params.get("signa");
		params.remove("signa");
		String intConfigAppkey = params.get("appkey");
		String origin = intConfigKey + intConfigAppkey;
		params.remove("appkey");
		//按照ASCII的顺序排序传值
		Set<String> set = params.keySet();
		TreeSet<String> stk = new TreeSet<String>();
		for (String key : set) {
			stk.add(key);
		}
		// Like headerSigna above, except that the key whose value is replaced is the caller's s.
		for (String key : stk) {
			if (key.equals("ts") ) {
			} else if (key.equals(s) ) {
				origin += value;
			} else {
				origin += params.get(key);
			}
		}
		String signa = MD5(origin).toUpperCase();
		params.put("signa", signa);
		params.put("appkey", intConfigAppkey);
		return params;
	}

	/**
	 * Joins every value in sorted key order, with no secret and no separators, and stores the
	 * uppercase digest as sign; an existing sign entry becomes part of the input.
	 */
	public static Map<String, String> headerSigna(Map<String, String> params) {

		StringBuilder origin = new StringBuilder();
		
		Set<String> set = params.keySet();
		TreeSet<String> stk = new TreeSet<String>();
		stk.addAll(set);

		for (String key : stk) {
			origin.append(params.get(key));
		}
		String signa = MD5(origin.toString()).toUpperCase();

		params.put("sign", signa);
		return params;
	}

	/**
	 * 根据传入的参数，封装计算出sign字段
	 * 
	 * @param params
	 * @return
	 */
	@SuppressLint("NewApi")
    public static String getSrcSign(Map<String, String> params) {
		Set<String> set = params.keySet();
		TreeSet<String> keySet = new TreeSet<String>();
		keySet.addAll(set);
		StringBuilder sb = new StringBuilder();

		// sign and key are skipped, so re-signing a map that already holds sign gives the same
		// result; e.g. {time=1, token=t} hashes "time=1&token=t&key=" followed by the secret.
		for (String key : keySet) {
			String value = params.get(key);
			if ("sign".equals(key))
				continue;
			if ("key".equals(key)) {
				continue;
			}
			sb.append(key).append("=").append(value).append("&");
		}

		sb.append("key").append("=")
				.append(Provider.getProperty("ACCESS_SECRET"));
		return MD5(sb.toString()).toUpperCase();

	}

	public static String MD5(String origin) {

		byte[] retVal;
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();

			retVal = algorithm.digest(origin.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
		
		StringBuilder sb = new StringBuilder(retVal.length * 2);
		for (byte b : retVal) {
			// Masking gives 0..255, and values below 16 get a leading zero so that each byte is
			// two hex digits, e.g. 10 becomes "0a".
			int i = b & 0xff;
			if (i < 0x10)
				sb.append('0');

			sb.append(Integer.toHexString(i));
		}

		return sb.toString();

	}

	public static void main(String[] args) {
		System.out.println(digest("ccc"));
	}

	/**
	 * Gives the same lowercase hex as MD5 but returns null instead of throwing when hashing fails.
	 */
	public static String digest(String pwd) {
		try {
			byte[] bs = pwd.getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bs);
			byte[] digest = md.digest();
			StringBuffer sb = new StringBuffer();
			String str = "";
			for (int i = 0; i < digest.length; i++) {
				str = Integer.toHexString(digest[i] & 0xFF);
				if (str.length() == 1) {
					sb.append("0");
				}
				sb.append(str);
			}
			return sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds the same string as getSrcSign, but hashes it with md5Capital, which encodes with the
	 * platform default charset rather than UTF-8, so non-ASCII values can give a different sign.
	 */
	public static String getSign(Map<String, String> parameter) {
		Set<String> set = parameter.keySet();
		List<String> list = new ArrayList<String>(set);
		Collections.sort(list);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if ("sign".equals(list.get(i)))
				continue;
			if ("key".equals(list.get(i))) {
				continue;
			}
			sb.append(list.get(i)).append("=").append(parameter.get(list.get(i)))
					.append("&");
		}
		sb.append("key").append("=")
				.append(Provider.getProperty("ACCESS_SECRET"));
		return md5Capital(sb.toString());
	}

	public static String md5Capital(String str) {
		char hexDigits[] = {// 用来将字节转换成 16 进制表示的字符
				'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
				'D', 'E', 'F' };
		try {
			byte[] strTemp = str.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char[] resStr = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) { // 转换成16进制字符串
				byte byte0 = md[i];
				// Takes the high nibble first; e.g. byte 0xA5 gives 'A' and then '5'.
				resStr[k++] = hexDigits[byte0 >>> 4 & 0xf];
				resStr[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(resStr);

		} catch (Exception e) {
			return null;
		}
	}

	public static Map<String, Object> getPublicParams(Context context) {
		// Returns a new mutable map on each call, holding fixed platform values plus the
		// statistics id, which callers such as downloadReport extend.
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("platformId", 1);
		parameter.put("productId",4);
		parameter.put("terminal","android");
		parameter.put("statisticsNo", CheckVersionUtil.getTjId(context));
		return parameter;
	}

}
