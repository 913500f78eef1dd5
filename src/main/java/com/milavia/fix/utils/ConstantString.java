/*
 * Holds shared constants plus the download directory paths, which are filled in only when init
 * first builds the singleton from a Context. The path fields stay null until then. Code that reads
 * them, such as the crash writer and uploader in FSUnusual, therefore depends on init having run
 * first.
 */
package com.milavia.fix.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public class ConstantString {

    public static final String PUBLIC_KEY = // 默认公钥BASE64编码
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxnthgaSk2+F1qT1QjTNc\n"
                    + "wrM92lUoqVfJUcdWsYzUTYNtnWTPDUmEI5HQJLzC2hshlCHg5XxDCurQkbcrcCLV\n"
                    + "jC+bRSLXG+Hlgd4KMnHKpHefU2W6bt1M3x4fo2ZsOFkeoRqf9FsS701QY2kx0WT+\n"
                    + "qW8uW3M9gdrpLQcOa/MjbvW9vTl99UiUppGqFsonEMMASYZjAqEQFczds2sRQakc\n"
                    + "NVvT/+H6m4sUT3PuiKKY7X6LV6drBnnk7bCbV8+KyaCEigTMpn95gYijr3Axw9+u\n"
                    + "8Q2M1JwG++UJBTH0slFrBuFTD45VAtWaBBcVNKaYmHb7qlNwwEdS5utxsk9nEgke\n"
                    + "4QIDAQAB";

    public static final String VERSION_NAME = "1.6.1.0";

    public static final String VERSION_CODE = "1610";

    public static final String CHECK_NEW_VERSION_BASE = "http://updates.example/upload/";
    public static final long LOAD_DEX_VERIFY_REPORT = 8 * 1000;

    public static final String DEVICE_ID = "device_id";
    public static final String OAID = "oaid";
    public static final String META_DATA = "meta_data.txt";
    public static final String DEX_NAME = "classes_dex.jar";

    public static final String DEX_LOAD_RESULT = "dex_load_result";

    public static final String FILE_NAME = "fs_dynamic.zip";

    /**
     * Set by the constructor to the app's external files directory named by FILE_NAME without
     * ".zip", that is "fs_dynamic", plus a trailing slash.
     */
    public static String DOWNLOAD_PATH;

    public static String DOWNLOAD_PATH_TEMP;
    public static String DOWNLOAD_PATH_CRASH;

    /**
     * 10 * 1000 gives 10000 milliseconds.
     */
    public static final long DOWNLOAD_DELAY_MILLIS = 10 * 1000;

    public static final String LOAD_VALID = "1";
    public static final String DOWNLOAD_VALID = "5";
    public static final String LOAD = "2";
    public static final String DOWNLOAD = "3";
    public static final String UNZIP = "4";

    public static final String FIX_LOG = "fix_log.txt";

    public static final String FILE_PHONE_INFO = "phoneInfo";

    public static final String RESULT_OK = "1";
    public static final String RESULT_FAILED = "0";
    /**
     * The singleton holds its Context for the life of the process, and the lint warning about
     * static field leaks is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static ConstantString instance;

    public final Context context;

    private ConstantString(Context context) {
        this.context = context;
        // If getExternalFilesDir returns null, this throws NullPointerException and instance stays
        // null, so a later init call tries again.
        DOWNLOAD_PATH = this.context.getExternalFilesDir(ConstantString.FILE_NAME.replace(".zip", "")).getAbsolutePath() + "/";

        // Both subpaths end with "/", so DOWNLOAD_PATH_CRASH has the form DOWNLOAD_PATH followed
        // by "crash/".
        DOWNLOAD_PATH_TEMP = DOWNLOAD_PATH + "temp/";

        DOWNLOAD_PATH_CRASH = DOWNLOAD_PATH + "crash/";
    }

    // ________________________________________________Builder实现类________________________________________________

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            // Rejects a null Context with a clear message before the constructor would dereference
            // it.
            if (context == null) {
                throw new NullPointerException("Context must not be null.");
            }

            this.context = context;
        }

        public ConstantString build() {
            return new ConstantString(context);
        }
    }

    public static ConstantString init(Context context) {
        // Locking on the class makes concurrent first calls build only one instance. Later calls
        // ignore their Context and return that first instance.
        synchronized (ConstantString.class) {
            if (instance == null)
                instance = new Builder(context).build();
        }
        return instance;
    }
}
