/*
 * Manages cloud save archives for one installed app. It checks that the local archive paths exist,
 * starts downloads through a CloudFileDownload, and uploads archives. When is64 is set, uploads go
 * through a remote service; otherwise the files are zipped and put to an OSS bucket. The
 * constructor fixes is64 once from the app's install type and the device ABI, and both the
 * download and upload paths pass or branch on it. The download entry points store fileId,
 * reportType, the URL and the share id in fields before downloadFile reads them, so those setters
 * must run first. An upload runs cloudFileUpload, then initOssCloudUpload to stage the inputs,
 * then updateCommonCloud to zip, upload and notify the listener.
 */
package com.torvenix.pellanix.sandbox.utils;


import android.content.Context;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.core.base.common.util.FileUtils;
import app.util.ToastUtils;
import app.common.util.BaseObserver;
import app.dialog.AltDialog;

public class CloudFileDownHandle extends BaseArchiveHandle {
    /**
     * Holds either one path or several paths joined by "&&&&". Each path is rewritten by
     * Mod64Utils.getNewFilePath before any existence check or zipping.
     */
    public String strLocalArchivePath; //本地存档路径
    public boolean isCloudFileIsUpdata;//云存档是否可以更新
    public Context context;
    public CloudFileDownDialogListener listener;
    /**
     * Set only in the constructor. It picks the remote-service upload branch and is also handed to
     * CloudFileDownload.
     */
    public boolean is64;
    public int reportType;
    public String packagename;

    public String strAppName;
    public int appId;


    public boolean isModDown;
    public String strCloudArchiveUrl;

    /**
     * Static, so every instance shares it. Both download entry points overwrite it, and
     * downloadFile reads whichever value was written last.
     */
    public static boolean isReport;
    public long fileId;
    public long otherUserShareCloudId;


    /**
     * Same as the full constructor with isModDown false.
     */
    public CloudFileDownHandle(Context context, String strLocalArchivePath, boolean isCloudFileIsUpdata, String packagename, String strAppName, int appId, CloudFileDownDialogListener listener) {
        this(context, strLocalArchivePath, isCloudFileIsUpdata, packagename, strAppName, appId, listener, false);
    }

    /**
     * Rebuilt on every downloadFile call. Until the first call it is null, and rePortDownSuccess
     * then does nothing.
     */
    public CloudFileDownload cloudFileDownload;

    /**
     * Download with reporting off: isReport is false and reportType is 0.
     */
    public void downFileShowDialog(long fileId, String url, long gameId, String appName, long otherUserShareCloudId) {
        downFileShowDialog(fileId,false,0,url,gameId,appName,otherUserShareCloudId);
    }

    /**
     * Reporting variant with gameId 0 and an empty app name.
     */
    public void downFileShowDialog(long fileId, boolean isReport, int reportType, String url, long otherUserShareCloudId) {
        downFileShowDialog(fileId,isReport,reportType,url, 0, "", otherUserShareCloudId);
    }

    @Override
    @NonNull
    public String getStrLocalArchivePath() {
        return strLocalArchivePath;
    }

    @Override
    public int getReportType() {
        return reportType;
    }

    @Override
    public boolean isBase64() {
        return is64;
    }

    @Override
    public boolean isCloudFileIsUpdata() {
        return isCloudFileIsUpdata;
    }

    /**
     * Passes cloud id 0 and an empty name. In the is64 branch the empty name selects the upload
     * map built from only the path and the package name.
     */
    public void mod64Or32CloudUpload() {
        cloudFileUpload(0L, "");
    }

