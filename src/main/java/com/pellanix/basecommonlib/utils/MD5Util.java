/*
 * Builds signed request parameter maps and computes MD5 hex digests. getParameter, getNewParameter
 * and h5Parameter merge caller "key=value" strings with a timestamp in seconds and fields from a
 * SystemUserCache. They then add a "sign" that getSrcSign computes over the sorted keys plus a
 * secret from Provider. The headerSigna variants instead fold a seed value, an app key and sorted
 * values into a "signa" or "sign" entry. The remaining methods give lower- or upper-case MD5
 * encodings, the app version code, the locale language and public device parameter maps.
 */
package com.pellanix.basecommonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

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
    public static final int MD5_LEN = 16;
    public static final String CHARSET_NAME = "UTF-8";
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
        "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    /**
     * Last timestamp in seconds, overwritten by each parameter-builder call, so it holds the most
     * recent one.
     */
    private static long currentTime;

    /**
     * Only "k=v" entries with a non-empty value are kept; the value runs to the end, e.g. "a=b=c"
     * stores a→b=c.
     */
    public static Map<String, String> getParameter(SystemUserCache systemUserCache,
                                                   String... parameters) {
        Map<String, String> map = new HashMap<>();
        if (parameters != null) {
            for (String param : parameters) {
                // Split limit 2 keeps any further '=' in the value, while a bare "k" or "k=" is
                // dropped.
                String[] parameter = param.split("=", 2);
                if (parameter.length > 1 && parameter[1].length() > 0) {
                    map.put(parameter[0], parameter[1]);
                }
            }
        }
        // These fields are added after the caller entries, so a caller-supplied time, token, auth
        // or userId is replaced.
        currentTime = System.currentTimeMillis() / 1000;
        map.put("time", String.valueOf(currentTime));
        map.put("token", systemUserCache.token);
        map.put("auth", systemUserCache.auth);
        map.put("userId", String.valueOf(systemUserCache.id));
        // Must be added last: getSrcSign skips "sign" but covers every other key present at this
        // point.
        map.put("sign", getSrcSign(map));
        return map;
    }
    public static Map<String, String> getNewParameter(Context context,SystemUserCache systemUserCache,
                                                      String... parameters){
        Map<String, String> map = new HashMap<>();
        if (parameters != null) {
            for (String param : parameters) {
                String[] parameter = param.split("=", 2);
                if (parameter.length > 1 && parameter[1].length() > 0) {
                    map.put(parameter[0], parameter[1]);
                }
            }
        }
        currentTime = System.currentTimeMillis() / 1000;
        map.put("time", String.valueOf(currentTime));
        map.put("token", systemUserCache.token);
        map.put("userId", String.valueOf(systemUserCache.id));
        // Signed before platformId, productId, terminal and statisticsNo are added, so those four
        // fields are not covered by the sign.
        map.put("sign", getSrcSign(map));
        map.put("platformId",String.valueOf(1));
        map.put("productId",String.valueOf(4));
        map.put("terminal","android");
        map.put("statisticsNo", CheckVersionUtil.getTjId(context));
        return map;

    }

    /**
     * Same signed fields as getParameter, but with no caller parameters.
     */
    public static Map<String, String> h5Parameter(SystemUserCache systemUserCache) {
        currentTime = System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("time", String.valueOf(currentTime));
        map.put("token", systemUserCache.token);
        map.put("auth", systemUserCache.auth);
        map.put("userId", String.valueOf(systemUserCache.id));
        map.put("sign", getSrcSign(map));
        return map;
    }

    /**
     * 获取当前版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Stays -1 when the package manager can't find this app's own package.
        int version = -1;
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            version = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Mutates and returns paramMap. The string starts with the "signa" value plus the "appkey"
     * value, then takes the other values in ascending key order, skipping "ts" and using deviceId
     * in place of the msgId value. Its upper-case MD5 becomes the new "signa". E.g. {signa:s,
     * appkey:a, b:2, msgId:m, ts:9} with deviceId d hashes "sa2d".
     */
    public static Map<String, String> headerSigna(Map<String, String> paramMap,String deviceId) {
        String signa = paramMap.get("signa");
        // signa and appkey are removed before sorting so the loop does not fold them in again;
        // appkey is put back at the end.
        paramMap.remove("signa");
        //读取密钥
        String appKey = paramMap.get("appkey");
        // A missing signa or appkey is appended as the text "null" by string concatenation.
        signa = signa + appKey;
        paramMap.remove("appkey");
        //排序
        Set<String> set = paramMap.keySet();
        TreeSet<String> treeSet = new TreeSet<>();
        for (String k : set) {
            treeSet.add(k);
        }
        for (String k : treeSet) {
            if(k.equals("ts")){
                continue;
            }
            if(k.equals("msgId")){
                signa = signa + deviceId;
                continue;
            }
            signa = signa + paramMap.get(k);
        }
        paramMap.put("signa",MD5(signa).toUpperCase());
        paramMap.put("appkey",appKey);
        return paramMap;
    }

    /**
     * Same scheme as headerSigna, except that the entry named by key contributes value in place of
     * its own map value.
     */
    public static Map<String, String> headerSignas(Map<String, String> paramMap, String key, String value) {
        String signa = paramMap.get("signa");
        paramMap.remove("signa");
        //读取密钥
        String appKey = paramMap.get("appkey");
        signa = signa + appKey;
        paramMap.remove("appkey");
        //排序
        Set<String> set = paramMap.keySet();
        TreeSet<String> treeSet = new TreeSet<>();
        for (String k : set) {
            treeSet.add(k);
        }
        for (String k : treeSet) {
            if(k.equals("ts")){
                continue;
            }
            if(k.equals(key)){
                signa = signa + value;
                continue;
            }
            signa = signa + paramMap.get(k);
        }
        paramMap.put("signa",MD5(signa).toUpperCase());
        paramMap.put("appkey",appKey);
        return paramMap;
    }
    /**
     * Concatenates values only, with no keys or separators, in ascending key order, and stores the
     * upper-case MD5 as "sign"; an existing "sign" entry is included in the hash and then
     * replaced.
     */
    public static Map<String,String> headerSigna(Map<String, String> paramMap){
        StringBuilder signa = new StringBuilder();
        //排序
        Set<String> set = paramMap.keySet();
        TreeSet<String> treeSet = new TreeSet<String>();
        treeSet.addAll(set);
        for (String k : treeSet) {
            signa.append(paramMap.get(k));
        }
        paramMap.put("sign",MD5(signa.toString()).toUpperCase());
        return paramMap;
    }

    @SuppressLint("NewApi")
    public static String getSrcSign(Map<String, String> paramMap) {
        Set<String> set = paramMap.keySet();
        TreeSet<String> treeSet = new TreeSet<String>();
        treeSet.addAll(set);
        StringBuilder paramStr = new StringBuilder();
        for (String k : treeSet) {
            String v = paramMap.get(k);
            if ("sign".equals(k) || "key".equals(k)) {
                continue;
            }
            paramStr.append(k).append("=").append(v).append("&");
        }
        // 填充 key
        paramStr.append("key").append("=").append(Provider.getProperty("ACCESS_SECRET"));
        return MD5(paramStr.toString()).toUpperCase(); // 转成大写返回
    }

    /**
     * MD5算法
     *
     * @param s
     * @return
     */
    public static String MD5(String s) {
        byte[] digest;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            digest = md5.digest(s.getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xFF turns a signed byte such as -1 into 255, and the zero pad keeps
            // two characters per byte, e.g. 0x0a gives "0a".
            int byteValue = digest[i] & 0xFF;
            if (byteValue < 16) {

                hexString.append("0");
            }
            hexString.append(Integer.toHexString(byteValue));
        }

        return hexString.toString();
    }

    public static void main(String[] args) {
        System.out.println(digest("ccc"));
    }

    /**
     * Same lower-case hex MD5 as MD5(String), but any failure is printed and null is returned
     * instead of throwing.
     */
    public static String digest(String strSrc) {
        String strDes = null;

        byte[] bt = null;
        try {
            bt = strSrc.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bt);
            byte[] md5Bytes = md.digest();
            StringBuffer hexBuffer = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                int byteValue = md5Bytes[i] & 0xFF;
                if (byteValue < 16) {
                    hexBuffer.append("0");
                }
                hexBuffer.append(Integer.toHexString(byteValue));
            }
            strDes = hexBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDes;
    }

    /**
     * Same sorted "k=v&...&key=" plus secret string as getSrcSign, but hashed by md5Capital, which
     * encodes with the platform default charset rather than UTF-8.
     */
    public static String getSign(Map<String, String> paramMap) {
        Set<String> set = paramMap.keySet();
        List<String> list = new ArrayList<String>(set);

        Collections.sort(list);

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if ("sign".equals(list.get(i))||"key".equals(list.get(i))) {
                continue;
            }
            stringBuffer.append(list.get(i)).append("=")
                    .append(paramMap.get(list.get(i))).append("&");
        }
        // 填充 key
        stringBuffer.append("key").append("=").append(Provider.getProperty("ACCESS_SECRET"));

        return md5Capital(stringBuffer.toString());
    }

    /**
     * Upper-case hex MD5; returns null if hashing throws.
     */
    public static String md5Capital(String s) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = s.getBytes();
            // 使用MD5创建MessageDigest对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is promoted to int before >>>, so the & 0xf is what keeps only the high
                // nibble; e.g. byte 0xA7 gives 'A' then '7'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // 将每个字节用十六进制ASCII码表示,进而转换成字符
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    private static String byteArrayToHexString(byte[] b) {
        StringBuilder resultSb = new StringBuilder();
        for (byte aB : b) {
            resultSb.append(byteToHexString(aB));
        }
        return resultSb.toString();
    }

    /**
     * Maps a signed byte into 0..255 and splits it into two hex digits, e.g. -1 becomes 255, so
     * d1=15 and d2=15 give "ff".
     */
    private static String byteToHexString(byte b) {
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /***
     * 返回小写MD5
     *
     * @param origin
     * @param charsetname
     * @return
     */
    public static String md5Encode(String origin, String charsetname) {
        // Lower-case hex MD5 of origin in the given charset, or in the platform default when
        // charsetname is null or empty; if hashing or encoding throws, origin is returned
        // unchanged.
        String resultString = null;
        try {
            resultString = origin;
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (charsetname == null || "".equals(charsetname))
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes()));
            else
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes(charsetname)));
        } catch (Exception exception) {
            exception.getStackTrace();
        }
        return resultString;
    }

    public static String md5Encode(String origin) {
        return md5Encode(origin, "UTF-8");
    }

    /**
     * Fixed platform, product and terminal values plus a statistics id from CheckVersionUtil; no
     * signature is added.
     */
    public static Map<String, Object> getPublicParams(Context context) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("platformId", 1);
        paramMap.put("productId", 4);
        paramMap.put("terminal", "android");
        paramMap.put("statisticsNo", CheckVersionUtil.getTjId(context));
        return paramMap;

    }
    /**
     * Adds device identifiers from DeviceIdUtil, EmulatorCheckUtil and SystemUtil to the
     * getPublicParams fields; deviceType is "0" when readSysProperty returns true and "1"
     * otherwise.
     */
    public static Map<String, Object> getPublicNewParams(Context context) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("platformId", 1);
        paramMap.put("productId", 4);
        paramMap.put("terminal", "android");
        paramMap.put("statisticsNo", CheckVersionUtil.getTjId(context));
        paramMap.put("deviceCode", DeviceIdUtil.getAndroidId(context));
        paramMap.put("deviceType",EmulatorCheckUtil.getSingleInstance().readSysProperty(context,null)?"0":"1");
        paramMap.put("macAddress",SystemUtil.getMacFromHardware(context));
        paramMap.put("imei",SystemUtil.getIMEI(context));
        paramMap.put("oaid",SystemUtil.getOAID());
        paramMap.put("vaid",SystemUtil.getVAID());
        paramMap.put("aaid",SystemUtil.getAAID());
        paramMap.put("userAgent",SystemUtil.getUserAgent());
        paramMap.put("innerDeviceCod",SystemUtil.getDeviceID(context));
        return paramMap;

    }
}
