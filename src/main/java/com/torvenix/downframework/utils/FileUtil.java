/*
 * Static file helpers for the downloader: APK and temporary paths, creating and deleting files
 * with their ".tmp" partials, renaming a finished temporary file into place, size formatting, free
 * external storage, and one persisted text file. createFile reports through the static
 * isCreateFileSuccess, updateDir and updateFile fields, which each call overwrites. Paths derive
 * from Constants.DownloadFileConstant.DOWNLOAD_PATH or the external storage root.
 */
package com.torvenix.downframework.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.downframework.constants.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * Throwing here makes any instantiation fail, including through reflection.
     */
    private FileUtil() throws Exception {
        throw new Exception("工具方法，不能使用构造器");
    }

    public static boolean isCreateFileSuccess;
    /**
     * Suffix shared by deleteFile, getTmpFile and rename to pair a final file with its partial
     * download.
     */
    private static final String TEMP = ".tmp";

    public static final String PATH= Constants.DownloadFileConstant.DOWNLOAD_PATH;

    /**
     * 获取Apk安装包的 存放目录地址 (创建/取消)
     */
    public static final String SAVED_PATH = PATH + File.separator;
    public static final String KonkaApplication = "konkaUpdateApplication";
    public static File updateDir = null;
    public static File updateFile = null;

    /**********
     * 创建文件
     */
    public static void createFile(String appName,long appId) {
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            isCreateFileSuccess = true;
            updateDir = new File(
                    Environment.getExternalStorageDirectory()
                            + "/"+KonkaApplication+"/");
            // The file name comes from BuildAppInfoBiz.getSaveApkName, the same naming used for
            // AppInfo save paths.
            updateFile = new File(updateDir + "/"
                    + BuildAppInfoBiz.getSaveApkName(appName, appId) + ".apk");
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            // An existing file is kept as it is, not truncated; only a failed createNewFile clears
            // the success flag.
            if (!updateFile.exists()) {
                try {
                    updateFile.createNewFile();
                } catch (IOException e) {
                    isCreateFileSuccess = false;
                    e.printStackTrace();
                }
            }
        } else {
            isCreateFileSuccess = false;
        }
    }

    /**
     * @param path 文件绝对路径
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        BmLogUtils.i("保存路径为：%s",path);
        File file = new File(path);
        // The ".tmp" companion is removed too, so a partial download does not survive deletion.
        File tmpFile = new File(path + TEMP);
        if (file.exists()) {
            boolean result = file.delete();
            BmLogUtils.i("删除结果为：" + result + " ,保存路径为：%s" + file.getName());
        }
        if (tmpFile.exists()) {
            boolean result = tmpFile.delete();
            BmLogUtils.i("删除结果为：" + result + " ,保存路径为：%s" + tmpFile.getName());
        }
    }

    /**
     * 自动创建目录
     * @param path 文件绝对路径
     */
    public static File mkdirs(String path) {
        // Despite the name, the path itself is created as an empty file after its parent
        // directories. The path must have a parent component, or getParentFile returns null.
        File file = new File(path);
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
     * 是否存在
     */
    public static boolean exists(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 是否存在
     */
    public static boolean exists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

    /**
     * 获取临时文件
     */
    public static File getTmpFile(String path) throws IOException {
        // E.g. "/d/a.apk" gives "/d/a.apk.tmp". The file is created only when its parent directory
        // was missing; otherwise the File is returned without being created.
        File file = new File(path + TEMP);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        return file;
    }

    /**
     * 重命名
     */
    public static File rename(File file) {
        String absolutePath = file.getAbsolutePath();
        // Cuts at the last ".tmp", e.g. "/d/a.apk.tmp" becomes "/d/a.apk". If the target already
        // exists or the rename fails, the original file is returned.
        if (absolutePath.contains(TEMP)) {
            String path = absolutePath.subSequence(0,
                    absolutePath.lastIndexOf(TEMP)).toString();
            File file1 = new File(path);
            if (!file1.exists() && file.renameTo(file1)) {
                return file1;
            }
        }
        return file;
    }

    /**
     * 将byte转换为M
     */
    public static String byteToM (double bytes) {
        // The M is a literal suffix and one decimal is kept; e.g. 1572864 bytes gives "1.5M", and
        // 1073741824 gives "1,024M".
        DecimalFormat format = new DecimalFormat("###,###.#M");
        return format.format(bytes / 1024 / 1024);
    }

    /**
     * 获取内存剩余空间
     */
    public static long getFreeDiskSpace() {
    String status = Environment.getExternalStorageState();

    // Returns -1 when storage is not mounted and 0 when StatFs throws; otherwise free blocks times
    // block size, e.g. 1000 blocks of 4096 bytes gives 4096000.
    long freeSpace = 0;
              if(status.equals(Environment.MEDIA_MOUNTED)) {
                        try {
                                  File path = Environment.getExternalStorageDirectory();
                                  StatFs stat = new StatFs(path.getPath());
                                  long blockSize = stat.getBlockSize();
                                  long availableBlocks = stat.getAvailableBlocks();
                                  freeSpace = availableBlocks*blockSize;
                       } catch (Exception e){
                                  e.printStackTrace();
                        }
              } else {
                        return -1;
              }
              return(freeSpace);
   }

    /**
     * 根据网络地址获取文件名称
     */
    public static String getFileNameFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Keeps everything after the last slash, including any query string; with no slash,
            // lastIndexOf gives -1, so the whole URL is returned. An empty or null URL yields the
            // current time in milliseconds.
            return url.substring(url.lastIndexOf("/") + 1);
        }
        return System.currentTimeMillis()+"";

    }


    /**
     * /storage/sdcard/okhttp/download/
     */
    public static String getDefaultFilePath() {
        String filePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/okhttp/download/";
        File file = new File(filePath);
        if (!file.exists()) {
            // The path, with its trailing slash, is returned even if mkdirs fails.
            if (file.mkdirs()) {
                Log.d("DownloadTask", "create file dir success");
            }

        }
        return filePath;
    }


    /**
     * Computed once when the class loads; the field is not final, so it can be reassigned.
     */
    public static  String base64AppFilename= Environment.getExternalStorageDirectory().getPath()
            +"/bmsq/64AppInfo.txt";

    public static void save64AppInfo(String filestr){
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(base64AppFilename);
                if(!file.getParentFile().exists()){
                    file.getParentFile().mkdirs();
                }
                // Each call overwrites the file with the string's bytes in the platform default
                // charset. Nothing is written when storage is not mounted, and any exception is
                // swallowed.
                FileOutputStream outStream = new FileOutputStream(file);
                try {
                    outStream.write(filestr.getBytes());
                } finally {
                    outStream.close();
                }
            }
        }catch (Exception e){

        }

    }


    public static String get64AppInfo(){
        String res = "";
        File file = new File(base64AppFilename);
        // A missing file is not caught here but by the FileNotFoundException branch, so both cases
        // return "".
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        }else{
            try {
                InputStream instream = new FileInputStream(file);
                try {
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    //分行读取
                    while (( line = buffreader.readLine()) != null) {
                        // Every line gets a "\n", so "a\nb" comes back as "a\nb\n".
                        res += line + "\n";
                    }
                } finally {
                    instream.close();
                }
            } catch (FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return res;
    }
}