    @Override
    public boolean isCloudFileIsExit() {
        // Returns true only when every listed path is non-empty and exists after rewriting. For
        // "a&&&&b", both rewritten a and b must exist. String.split drops trailing empty pieces,
        // so "a&&&&" checks only a. A leading separator, as in "&&&&a", yields an empty first
        // piece and returns false.
        if (TextUtils.isEmpty(strLocalArchivePath))
            return false;
        if (strLocalArchivePath.contains("&&&&")) {
            String[] filePath = strLocalArchivePath.split("&&&&");
            if (filePath == null)
                return false;
            for (int i = 0; i < filePath.length; i++) {
                String strLocalArchivePath = filePath[i];
                if (TextUtils.isEmpty(strLocalArchivePath))
                    return false;
                String filePathNew = Mod64Utils.getNewFilePath(strLocalArchivePath, context);

                File file = new File(filePathNew);
                if (!file.exists()) {
                    return false;
                }
            }
        } else {
            String filePath = Mod64Utils.getNewFilePath(strLocalArchivePath, context);
            File file = new File(filePath);
            return file.exists();
        }
        return true;
    }

    @Override
    public void downloadFile() {
        // Reads the current field values, so fileId, strCloudArchiveUrl, reportType and
        // otherUserShareCloudId must already be set by one of the download entry points.
        cloudFileDownload = new CloudFileDownload(context,strAppName,is64,strLocalArchivePath,strCloudArchiveUrl);
        cloudFileDownload.mod64Or32CloudDownload(isReport,appId,reportType,fileId,isModDown,otherUserShareCloudId);
    }

    public void rePortDownSuccess() {
        if (cloudFileDownload != null) {
            // Sends a report with the literal 2 and the stored reportType to the last created
            // downloader.
            cloudFileDownload.cloudFileDownReport(2,reportType);
        }
    }

    @Override
    public void cloudFileUpload(@Nullable Long cloudId, @Nullable String cloudName) {
        // is64 chooses the remote service; otherwise upload info is fetched and the OSS path is
        // taken.
        if (is64) {
            if (ModAloneUtils.Companion.getInstance().isConnect()) {
                try {
                    // The dialog is shown before the call. Here only the exception path dismisses
                    // it.
                    BaseArchiveHandle.Companion.showProgressDialog(context.getString(R.string.uploading) + "...");
                    Map<String, String> map;
                    // An empty or null name uses the two-argument upload map. A name adds the
                    // cloud id, as a string, and the name.
                    if (TextUtils.isEmpty(cloudName)) {
                        map = ModAloneCloudUtils.Companion.getInstance().getMapToCallUpload(strLocalArchivePath, packagename);
                        ModAloneCloudUtils.Companion.getInstance().cloudUpload(map);
                    } else {
                        map = ModAloneCloudUtils.Companion.getInstance().getMapToCallUpload(strLocalArchivePath,
                                packagename, String.valueOf(cloudId), cloudName);
                        ModAloneCloudUtils.Companion.getInstance().cloudUpload(map);
                    }
                } catch (RemoteException | JSONException e) {
                    BaseArchiveHandle.Companion.dismissProgressDialog();
                    e.printStackTrace();
                }
            } else {
                // With the service not connected nothing is uploaded; only a toast is shown.
                ToastUtils.show(BaseApplication.baseApplication, "服务已停止运行，请重启APP");
            }
        } else {
            // initHttpOss hands the fetched upload info to the callback. cloudName travels on as
            // the file name used for the object key.
            OSSCloudHttpUtils.initHttpOss(gvUploadInfo -> {
                initOssCloudUpload(gvUploadInfo, strAppName, cloudName);
            });
        }
    }

