/*
 * Manages the files of a downloaded dex patch (classes_dex.jar plus its meta_data.txt JSON) under
 * ConstantString.DOWNLOAD_PATH: promoting a fresh download from the Temp folder to the root,
 * deleting or rolling it back, and checking it with verifyValid before use. A second group tracks
 * crash state as small marker files in the crash folder, whose names carry the patch version. A
 * third keeps a text counter of successful loads in fix_log.txt. Readers go through readTxtFile
 * and writers through writeTxt2File, and both parse JSON or integers from plain text, so any read
 * failure ends up as an empty string.
 */
package com.milavia.fix.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.milavia.xm.utils.FSLogcatUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtil {


    public static final String logTag = "Fs.FileUtil------>";
    // 加载成功次数记录文件路径
    public static final String loadSucceedLogPath = ConstantString.DOWNLOAD_PATH + "fix_log.txt";

    // 用于解出meta_data中原始MD5的RSA公钥
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxnthgaSk2+F1qT1QjTNc\nwrM92lUoqVfJUcdWsYzUTYNtnWTPDUmEI5HQJLzC2hshlCHg5XxDCurQkbcrcCLV\njC+bRSLXG+Hlgd4KMnHKpHefU2W6bt1M3x4fo2ZsOFkeoRqf9FsS701QY2kx0WT+\nqW8uW3M9gdrpLQcOa/MjbvW9vTl99UiUppGqFsonEMMASYZjAqEQFczds2sRQakc\nNVvT/+H6m4sUT3PuiKKY7X6LV6drBnnk7bCbV8+KyaCEigTMpn95gYijr3Axw9+u\n8Q2M1JwG++UJBTH0slFrBuFTD45VAtWaBBcVNKaYmHb7qlNwwEdS5utxsk9nEgke\n4QIDAQAB";

    /**
     * 删除 classes_dex.jar & meta_data.txt文件
     */
    public static void deleteDexAndMetaFiles() {

        String filePath = ConstantString.DOWNLOAD_PATH;
        if (!filePath.isEmpty()) {
            File dexFile = new File(filePath + "classes_dex.jar");
            File metaInfoFile = new File(filePath + "meta_data.txt");
            if (dexFile.exists() || metaInfoFile.exists()) {
                // The single & runs both delete calls even when the first fails, so both files are
                // always attempted; the log only fires when both deletions succeed, for example
                // not when only the dex existed.
                if (dexFile.delete() & metaInfoFile.delete()) {
                    FSLogcatUtils.e(logTag, "dex & meta_data delete!");
                }
            }
        } else {
            FSLogcatUtils.e(logTag, "mDexFileDir not instance");
        }
    }

    /**
     * 清除 fix_log.txt 文件
     */
    public static void cleanLoadSucceedTime() {
        // Removing the counter file makes the next writeLoadSucceedTimes start again from 1.
        File cleanFix = new File(loadSucceedLogPath);
        if (cleanFix.exists()) {
            // The result of delete is ignored, so "delete succeed" is logged even if the file
            // stayed.
            cleanFix.delete();
            FSLogcatUtils.e(logTag, "delete succeed");
        }
    }

    /**
     * 复制单个文件
     *
     * @param fromFile String 原文件路径 如：c:/fqf.txt
     * @param toFile   String 复制后路径 如：f:/fqf.txt
     * @return 成功/失败
     */
    public static boolean copyFile(String fromFile, String toFile) {
        try {
            int byteRead = 0;
            // 首先判断原文件是否存在
            File f = new File(fromFile);
            // Each of the three checks returns false before any stream is opened, so a missing
            // source never creates or truncates toFile.
            if (!f.exists()) {
                FSLogcatUtils.e(logTag, "copyFile:  oldFile not exist.");
                return false;
            }

            if (!f.isFile()) {
                FSLogcatUtils.e(logTag, "copyFile:  oldFile not file.");
                return false;
            }
            if (!f.canRead()) {
                FSLogcatUtils.e(logTag, "copyFile:  oldFile cannot read.");
                return false;
            }

            // 读入原文件
            try (InputStream inStream = new FileInputStream(fromFile);
                 FileOutputStream fs = new FileOutputStream(toFile)) {
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream, and only byteRead bytes are written, so a
                // short last chunk does not copy stale bytes from the 1024-byte buffer.
                while ((byteRead = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteRead);
                }
                inStream.close();
                fs.flush();
                fs.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 复制整个文件夹内容
     *
     * @param fromPath String 原文件路径 如：c:/fqf
     * @param toPath   String 复制后路径 如：f:/fqf/ff
     * @return boolean 成功/失败
     */
    public static boolean copyFolder(String fromPath, String toPath) {

        try {
            boolean state = true;
            //新路径不存在则创建
            File toFile = new File(toPath);
            // The destination is created before the source is checked, so a missing fromPath still
            // leaves an empty toPath behind.
            if (!toFile.exists()) {
                state = toFile.mkdirs();
                if (!state) {
                    //无法创建新路径
                    FSLogcatUtils.e(logTag, "copyFolder: cannot create directory.");
                    return false;
                }
            }
            //老文件路径不存在则返回失败
            File oldFile = new File(fromPath);
            if (!oldFile.exists()) {
                FSLogcatUtils.e(logTag, "oldFile not exists");
                return false;
            }

            // list gives bare names, not paths, so each entry is rebuilt below against fromPath.
            String[] file = oldFile.list();

            File temp;
            for (String s : file) {
                // Avoids a doubled separator when fromPath already ends with one.
                if (fromPath.endsWith(File.separator)) {
                    temp = new File(fromPath + s);
                } else {
                    temp = new File(fromPath + File.separator + s);
                }

                if (temp.isDirectory()) {   // 如果是子文件夹
                    // Subfolders recurse with "/" joins, and the first failing entry aborts the
                    // whole copy, leaving earlier entries already copied.
                    if (!copyFolder(fromPath + "/" + s, toPath + "/" + s)) {
                        return false;
                    }
                } else {
                    if (!temp.exists()) {
                        FSLogcatUtils.e(logTag, "copyFolder:  oldFile not exist.");
                        return false;
                    }
                    if (!temp.isFile()) {
                        FSLogcatUtils.e(logTag, "copyFolder:  oldFile not file.");
                        return false;
                    }
                    if (!temp.canRead()) {
                        FSLogcatUtils.e(logTag, "copyFolder:  oldFile cannot read.");
                        return false;
                    }
                    try (FileInputStream fileInputStream = new FileInputStream(temp);
                         FileOutputStream fileOutputStream = new FileOutputStream(toPath + "/" + (temp.getName()))) {
                        byte[] buffer = new byte[1024];
                        int byteRead;
                        while ((byteRead = fileInputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, byteRead);
                        }
                        fileInputStream.close();
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 将Temp下的新文件复制到根目录 并删除Temp下的所有文件
     */
    public static void copyNewFileFromTemp2Root() {

        // The work runs on one background thread; the method returns at once, so callers never
        // learn whether the copy succeeded.
        ScheduledExecutorService command = Executors.newScheduledThreadPool(1);
        command.submit(new Runnable() {
            @Override
            public void run() {
                File oldDex = new File(ConstantString.DOWNLOAD_PATH + "classes_dex.jar");
                File oldMeta = new File(ConstantString.DOWNLOAD_PATH + "meta_data.txt");

                // 如果都不存在 则不用删除
                if (oldDex.exists() || oldMeta.exists()) {
                    oldDex.delete();
                    oldMeta.delete();
                    FSLogcatUtils.e(logTag, "delete succeed");
                }

                //Temp是一次下载后新生成的文件 需要把Temp中的所有文件复制到根目录中
                boolean isCopy = copyFolder(ConstantString.DOWNLOAD_PATH_TEMP, ConstantString.DOWNLOAD_PATH);
                if (isCopy) {
                    FSLogcatUtils.e(logTag, "copy succeed");
                    // keep=false removes the Temp folder itself as well, and only after a full
                    // copy, so a failed copy leaves Temp untouched.
                    deleteFile(new File(ConstantString.DOWNLOAD_PATH_TEMP), false);
                } else {
                    FSLogcatUtils.e(logTag, "copy false");
                }
            }
        });
        // shutdown lets the submitted task finish and then ends the thread; it does not cancel the
        // task.
        command.shutdown();
    }

    /**
     * 删除dex加载失败的标识文件
     */
    public static void deleteDexLoadFailedFile(Context context) {
        // Same marker path as isDexLoadErrorExist, inside the app's external files folder
        // "fs_dynamic".
        File failedHint = new File(context.getExternalFilesDir("fs_dynamic").getAbsolutePath() + "/dexLoadResult");
        if (failedHint.exists()) {
            failedHint.delete();
        }
    }

    /**
     * 删除文件夹内的文件 根据keep判断是否删除文件夹本身
     *
     * @param file 文件
     * @param keep 是否保留文件夹
     */
    public static void deleteFile(File file, boolean keep) {
        // Children are deleted depth-first before their folder, because File.delete cannot remove
        // a non-empty folder; keep is passed down, so with keep=true every nested folder is kept,
        // too.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i], keep);
            }
            if (!keep) {
                file.delete();
            }
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * 删除崩溃目录下的 tempLog_ 版本文件
     */
    public static void deleteTempVersionFile() {
        File crashDir = new File(ConstantString.DOWNLOAD_PATH_CRASH);
        // listFiles returns null when the crash folder is missing, in which case nothing is
        // deleted.
        File[] files = crashDir.listFiles();
        if (files != null) {
            for (File file : files
            ) {
                // Matches the name anywhere (contains), which removes the markers written by
                // getCrashFileNameVersion and nativeCrash.
                if (file.isFile() && file.getName().contains("tempLog_")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 检查本地崩溃文件 获取Version
     *
     * @return 返回本地bug文件的meta_data Version
     */
    public static String getCrashFileNameVersion() {
        File crashDir = new File(ConstantString.DOWNLOAD_PATH_CRASH);
        // Returns on the first matching file in listFiles order, and that order is not defined, so
        // with several crash files any one may win.
        File[] files = crashDir.listFiles();
        if (files != null) {
            for (File file : files
            ) {
                String fileName = file.getName();
                if (file.isFile() && fileName.contains("crash_")) {
                    // The version is the fourth underscore field: "crash_a_b_2.0.1" gives
                    // fileInfo[3] = "2.0.1", and a marker "tempLog_2.0.1" is written so the
                    // version can still be found once the crash file is gone.
                    String[] fileInfo = fileName.split("_");
                    FSLogcatUtils.e(logTag, "crash version:  " + fileInfo[3]);
                    writeTxt2File(ConstantString.DOWNLOAD_PATH_CRASH + "tempLog_" + fileInfo[3], fileInfo[3]);
                    return fileInfo[3];
                } else if (file.isFile() && file.getName().contains("tempLog_")) {
                    // A marker "tempLog_2.0.1" splits to ["tempLog", "2.0.1"], so index 1 is the
                    // version.
                    String[] fileInfo = file.getName().split("_");
                    FSLogcatUtils.e(logTag, fileInfo[1]);
                    return fileInfo[1];
                }
            }
        }
        // "no" signals that neither a crash file nor a marker was found.
        return "no";
    }


    /**
     * 获取meta_data文件中对应的KEY的信息
     *
     * @param pathname 文件路径
     * @param key      MetaDataEnum枚举类的信息
     * @return 同上
     */
    public static String getMetaInfoByKey(String pathname, MetaDataEnum key) {
        // A missing file gives "", which JSONObject rejects with a JSONException, so the method
        // then returns "".
        String metaInfo = readTxtFile(pathname);
        try {
            JSONObject jsonObj = new JSONObject(metaInfo);

            if (key == MetaDataEnum.KEY) {
                // optString yields "" when the field is absent; the enum values this branch chain
                // does not handle also fall through to "".
                return jsonObj.optString("key");
            } else if (key == MetaDataEnum.SDK_VERSION) {
                return jsonObj.optString("sdkVersion");
            } else if (key == MetaDataEnum.VERSION_CODE) {
                return jsonObj.optString("versionCode");
            } else if (key == MetaDataEnum.VERSION_NAME) {
                return jsonObj.optString("versionName");
            } else if (key == MetaDataEnum.RELEASE_TIME) {
                return jsonObj.optString("releaseTime");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取PhoneInfo
     *
     * @param info 要获取的信息
     * @return 返回的phoneInfo值
     */
    public static String getPhoneInfo(MetaDataEnum info) {
        // Reads the JSON file "phoneInfo" (no extension) beside the patch; only OAID and DEVICE_ID
        // map to fields, and anything else returns "".
        String metaInfo = readTxtFile(ConstantString.DOWNLOAD_PATH + "phoneInfo");
        try {
            JSONObject jsonObj = new JSONObject(metaInfo);
            if (info.equals(MetaDataEnum.OAID)) {
                return jsonObj.optString("oaid");
            } else if (info.equals(MetaDataEnum.DEVICE_ID)) {
                return jsonObj.optString("device_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断文件 “dexLoadResult” 是否存在
     *
     * @param context context
     * @return 结果
     */
    public static boolean isDexLoadErrorExist(Context context) {
        File failedHint = new File(context.getExternalFilesDir("fs_dynamic").getAbsolutePath() + "/dexLoadResult");
        return failedHint.exists();
    }

    /**
     * 是否存在 无则是使用base包
     *
     * @return 有返回true
     */
    public static boolean isMetaDataFileExist() {
        // Presence of meta_data.txt alone decides this; the dex file is not checked.
        File fileMetaData = new File(ConstantString.DOWNLOAD_PATH + "meta_data.txt");
        return fileMetaData.exists();
    }

    /**
     * 如果存在native崩溃日志 记录版本后上报并删除日志
     *
     * @return 是否存在native bug
     */
    public static boolean nativeCrash(String metaInfoPath, String crashInfoPath) {
        File crashDir = new File(crashInfoPath);
        // Stops at the first file whose name contains "native.xcrash"; returns false when the
        // folder is missing or has no such file.
        File[] filesCrash = crashDir.listFiles();
        if (filesCrash != null) {
            for (File file : filesCrash
            ) {
                String fileName = file.getName();
                if (file.isFile() && fileName.contains("native.xcrash")) {
                    String version = getMetaInfoByKey(metaInfoPath, MetaDataEnum.VERSION_NAME);
                    FSLogcatUtils.e(logTag, "native crash version:  " + version);
                    File dirFile = new File(ConstantString.DOWNLOAD_PATH_CRASH);
                    // mkdirs runs only when the path does not exist at all.
                    if (!dirFile.exists() && !dirFile.isDirectory()) {
                        dirFile.mkdirs();
                    }
                    // Records the version before the logs are sent and deleted, so
                    // getCrashFileNameVersion can still report it later.
                    writeTxt2File(ConstantString.DOWNLOAD_PATH_CRASH + "tempLog_" + version, version);
                    FSxCrashUtil.sendThenDeleteCrashLog();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 读取文件中metaData的信息
     *
     * @param pathname 文件路径
     * @return json类型字符串
     */
    public static String readTxtFile(String pathname) {
        // Lines are concatenated without separators, so "{\n\"k\":1\n}" becomes "{\"k\":1}", which
        // is enough for JSON and for the single-number counter file.
        List<String> list = new ArrayList<>();
        StringBuilder data = new StringBuilder();
        String line;
        File file = new File(pathname);
        if (!file.exists()) {
            return "";
        }
        // A folder path is only logged and yields "".
        if (file.isDirectory()) {
            FSLogcatUtils.e(logTag, "The File doesn't exist.");
        } else {
            try {
                InputStream inputStream = new FileInputStream(file);
                // Decodes with the platform default charset.
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                while ((line = bufferedReader.readLine()) != null) {
                    list.add(line);
                }
                inputStream.close();
            } catch (FileNotFoundException e) {
                FSLogcatUtils.e(logTag, "The File does not exist.");
            } catch (IOException e) {
                FSLogcatUtils.e(logTag, e.getMessage());
            }
        }
        for (String s : list) {
            data.append(s);
        }
        return data.toString();
    }

    /**
     * 热更新回滚 删除已下载的dex和meta_data文件
     */
    public static void rollBack() {
        FSLogcatUtils.e(logTag, "hotfix rollback!!!!!!");
        FileUtil.deleteDexAndMetaFiles();
    }

    /**
     * Accepts the patch only if the RSA-decoded "key" from meta_data equals the dex file's
     * computed MD5 and the meta_data sdkVersion is exactly "1.6.3"; any exception means false.
     */
    public static boolean verifyValid(String localMetaPath, String localDexPath) {
        try {
            // meta_data中经私钥加密的MD5
            String md5ByRsaPri = getMetaInfoByKey(localMetaPath, MetaDataEnum.KEY);

            //本地文件的MD5
            String localMD5 = AlgorithmUtil.getMD5File(localDexPath);

            //meta_data中记录的sdk版本
            String sdkVersion = getMetaInfoByKey(localMetaPath, MetaDataEnum.SDK_VERSION);

            FSLogcatUtils.e(logTag, "localMD5--->" + localMD5);
            FSLogcatUtils.e(logTag, "sdkVersion--->meta_data:" + sdkVersion  + "===sdk:" + "1.6.3");

            String originMD5;

            FSLogcatUtils.e(logTag, "PUBLIC_KEY--->" + PUBLIC_KEY);
            FSLogcatUtils.e(logTag, "md5ByRsaPri--->" + md5ByRsaPri);
            // Decoding uses the embedded public key, so only a key value produced with the
            // matching private key yields the right MD5.
            originMD5 = RSAUtils.getOriginMd5(PUBLIC_KEY, md5ByRsaPri);
            FSLogcatUtils.e(logTag, "originMd5--->" + originMD5);

            // localMD5 is null-checked first; sdkVersion cannot be null because getMetaInfoByKey
            // returns "" on every failure.
            return localMD5 != null && localMD5.equals(originMD5) && sdkVersion.equals("1.6.3");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 在Load Succeed之后累加加载成功次数
     */
    public static void writeLoadSucceedTimes() {
        // The counter starts at 1 on the first write; afterwards "3" is read and "4" written.
        int loadSucceedTimes = 1;

        long nowTime = System.currentTimeMillis();
        File logFile = new File(loadSucceedLogPath);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FSLogcatUtils.e(logTag, "file not exist");
            writeTxt2File(loadSucceedLogPath, String.valueOf(loadSucceedTimes));
        } else {
            String time = readTxtFile(loadSucceedLogPath);
            try {
                // If the content does not parse, for example an empty file, loadSucceedTimes stays
                // 1 and the count restarts from 1.
                loadSucceedTimes = Integer.parseInt(time) + 1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            writeTxt2File(loadSucceedLogPath, String.valueOf(loadSucceedTimes));
            FSLogcatUtils.e(logTag, loadSucceedTimes + "");
        }
        long writeTime = System.currentTimeMillis();
        FSLogcatUtils.e(logTag, "write times time cast: " + (writeTime - nowTime) + "ms");
    }

    /**
     * 将文件写入流中
     *
     * @param txtPath 文件路径
     * @param content 内容
     */
    public static void writeTxt2File(@NonNull String txtPath, @NonNull String content) {
        FileOutputStream fos = null;
        try {
            // Opens without append, so the file is truncated and ends up holding only content; if
            // the parent folder is missing, the FileNotFoundException is caught and nothing is
            // written.
            fos = new FileOutputStream(txtPath);
            // getBytes uses the platform default charset, matching readTxtFile's decoding.
            fos.write(content.getBytes());
            FSLogcatUtils.e(logTag, "write fun " + content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
