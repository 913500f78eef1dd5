/*
 * Static file helpers for the download flow: preparing an APK path on external storage, pairing a
 * file with its .tmp twin and renaming it back, checking free space, formatting sizes, and writing
 * or reading a small text file in app-private storage. prepareApkFile sets the shared static
 * fields saveDir, apkFile and storageReady, which hold the results of its latest call. Most
 * helpers report failure through a return value or a log line rather than by throwing;
 * createTempFile is the only one that declares IOException.
 */
package app.util2;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

import app.util.BmLog;
import app.config5.Constants;

public class FileUtils {
    public static final String APP_DIR_NAME = "konkaUpdateApplication";
    public static final String TMP_SUFFIX = ".tmp";
    public static final String baseDir = Constants.Storage.BASE_DIR;
    public static final String basePath = baseDir + File.separator;
    /**
     * 保存文件的目录
     */
    public static File saveDir = null;
    public static boolean storageReady;
    public static File apkFile = null;
    public static String APP_INFO_PATH = "/bmsq/64AppInfo.txt";

    /**
     * 工具方法，不能使用构造器
     *
     * @throws Exception
     */
    public FileUtils() throws Exception {
        // Every other member is static, so no instance is ever needed.
        throw new Exception("工具方法，不能使用构造器");
    }

