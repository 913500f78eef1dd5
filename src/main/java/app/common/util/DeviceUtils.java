/*
 * Builds device identifiers. getAndroidId caches Settings.Secure.ANDROID_ID in preferences and,
 * when both external-storage permissions are granted, in a hidden file under the public Downloads
 * directory, so a stored value is read back before the system is queried again. getDeviceId joins
 * that id and the hardware serial with a dash, getPseudoUniqueId derives a UUID from build fields,
 * and sha1 plus toHexString turn a string into an uppercase hex digest.
 */
package app.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import app.util.PreferenceHelper;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {
    /**
     * Evaluated once at class load; the id file path below hangs off this directory.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/bm";
    public static final String ANDROID_ID_FILE = DOWNLOAD_DIR + "/.AndroidID";

    /**
     * 获得设备id，否则返回默认值
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId;
        boolean isRead;
        boolean isWrite;
        isRead = context.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        isWrite = context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (isRead && isWrite) {
            // With both permissions the shared file wins over preferences; without them only
            // preferences are consulted.
            if (new File(ANDROID_ID_FILE).exists()) {
                androidId = PreferenceHelper.INSTANCE.readFileToString(ANDROID_ID_FILE);
            } else {
                androidId = PreferenceHelper.getString("androidId");
            }
        } else {
            androidId = PreferenceHelper.getString("androidId");
        }
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // A missing or under-16-character id becomes "0", and that "0" is stored too, so
                // later calls return it without asking the system again.
                if (androidId == null || androidId.length() < 16) {
                    androidId = "0";
                }
                if (isRead && isWrite) {
                    File file = new File(DOWNLOAD_DIR);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    PreferenceHelper.INSTANCE.writeStringToFile(androidId, ANDROID_ID_FILE);
                }
                PreferenceHelper.INSTANCE.putString("androidId", androidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(isRead && isWrite) {
            //write AndroidID to local file
            File file = new File(DOWNLOAD_DIR);
            if(!file.exists()) {
                file.mkdirs();
            }
            // Mirrors an id found only in preferences into the file, never overwriting an existing
            // file.
            if(!new File(ANDROID_ID_FILE).exists()) {
                if(!TextUtils.isEmpty(androidId)){
                    PreferenceHelper.INSTANCE.writeStringToFile(androidId, ANDROID_ID_FILE);
                }
            }

        }
        return androidId;
    }

    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();

        String androidId = getAndroidId(context);
        String serial = getSerial();
        // Example: an id "abc" and a serial "unknown" are both under 16 characters, giving "0-0".
        if (androidId == null || androidId.length() < 16) {
            androidId = "0";
        }
        deviceId.append(androidId);

        deviceId.append("-");

        if (serial == null || serial.length() < 16) {
            serial = "0";
        }
        deviceId.append(serial);

        return deviceId.toString();
    }

    /**
     * 获得设备硬件序列号，获取失败时返回空
     *
     * @return 设备硬件序列号
     */
    public static String getSerial() {
        String ser = "";
        try {
            ser = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ser;
    }

    public static String getPseudoUniqueId() {
        String id = "";
        try {
            // Each length modulo 10 adds one digit to the fixed prefix, eight digits in all.
            String m_szDevIDShort = "3883756" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                    + (Build.DEVICE.length() % 10) + (Build.HARDWARE.length() % 10)
                    + (Build.ID.length() % 10) + (Build.MODEL.length() % 10)
                    + (Build.PRODUCT.length() % 10) + (Build.SERIAL.length() % 10);
            // The prefix's and the serial's hash codes become the UUID's high and low 64 bits, so
            // identical build values yield the same id.
            id = new UUID(m_szDevIDShort.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static byte[] sha1(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.reset();
            digest.update(s.getBytes("UTF-8"));
            return digest.digest();
        } catch (Exception e) {

            // On any failure the result is an empty array, which toHexString turns into an empty
            // string.
            return "".getBytes();
        }
    }

    public static String toHexString(byte[] src) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF reads the byte as unsigned; e.g. byte -1 gives "ff" and byte 10
            // gives "a", padded below to "0a" and uppercased to "0A".
            String hex = Integer.toHexString(src[i] & 0xFF);
            if (hex.length() == 1) {
                builder.append("0");
            }
            builder.append(hex);
        }
        return builder.toString().toUpperCase(Locale.CHINA);
    }

}