    /**
     * A null uploadInfo ends the upload with no dialog and no message.
     */
    private void initOssCloudUpload(GVUploadInfo uploadInfo, String strAppName, String strFileName) {
        if (uploadInfo != null) {
            // Every upload writes this same cache file, and updateCommonCloud zips into it.
            String zipFile = context.getCacheDir().getAbsolutePath() + "/cloud.zip";
            // 多个存档路径以“&&&&”分隔
            if (strLocalArchivePath.contains("&&&&")) {
                String[] paths = strLocalArchivePath.split("&&&&");
                if (paths == null) return;
                // The staging directory is emptied first so zips from an earlier upload are not
                // packed again.
                String temFileStr = context.getCacheDir().getAbsolutePath() + "/moreZipFile";
                File tempFile = new File(temFileStr);
                if (!tempFile.exists()) {
                    tempFile.mkdirs(); // 创建文件夹
                } else if (tempFile.listFiles() != null) {
                    for (File oldFile : tempFile.listFiles()) oldFile.delete();
                }
                Map<String, String> copyMap = new HashMap<>();
                // One flag per path records whether it exists; at least one must be true to go on.
                List<Boolean> pathBoolean = new ArrayList<Boolean>();

                //这个只用来 打日志
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(strAppName + "------" + appId);
                stringBuffer.append("\n");

                for (int i = 0; i < paths.length; i++) {
                    String path = paths[i];
                    // Any empty path aborts with a toast before anything is zipped.
                    if (TextUtils.isEmpty(path)) {
                        BaseArchiveHandle.Companion.showToast(context.getString(R.string.archive_path_empty_hint));
                        return;
                    }
                    String desPath;
                    String filePathNew = Mod64Utils.getNewFilePath(path, context);

                    File file = new File(filePathNew);
                    if (!file.exists()) {
                        stringBuffer.append("不存在的路径64：" + file.getAbsolutePath());
                        stringBuffer.append("\n");
                        pathBoolean.add(false);
                    } else {
                        stringBuffer.append("存在的路径64----->" + file.getAbsolutePath());
                        stringBuffer.append("\n");
                        pathBoolean.add(true);
                    }

                    // Example: the path "Android/data/x/save" at index 1 gives number "_save1" and
                    // desPath "Android_save1.zip". The path "saves" at index 0 gives
                    // "saves_saves0.zip".
                    String number = "_" + path.substring(path.lastIndexOf("/") + 1) + i;// 可能会有文件夹命名一致 在不同level下会覆盖 这里使用一个顺序递增改变文件夹名字来区分

                    // The zip name starts with the text before the first "/" of the path, or the
                    // whole path when it has none.
                    desPath =path.substring(0, path.indexOf("/") < 0 ? path.length() : path.indexOf("/"))+ number+".zip";
                    Map<String, String> objectObjectHashMap = new HashMap<>();
                    Log.i("CloudArchive", "newFilePath:" + filePathNew + " , allDir:" + temFileStr + " ,  zip:" + desPath);
                    // Maps the rewritten source path to its zip in the staging directory. Two
                    // paths that rewrite to the same source collapse into one entry.
                    objectObjectHashMap.put(filePathNew, temFileStr + "/" + desPath);
                    copyMap.putAll(objectObjectHashMap);
                }

                byte[] bytes = stringBuffer.toString().getBytes();
                // Writes the existence log built above to BMGameCloud.txt through
                // AltDialog.writeBytes.
                AltDialog.writeBytes(bytes, "bmsq", "BMGameCloud.txt", true, true);
                // Missing paths stay in copyMap; the upload stops only when none of the paths
                // exist.
                if (!pathBoolean.contains(true)) {
                    BaseArchiveHandle.Companion.showToast(context.getString(R.string.no_archive_upload_hint));
                    return;
                }

                if (TextUtils.isEmpty(strAppName)) {
                    BaseArchiveHandle.Companion.showProgressDialog("正在上传云存档...");
                } else {
                    BaseArchiveHandle.Companion.showProgressDialog(String.format(context.getString(R.string.archive_uploading), strAppName));
                }

                // Needs at least two distinct entries. One entry, for example after duplicates
                // collapse, ends with the path error toast.
                if (copyMap.size() <= 1) {
                    BaseArchiveHandle.Companion.dismissProgressDialog();
                    BaseArchiveHandle.Companion.showToast(context.getString(R.string.archive_path_error));
                    return;
                }
                // 压缩各路径并生成readme
                Flowable.just(copyMap)
                        .map(new Function<Map<String, String>, Boolean>() {
                            @Override
                            public Boolean apply(Map<String, String> map) throws Exception {
                                // mapOld keeps only the zip file name, including its leading
                                // slash. For example, ".../moreZipFile/Android_save1.zip" becomes
                                // "/Android_save1.zip".
                                Map<String, String> mapOld = new HashMap<>();
                                for (Map.Entry<String, String> key : map.entrySet()) {
                                    mapOld.put(key.getKey(), key.getValue().substring(key.getValue().lastIndexOf("/")));
                                    // Sources that do not exist are skipped but still listed in
                                    // the readme. The first failed zip makes the whole step emit
                                    // false.
                                    if (new File(key.getKey()).exists()) {
                                        if (!FileUtils.zipTo(key.getKey(), key.getValue())) {
                                            return false;
                                        }
                                    }
                                }
                                Map<String, String> tempDesMap = new HashMap<>();
                                for (Map.Entry<String, String> tempMap : mapOld.entrySet()) {
                                    // Keys under "/shahe/storage/emulated" keep only the text
                                    // after the first "/shahe". For example,
                                    // "/d/shahe/storage/emulated/0/a" becomes
                                    // "/storage/emulated/0/a".
                                    if (tempMap.getKey().contains("/shahe/storage/emulated")) {
                                        tempDesMap.put(tempMap.getKey().split("/shahe")[1], tempMap.getValue());
                                    } else {
                                        tempDesMap.put(tempMap.getKey(), tempMap.getValue());
                                    }
                                }
                                // The readme sits in the staging directory, so it is zipped
                                // together with the per-path zips.
                                com.pellanix.basecommonlib.utils.FileUtils.writeObject(tempDesMap, temFileStr + "/readme.txt");
                                return true;
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // An error only closes the dialog; no message is shown.
                                BaseArchiveHandle.Companion.dismissProgressDialog();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                if (aBoolean) {
                                    // The whole staging directory, zips and readme together, is
                                    // zipped again into zipFile.
                                    updateCommonCloud(uploadInfo, temFileStr, zipFile, strFileName);
                                } else {
                                    BaseArchiveHandle.Companion.dismissProgressDialog();
                                }
                            }
                        });

            } else {
                // 路径包含“shahe/”时从应用数据目录下取
                String folderPath;
                // A single path containing "shahe/" resolves under the parent of the cache
                // directory. Any other path is the external storage root plus the path, appended
                // to the "shahe" external files directory. For example, "Game/save" becomes that
                // directory plus "/storage/emulated/0/Game/save" when the root is
                // "/storage/emulated/0".
                if (strLocalArchivePath.contains("shahe/")) {
                    folderPath = context.getCacheDir().getParent() + File.separator + this.strLocalArchivePath;
                } else {
                    String gamePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.strLocalArchivePath;
                    folderPath = context.getExternalFilesDir("shahe").getAbsolutePath() + gamePath;
                    Log.i("CloudArchive", "上传需要压缩的目录_new ：" + folderPath);
                }
                File gameFolder = new File(folderPath);
                // A missing folder aborts with a toast before any progress dialog appears.
                if (!gameFolder.exists()) {
                    Log.w("CloudArchive", "单独一个的时候" + gameFolder.getAbsolutePath());
                    BaseArchiveHandle.Companion.showToast(context.getString(R.string.no_archive_upload_hint));
                    return;
                }

                if (TextUtils.isEmpty(strAppName)) {
                    BaseArchiveHandle.Companion.showProgressDialog("正在上传云存档...");
                } else {
                    BaseArchiveHandle.Companion.showProgressDialog(String.format(context.getString(R.string.archive_uploading), strAppName));
                }
                updateCommonCloud(uploadInfo, folderPath, zipFile, strFileName);
            }
        }
    }