    /**
     * 准备app文件
     */
    public static void prepareApkFile(String appID, long versioncode) {
        boolean sdCardIsMoutned = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                .getExternalStorageState());
        // storageReady ends true only when storage is mounted and the APK file either already
        // exists or was created; a failed createNewFile sets it back to false.
        if (sdCardIsMoutned) {
            storageReady = true;
            saveDir = new File(android.os.Environment.getExternalStorageDirectory() + "/" + APP_DIR_NAME + "/");
            // saveDir and apkFile are replaced on every call made while storage is mounted, so
            // they describe the most recent app id and version code.
            apkFile = new File(saveDir + "/" + DownloadTaskHelper.buildFileName(appID, versioncode) + ".apk");
            // 如果下载文件夹不存在，则创建一个
            if (!saveDir.exists()) {
                // 如果文件路径不存在
                saveDir.mkdirs();
            }
            if (!apkFile.exists()) {
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    storageReady = false;
                    e.printStackTrace();
                }
            }
        } else {
            storageReady = false;
        }
    }

    /**
     * 判断是否存在这个文件路径
     *
     * @param pathName
     * @return
     */
    public static boolean isPathExists(String pathName) {
        if (pathName == null) {
            return false;
        }
        File file = new File(pathName);
        return file.exists();
    }

    public static String getFileName(String pathandname) {
        if (!TextUtils.isEmpty(pathandname)) {
            // Returns the text after the last slash, e.g. "/a/b/c.apk" gives "c.apk"; a name
            // without a slash comes back unchanged, and null or empty input yields the current
            // time in milliseconds as a string.
            int start = pathandname.lastIndexOf("/");
            if (start != -1) {
                return pathandname.substring(start + 1);
            } else {
                return pathandname;
            }
        }
        return System.currentTimeMillis() + "";
    }

    /**
     * 返回对应的.tmp文件，只有在父目录不存在时才会创建该文件
     *
     * @param realFileName
     * @return
     * @throws IOException
     */
    public static File createTempFile(String realFileName) throws IOException {
        // The suffix is appended, so "d/x.apk" maps to "d/x.apk.tmp"; when the parent already
        // exists, the returned File may not exist on disk.
        File tmpFile = new File(realFileName + TMP_SUFFIX);
        if (!tmpFile.getParentFile().exists()) {
            File pareFile = tmpFile.getParentFile();
            pareFile.mkdirs();
            tmpFile.createNewFile();
        }
        return tmpFile;
    }


    /**
     * 获得一个可用的路径,用于输出文件
     *
     * @param path
     * @return
     */
    public static File ensureFile(String path) {
        File file = new File(path);

        // An IOException from createNewFile is only printed, so the returned File may still not
        // exist.
        if (!file.exists()) {

            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;
    }


    /**
     * 恢复这个临时文件
     *
     * @param tmpFile
     * @return
     */
    public static File restoreTempFile(File tmpFile) {
        String tmpName = tmpFile.getAbsolutePath();
        if (tmpName.contains(TMP_SUFFIX)) {
            // Cuts at the last ".tmp", so "/d/a.apk.tmp" becomes "/d/a.apk"; an existing file at
            // that path prevents the rename.
            CharSequence seq = tmpName.subSequence(0, tmpName.lastIndexOf(TMP_SUFFIX));
            String realName = seq.toString();
            File realFile = new File(realName);
            if (!realFile.exists()) {
                tmpFile.renameTo(realFile);
            }
        }
        // Returns the argument rather than realFile, and the result of renameTo is not reported.
        return tmpFile;
    }

    /**
     * 获得外部存储的有效存储空间
     */

    public static long getAvailableStorageBytes() {
        long blockSize = 0;
        long availableBlocks = 0;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File root = null;
            try {
                root = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(root.getPath());
                blockSize = sf.getBlockSize();
                availableBlocks = sf.getAvailableBlocks();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes
            // give 4096000. If StatFs throws, both values stay 0 and the result is 0, while
            // unmounted storage gives -1.
            return availableBlocks * blockSize;
        } else {
            return -1;
        }
    }


    /**
     * 删除和当前文件路径相关的文件，包括tmp文件
     *
     * @param path
     */
    public static void deleteFiles(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        File tmpFile = new File(path + TMP_SUFFIX);
        // The file and its .tmp twin are checked and removed separately, so either one may exist
        // without the other.
        if (file.exists()) {  //判断文件是否存在
            file.delete();  //删除文件
        }
        if (tmpFile.exists()) {  //判断文件是否存在
            boolean flag = tmpFile.delete();
            BmLog.logInfo("删除结果为：" + flag + " ," + "保存路径为：%s" + tmpFile.getName());
        }
    }

    public static String getLibsDir(Context mActivity) {
        // getDir returns the private app_libs directory under the app's data folder; mkdirs covers
        // the case where it is absent.
        File libDir = mActivity.getDir("libs", Context.MODE_PRIVATE);
        if (!libDir.exists()) {
            libDir.mkdirs();
        }
        return libDir.getAbsolutePath();
    }

    public static boolean isFileExists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

    /***
     * 格式化文件大小，转成M单位
     *
     * @param packageSize
     * @return
     */
    public static String formatSize(double packageSize) {
        // Bytes are divided by 1048576 and formatted with at most one decimal and thousands
        // grouping: 1572864 gives "1.5M", 1073741824 gives "1,024M", and 0 gives "0M".
        DecimalFormat formater = new DecimalFormat("###,###.#M");
        return formater.format(packageSize / (1024 * 1024)) + "";
    }

    public static String getDownloadDir() {
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirName = sdDir + "/okhttp/download/";
        File file = new File(dirName);
        if (!file.exists()) {
            // The path is returned with its trailing slash whether or not mkdirs succeeded.
            if (file.mkdirs()) {
                Log.d("DownloadTask", "create file dir success");
            }
        }
        return dirName;
    }

    public static void writeAppInfo(Context context, String data) {

        try {

            File file = new File(context.getFilesDir().getAbsolutePath()
                    + APP_INFO_PATH);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Opening without append replaces any earlier content; every exception is swallowed
            // without a log, so a failed write leaves no trace.
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] bytes = data.getBytes();
                out.write(bytes);
            } finally {
                out.close();
            }

        } catch (Exception e) {

        }
    }

    public static String readAppInfo(Context context) {

        String res = "";
        File file = new File(context.getFilesDir().getAbsolutePath()
                + APP_INFO_PATH);
        // Returns "" when the file is missing or unreadable; a directory at that path also yields
        // "".
        if (!file.exists()) {
            return "";
        }
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                if (instream != null) {
                    InputStreamReader inputreader = new InputStreamReader(
                            instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";

                    try {
                        // readLine strips line endings and each line gets "\n" appended, so the
                        // result always ends with a newline, even when the file did not.
                        while ((line = buffreader.readLine()) != null)
                            res += line + "\n";
                    } finally {
                        instream.close();
                    }

                }
            } catch (FileNotFoundException e1) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }

        return res;
    }


}
