/*
 * Produces a device id string by trying three sources in order. The first is the telephony device
 * id when READ_PHONE_STATE is granted, the second is the contents of a cached .DEVICES file, and
 * the third is a fresh random 15-character hex id that is written to that file for later reads.
 * getDevicesDir picks the file location, preferring external storage when it is mounted and
 * otherwise the app's internal files directory. The MD5 hex helpers here take no part in the id
 * lookup.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

public class GetDeviceId {


    /**
     * SDcard缓存文件夹
     */
    private static final String CACHE_IMAGE_DIR = "tencent/tbs/syvimex/devices";

    private static final String DEVICES_FILE_NAME = ".DEVICES";

    /**
     * 获取缓存设备id
     * @param context
     * @return
     */
    public static String getDeviceId(Context context){//IMEI,本地存储,临时随机
        // Collects the telephony id; it stays empty when the permission is missing or the lookup
        // throws.
        StringBuffer deviceId = new StringBuffer();

        try{
            //IMIE
            String imei = getIMIEStatus(context);
            if (imei != null)
                deviceId.append(imei);
        }catch(Exception e){
            e.printStackTrace();
        }
        // A null or empty telephony id falls through to the cached file.
        if(!TextUtils.isEmpty(deviceId.toString())&&deviceId.length()>0)
            return deviceId.toString();
        // readDeviceID returns null when the file can't be opened or read and "" for an empty
        // file; both cases fall through to generating a new id.
        String tmDevice = readDeviceID(context);
        if(tmDevice != null && !"".equals(tmDevice)){
            return tmDevice;
        }
        //随机生成uuid
        String deviceId_tmp= UUID.randomUUID().toString().replace("-","");
        if(deviceId_tmp!=null&&deviceId_tmp.length()>15)
            deviceId_tmp=deviceId_tmp.substring(0,15);
        // Persisted so the next call reads the same value back from the file; if the write fails
        // it is only logged, and the next call generates a different id.
        saveDeviceID(deviceId_tmp,context);
        return deviceId_tmp;
    }

    /**
     * Reads the whole id file as UTF-8, one char at a time, and returns its text; any IOException,
     * including a missing file, yields null.
     */
    public static String readDeviceID(Context context) {
        File file = getDevicesDir(context);

        StringBuffer sb = new StringBuffer();

        try {
            FileInputStream fis = new FileInputStream(file);

            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");

            BufferedReader br = new BufferedReader(isr);

            int ch = 0;

            while ((ch = br.read()) > -1) {

                sb.append((char) ch);
            }

            br.close();

            return sb.toString();

        } catch (IOException e) {

            e.printStackTrace();

        }
        return null;
    }


    /*IMEI*/
    public static String getIMIEStatus(Context context) {
        // Starts empty, so the caller gets "" rather than null when the permission check fails.
        String deviceId="";
        // TelephonyManager is queried only when EasyPermissions reports READ_PHONE_STATE as held.
        if (EasyPermissions.hasPermissions(context, "android.permission.READ_PHONE_STATE")) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }
    /**
     * Formats the hardware address of eth1, or of wlan0 when eth1 is absent, as colon-separated
     * upper-case hex pairs, e.g. bytes {0x0A, 0x1B} give "0A:1B"; returns "" when neither
     * interface exists or the lookup throws SocketException.
     */
    private static String getLocalMac(Context mContext) {
        StringBuffer deviceId = new StringBuffer();
        try{
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "";
            }
            byte[] addr = networkInterface.getHardwareAddress();

            for (byte b : addr) {
                deviceId.append(String.format("%02X:",b));
            }

            // Removes the trailing colon left by the last "%02X:" append.
            if (deviceId.length() > 0) {
                deviceId.deleteCharAt(deviceId.length() - 1);
            }
        }catch(SocketException e){
            e.printStackTrace();
            return "";
        }

        return deviceId.toString();
    }

    /**
     * 将设备id保存本地
     * @param deviceid
     * @param context
     */
    public static void saveDeviceID(String deviceid, Context context) {
        // Overwrites the id file with the given text in UTF-8; an IOException is printed and
        // swallowed.
        File file = getDevicesDir(context);

        try {
            FileOutputStream outStream = new FileOutputStream(file);

            OutputStreamWriter ow = new OutputStreamWriter(outStream, "UTF-8");

            ow.write(deviceid);

            ow.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * 取MD5
     * @param s
     * @param isToUpperCase
     * @return
     */
    public static String getMD5(String s, boolean isToUpperCase) {
        // Hashes s using the platform default charset and hex-encodes the result through
        // bytesToHex; returns "" if the digest fails.
        String digest = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(s.getBytes());
            digest = bytesToHex(bytes, isToUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }
    public static String bytesToHex(byte[] bytes, boolean isToUpperCase) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so, for example, -1 becomes 255 before hex conversion.
            if (digital < 0) {
                digital += 256;
            }
            // Pads single-digit values, e.g. 10 becomes "0a", so each byte yields exactly two
            // characters.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return isToUpperCase ? md5str.toString().toUpperCase() : md5str.toString().toLowerCase();
    }
    /**
     * Returns the path of the .DEVICES file and creates its parent directories when they are
     * absent; if they can't be created, the later read or save throws an IOException that those
     * methods catch.
     */
    private static File getDevicesDir(Context context) {
        File filedir = null;
        // 存在sd卡中，如果没有sd卡，则储存在手机本地
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            filedir = new File(Environment.getExternalStorageDirectory(),
                    CACHE_IMAGE_DIR);
            if (!filedir.exists()) {
                filedir.mkdirs();
            }
            filedir = new File(filedir, DEVICES_FILE_NAME);

        } else {
            filedir = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!filedir.exists()) {
                filedir.mkdirs();
            }
            filedir = new File(filedir, DEVICES_FILE_NAME);
        }
        return filedir;
    }
}