    private void updateCommonCloud(GVUploadInfo uploadInfo, String folderPath, String zipFile, String strFileName) {
        // zipTo runs on the io scheduler, and its boolean result is handled on the main thread.
        Flowable<Boolean> flowable = Flowable.just(folderPath).map(path -> {
            // The stream emits false if zipping fails, which shows the compress error.
            return FileUtils.zipTo(path, zipFile);
        });
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseArchiveHandle.Companion.dismissProgressDialog();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    // Each call builds the token from the fields of uploadInfo as they were
                    // fetched. The provider has no way to request new values.
                    OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() {
                            return new OSSFederationToken(uploadInfo.getAccessKeyId(), uploadInfo.getAccessKeySecret(), uploadInfo.getSecurityToken(), uploadInfo.getExpiration());
                        }
                    };
                    // Each request gets 30-second connection and socket timeouts, at most 5
                    // concurrent requests and up to 3 retries.
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(30 * 1000);
                    conf.setSocketTimeout(30 * 1000);
                    conf.setMaxConcurrentRequest(5);
                    conf.setMaxErrorRetry(3);

                    OSS oss = new OSSClient(context, "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);

                    // The object key is the upload path from uploadInfo, a separator, and the name
                    // from getCoverArchiveName for strFileName and the package name.
                    String objectName = ArchiveCloudUtil.INSTANCE.getCoverArchiveName(strFileName, packagename);
                    File file = new File(zipFile);
                    if (file.exists()) {
                        Log.i("CloudArchive", file.getAbsolutePath() + ":::" + file.length());
                    }
                    PutObjectRequest put = new PutObjectRequest(uploadInfo.getGameArchiveBucket(), uploadInfo.getGameArchiveUploadPath() + File.separator + objectName, zipFile);

                    // The upload runs asynchronously. On failure the dialog closes and an error
                    // toast shows. On success only the listener, when set, is called, with the
                    // object name.
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            BaseArchiveHandle.Companion.dismissProgressDialog();
                            BaseArchiveHandle.Companion.showToast(context.getString(R.string.archive_updata_error_hint));
                        }

                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            if (null != listener)
                                listener.updataFileSuccess(objectName);
                        }
                    });
                } else {
                    // zipTo returned false, so the compress error is shown and the dialog is
                    // closed.
                    Toast.makeText(context, context.getString(R.string.archive_upload_compress_error), Toast.LENGTH_SHORT).show();
                    BaseArchiveHandle.Companion.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Main constructor: it stores the arguments, then derives is64.
     */
    public CloudFileDownHandle(
            Context context, String localUrl,
            boolean isUpdate, String packagename,
            String appName,
            int appId,
            CloudFileDownDialogListener listener,
            boolean isModDown) {
        this.context = context;
        this.strLocalArchivePath = localUrl;
        this.isCloudFileIsUpdata = isUpdate;
        this.listener = listener;
        this.packagename = packagename;
        this.appId = appId;
        this.strAppName = appName;
        this.isModDown = isModDown;
        // CloudFileStrategy's APPID is set statically, so the most recently constructed handle
        // decides it.
        CloudFileStrategy.Companion.setAPPID(appId);
        // True only when modInstallApkType accepts the package and is64PhoneAbi accepts the
        // device.
        this.is64 = ModAloneUtils.Companion.getInstance().modInstallApkType(packagename) && Mod64Utils.getInstance().is64PhoneAbi(context);

    }


    /**
     * 下载云存档 不提示
     *
     */
    public void downFileNoDialog(long fileId, boolean isReport, int reportType,String strCloudArchiveUrl, long otherUserShareCloudId) {
        // Stores the download parameters, then starts downloadFile at once with no further step.
        this.fileId = fileId;
        this.otherUserShareCloudId = otherUserShareCloudId;
        CloudFileDownHandle.isReport = isReport;
        this.reportType = reportType;
        this.strCloudArchiveUrl = strCloudArchiveUrl;

        downloadFile();
    }

    /**
     * 下载云存档
     *
     */
    public void downFileShowDialog(long fileId, boolean isReport, int reportType,String strCloudArchiveUrl, long gameId, String appName, long otherUserShareCloudId) {
        // Stores the same parameters as downFileNoDialog, then passes gameId and appName to the
        // inherited three-argument downFileShowDialog.
        this.fileId = fileId;
        this.otherUserShareCloudId = otherUserShareCloudId;
        CloudFileDownHandle.isReport = isReport;
        this.reportType = reportType;
        this.strCloudArchiveUrl = strCloudArchiveUrl;

        downFileShowDialog(context, gameId, appName);
    }

}
