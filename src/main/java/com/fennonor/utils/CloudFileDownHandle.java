/*
 * Moves one app's saved-game archive between local storage and cloud storage. A download request
 * checks a once-a-day preference and whether the local archive exists, may prompt the user, and
 * then hands off to a new CloudFileDownload. An upload takes one of two routes, chosen by is64: a
 * "##"-joined command sent to the Mod64Utils remote service, or zipping on an io thread followed
 * by an OSS put using credentials obtained through OSSCloudHttpUtils. Progress and toast requests
 * go to the supplied Handler as numbered messages, and a successful OSS upload reports the stored
 * file name to the listener. strLocalArchivePath may join several relative paths with "&&&&"; each
 * one resolves against the parent of the cache directory or against external storage.
 */
package com.fennonor.utils;

import com.torvenix.pellanix.sandbox.utils.OSSCloudHttpUtils;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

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
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.FileUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.gf.p.ZipFileUtil;
import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class CloudFileDownHandle {
    /**
     * Used for string resources, directory lookups and the dialogs; the OSS client is also built
     * with it.
     */
    private Context context;
    /**
     * Receives the progress and toast messages; when it is null, those UI updates are skipped
     * silently.
     */
    private Handler handler;
    /**
     * Relative archive path, or several paths joined by "&&&&"; a path containing "shahe/"
     * resolves under the cache directory's parent, and any other path resolves under external
     * storage.
     */
    private String strLocalArchivePath;
    private String strCloudArchiveUrl;
    /**
     * Chooses which dialog appears when the local archive exists: true gives the two-button
     * dialog, false gives the three-button dialog that also offers an upload.
     */
    private boolean isCloudFileIsUpdata;
    private CloudFileDownDialogListener listener;
    private String packagename;
    private String strAppName;
    private boolean is64;
    /**
     * Holds the most recent download object so that rePortDownSuccess can report through it; it is
     * replaced on every downloadFile call.
     */
    CloudFileDownload cloudFileDownload;
    private long fileId;
    private int appId;
    // 是否需要上报数据
    public static boolean isReport = false;
    /**
     * Passed through to the download and report calls; a value of 2 also lets a missing archive
     * skip the prompt in downFileShowDialog.
     */
    private int reportType;
    /**
     * Forwarded unchanged to CloudFileDownload.mod64Or32CloudDownload.
     */
    public boolean isModDown;

    public CloudFileDownHandle(Context context, String strLocalArchivePath, Handler handler, boolean isCloudFileIsUpdata, String packagename, String strAppName, int appId, CloudFileDownDialogListener listener) {
        // Delegates to the full constructor with isModDown false.
        this(context, strLocalArchivePath, handler, isCloudFileIsUpdata, packagename, strAppName, appId, listener, false);
    }

    public CloudFileDownHandle(Context context, String strLocalArchivePath, Handler handler, boolean isCloudFileIsUpdata, String packagename, String strAppName, int appId, CloudFileDownDialogListener listener, boolean isModDown) {
        this.context = context;
        this.strLocalArchivePath = strLocalArchivePath;
        this.isCloudFileIsUpdata = isCloudFileIsUpdata;
        this.listener = listener;
        this.packagename = packagename;
        this.appId = appId;
        this.strAppName = strAppName;
        this.handler = handler;
        this.isModDown = isModDown;
        // Fixed for the lifetime of the object; it is true only when both Mod64Utils checks pass,
        // and it sends the existence checks and uploads through the remote service instead of the
        // file system.
        this.is64 = Mod64Utils.checkAppInfo64(packagename) && Mod64Utils.is64PhoneAbi(context);
    }

    /**
     * 下载云存档，有弹框
     */
    public void downFileShowDialog(long fileId, String strCloudArchiveUrl, long id, String coverName) {
        // Passes isReport false and reportType 0, so the direct-download branch for reportType 2
        // cannot apply on this route.
        downFileShowDialog(fileId, false, 0, strCloudArchiveUrl, id, coverName);
    }

    /**
     * 下载原因弹框
     *
     * @param strCloudArchiveUrl 云存档下载地址
     * @param isReport           是否上报
     * @param reportType         下载原因
     */
    public void downFileShowDialog(long fileId, boolean isReport, final int reportType, final String strCloudArchiveUrl) {
        // Uses id 0 and an empty coverName; if the user picks upload in the dialog, the upload
        // then runs as a new archive without an overwrite target.
        downFileShowDialog(fileId, isReport, reportType, strCloudArchiveUrl, 0, "");
    }

    /**
     * 无下载提示直接下载
     */
    public void downFileNoDialog(long fileId, boolean isReport, int reportType, String strCloudArchiveUrl) {
        // Stores the request in fields because downloadFile reads them from there and not from
        // parameters.
        this.fileId = fileId;
        this.isReport = isReport;
        this.reportType = reportType;
        this.strCloudArchiveUrl = strCloudArchiveUrl;
        // Skips the daily-reminder check and the existence check entirely.
        downloadFile();
    }

    /**
     * 下载原因弹框
     *
     * @param strCloudArchiveUrl 云存档下载地址
     * @param isReport           是否上报
     * @param reportType         下载原因
     * @param id                 上传云存档时使用的编号
     * @param coverName          名字
     */
    public void downFileShowDialog(long fileId, boolean isReport, final int reportType, final String strCloudArchiveUrl, long id, String coverName) {
        this.fileId = fileId;
        this.isReport = isReport;
        this.reportType = reportType;
        this.strCloudArchiveUrl = strCloudArchiveUrl;
        // Timestamp of the last "don't remind me today" choice; -1 is treated as unset.
        long time = DataPreferencesUtil.getLong("clouddownload");
        long millis = new Date().getTime();
        // If that choice was made earlier on the same calendar date, every prompt is skipped. For
        // example, a tick at 09:00 suppresses prompts until the date changes.
        if (time != -1 && DateUtils.isSameDate(time, millis)) {
            downloadFile();
        } else {
            boolean isCloudFiledExit;
            if (is64) {
                try {
                    if (Mod64Utils.mIMainAppService != null) {
                        // In 64-bit mode the remote service reports whether the archive exists;
                        // only the reply "1" counts as present.
                        isCloudFiledExit = "1".equals(Mod64Utils.mIMainAppService.queryWork(3, strLocalArchivePath));
                    } else {
                        isCloudFiledExit = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing service or a failed call is treated as no local archive, which
                    // leads to the no-archive branches below.
                    isCloudFiledExit = false;
                }
            } else {
                isCloudFiledExit = isCloudFileIsExit();
            }

            // An existing local archive may be overwritten, so the user is always asked before a
            // download in this case.
            if (isCloudFiledExit) {
                if (isCloudFileIsUpdata) {
                    BMDialogUtils.getDialogTwoBtnCheck(context,
                            context.getString(R.string.archive_download_reminder),
                            context.getString(R.string.archive_download_reminder_info_hint),
                            context.getString(R.string.continue_download),
                            context.getString(R.string.not_reminder_today),
                            context.getString(R.string.cancel_download),
                            (dialog, which) -> {
                                // Ticking the checkbox records the current time, whatever button
                                // is pressed, which silences prompts for the rest of the day.
                                if (dialog.isChecked()) {
                                    DataPreferencesUtil.putLong("clouddownload", new Date().getTime());
                                }
                                // Only button value 3 starts the download; any other value closes
                                // the dialog without action.
                                if (which == 3) {
                                    downloadFile();
                                }
                            }).show();
                } else {
                    BMDialogUtils.getDialogThreeBtnCheck(context,
                            context.getString(R.string.archive_download_reminder),
                            context.getString(R.string.archive_download_reminder_upload_hint),
                            context.getString(R.string.continue_download),
                            context.getString(R.string.not_reminder_today),
                            context.getString(R.string.upload_archive),
                            (dialog, which) -> {
                                if (dialog.isChecked()) {
                                    DataPreferencesUtil.putLong("clouddownload", new Date().getTime());
                                }
                                if (which == 3) {
                                    downloadFile();
                                } else if (which == 2) {
                                    // Button value 2 uploads the local archive first, passing id
                                    // and coverName so the upload can target an existing cloud
                                    // entry.
                                    mod64Or32CloundUpload(id, coverName);
                                }
                            }).show();
                }
            } else if (reportType == 2 && !isCloudFileIsUpdata) {
                downloadFile();
            } else {
                BMDialogUtils.getDialogTwoBtnCheck(context,
                        context.getString(R.string.archive_download_reminder),
                        context.getString(R.string.archive_download_reminder_info_hint),
                        context.getString(R.string.continue_download),
                        context.getString(R.string.not_reminder_today),
                        context.getString(R.string.cancel_download),
                        (dialog, which) -> {
                            if (dialog.isChecked()) {
                                DataPreferencesUtil.putLong("clouddownload", new Date().getTime());
                            }
                            if (which == 3) {
                                downloadFile();
                            }
                        }).show();
            }
        }
    }

    /**
     * 查询本地云存档文件夹是否存在
     */
    private boolean isCloudFileIsExit() {
        // An empty path counts as no archive.
        if (TextUtils.isEmpty(strLocalArchivePath)) {
            return false;
        }
        // In the multi-path form every segment must be non-empty and exist. For example, "&&&&a"
        // yields ["", "a"] and returns false, while "a&&&&" yields just ["a"] because split drops
        // trailing empty strings.
        if (strLocalArchivePath.contains("&&&&")) {
            String[] archivePaths = strLocalArchivePath.split("&&&&");
            if (archivePaths == null) {
                return false;
            }
            for (String path : archivePaths) {
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                String newFilePath = getNewFilePath(path, context);
                File file = new File(newFilePath);
                if (!file.exists()) {
                    return false;
                }
            }
            return true;
        }
        String path;
        // Same resolution as getNewFilePath, applied to the single-path form.
        if (strLocalArchivePath.contains("shahe/")) {
            path = context.getCacheDir().getParent() + File.separator + strLocalArchivePath;
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
        }
        File file = new File(path);
        return file.exists();
    }

    @NotNull
    public static String getNewFilePath(String path, Context context) {
        String newFilePath;
        if (path.contains("shahe/")) {
            newFilePath = context.getCacheDir().getParent() + File.separator + path;
        } else {
            newFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path;
        }
        return newFilePath;
    }

    /**
     * 32，64位上传云存档
     */
    public void mod64Or32CloundUpload() {
        // Uploads with id 0 and no overwrite name, so the OSS route picks a random file name.
        mod64Or32CloundUpload(0, "");
    }

    public void mod64Or32CloundUpload(long id, String coverName) {
        if (is64) {
            if (Mod64Utils.mIMainAppService != null) {
                // Lazily creates the shared result list that the remote service fills with its
                // reply.
                if (Mod64Utils.mod64ResultList == null) {
                    Mod64Utils.setMod64ResultList();
                }
                try {
                    showProgressDialog(context.getString(R.string.uploading) + "...");
                    if (TextUtils.isEmpty(coverName)) {
                        // The command is "1##path##package##userId##token"; when coverName is
                        // present, "##id##coverName" is appended. The service does the zipping and
                        // uploading itself.
                        Mod64Utils.mIMainAppService.getNetData("1" + "##"
                                + strLocalArchivePath + "##"
                                + packagename + "##"
                                + SystemUserCache.getSystemUserCache().id + "##"
                                + SystemUserCache.getSystemUserCache().token, Mod64Utils.mod64ResultList);
                    } else {
                        Mod64Utils.mIMainAppService.getNetData("1" + "##"
                                + strLocalArchivePath + "##"
                                + packagename + "##"
                                + SystemUserCache.getSystemUserCache().id + "##"
                                + SystemUserCache.getSystemUserCache().token + "##"
                                + id + "##"
                                + coverName, Mod64Utils.mod64ResultList);
                    }
                } catch (RemoteException e) {
                    // Only a failed remote call closes the progress dialog here; otherwise closing
                    // it is left to whatever handles the service's result.
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            } else {
                BMToast.show(SyvimexApplication.getInstance(), "服务已停止运行，请重启APP");
            }
        } else {
            // The 32-bit route ignores id; it fetches upload credentials and then zips and uploads
            // locally, with coverName as the overwrite target.
            OSSCloudHttpUtils.initHttpOss(info -> initOssCloudUpload(info, strAppName, coverName));
        }
    }

    /**
     * @param info     key
     * @param appName  软件名称
     * @param coverptn 要覆盖的云存档路径，为空时使用随机文件名
     */
    private void initOssCloudUpload(GVUploadInfo info, String appName, String coverptn) {
        // A null info means no credentials were obtained, so the upload stops silently without
        // showing progress.
        if (info == null) {
            return;
        }
        // Single shared output file in the cache directory, reused and overwritten by every
        // upload.
        final String zip = context.getCacheDir().getAbsolutePath() + "/cloud.zip";
        if (strLocalArchivePath.contains("&&&&")) {
            String[] archivePaths = strLocalArchivePath.split("&&&&");
            if (archivePaths == null) {
                return;
            }
            // Staging directory for multi-path uploads; leftover files are deleted first so that
            // only this upload's zips and readme go into cloud.zip.
            String allDir = context.getCacheDir().getAbsolutePath() + "/moreZipFile";
            File file = new File(allDir);
            if (!file.exists()) {
                file.mkdirs();
            } else if (file.listFiles() != null) {
                for (File oldFile : file.listFiles()) oldFile.delete();
            }
            // Maps each resolved source path to its zip path in the staging directory; duplicate
            // source paths collapse into one entry.
            Map<String, String> map = new HashMap<>();

            String newFilePath, zipName;
            for (int i = 0; i < archivePaths.length; i++) {
                String path = archivePaths[i];
                if (TextUtils.isEmpty(path)) {
                    showToast(context.getString(R.string.archive_path_empty_hint));
                    return;
                }
                newFilePath = getNewFilePath(path, context);
                File newFile = new File(newFilePath);
                if (!newFile.exists()) {
                    showToast(context.getString(R.string.no_archive_upload_hint));
                    return;
                }
                // Zip name is first segment + "_" + last segment + index. For example,
                // "shahe/data/saves" at i=0 gives "shahe_saves0.zip", and "abc" at i=1 gives
                // "abc_abc1.zip".
                zipName = path.substring(0, path.indexOf("/") < 0 ? path.length() : path.indexOf("/")) +
                        "_" + path.substring(path.lastIndexOf("/") + 1) + i + ".zip";
                Log.i("lxy", "newFilePath:" + newFilePath + " , allDir:" + allDir + " ,  zip:" + zipName);
                map.put(newFilePath, allDir + "/" + zipName);
            }
            if (TextUtils.isEmpty(appName)) {
                showProgressDialog("正在上传云存档...");
            } else {
                showProgressDialog(String.format(context.getString(R.string.archive_uploading), appName));
            }
            // The multi-path form needs at least two distinct sources; fewer counts as a path
            // error, and the progress dialog just opened is closed again.
            if (map.size() <= 1) {
                dismissProgressDialog();
                showToast(context.getString(R.string.archive_path_error));
                return;
            }
            Flowable.just(map).map(stringStringMap -> {
                Map<String, String> readmeMap = new HashMap<>();
                for (Map.Entry<String, String> in : stringStringMap.entrySet()) {
                    // The readme value keeps the leading slash, for example "/shahe_saves0.zip",
                    // so it records which zip came from which absolute path.
                    readmeMap.put(in.getKey(), in.getValue().substring(in.getValue().lastIndexOf("/")));
                    // Stops at the first folder that fails to zip, and in that case no readme is
                    // written.
                    if (!ZipFileUtil.zipFolder(in.getKey(), in.getValue())) {
                        return false;
                    }
                }
                // The readme is serialized into the staging directory so it is included when the
                // whole directory is zipped into cloud.zip.
                FileUtils.writeObject(readmeMap, allDir + "/readme.txt");
                return true;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            if (aBoolean) {
                                // The staging directory itself, not one archive, becomes the
                                // source for the final cloud.zip.
                                updateCommonCloud(info, allDir, zip, coverptn);
                            } else {
                                dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            dismissProgressDialog();
                        }
                    });

        } else {
            String path;
            if (strLocalArchivePath.contains("shahe/")) {
                path = context.getCacheDir().getParent() + File.separator + strLocalArchivePath;
            } else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
            }
            File file = new File(path);
            if (!file.exists()) {
                showToast(context.getString(R.string.no_archive_upload_hint));
                return;
            }
            if (TextUtils.isEmpty(appName)) {
                showProgressDialog("正在上传云存档...");
            } else {
                showProgressDialog(String.format(context.getString(R.string.archive_uploading), appName));
            }

            // In the single-path form the archive directory is zipped directly into cloud.zip.
            updateCommonCloud(info, path, zip, coverptn);
        }
    }

    private void dismissProgressDialog() {
        if (handler != null) {
            // The receiving handler decides what message code 1005 does; this class only posts it.
            handler.obtainMessage(1005).sendToTarget();
        }
    }

    private void showProgressDialog(String msg) {
        if (handler != null) {
            // Posts code 1004 with msg as the message object.
            handler.obtainMessage(1004, msg).sendToTarget();
        }
    }

    private void showToast(String msg) {
        if (handler != null) {
            // Posts code 1006 with msg as the message object; showToast is used for errors raised
            // off the main thread, such as in the OSS callback.
            handler.obtainMessage(1006, msg).sendToTarget();
        }
    }

    private void updateCommonCloud(GVUploadInfo info, String path, String zip, String coverptn) {
        // Zipping runs on an io thread; the OSS setup and the put are started on the main thread
        // after the result arrives.
        Flowable.just(path).map(s -> ZipFileUtil.zipFolder(s, zip)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // A failed compression shows a toast directly, since this runs on the main
                        // thread, and stops before any network call.
                        if (!aBoolean) {
                            Toast.makeText(context, context.getString(R.string.archive_upload_compress_error), Toast.LENGTH_SHORT).show();
                            dismissProgressDialog();
                            return;
                        }
                        BmLogUtils.i("lxy", "initOSS");
                        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                            @Override
                            public OSSFederationToken getFederationToken() {
                                // Each token request returns a new token built from the same
                                // fetched credentials and expiration; no refresh call is made.
                                return new OSSFederationToken(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken(), info.getExpiration());
                            }
                        };

                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(30 * 1000); // 连接超时
                        conf.setSocketTimeout(30 * 1000); // socket超时
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数
                        conf.setMaxErrorRetry(3); // 失败后最大重试次数

                        OSS oss = new OSSClient(context, "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
                        final String filename;
                        // An overwrite target reuses the last path segment as the object name. For
                        // example, "a/b/c.zip" gives "c.zip", while "abc" or "abc/" (a single
                        // segment after split) falls back to a random name.
                        if (!TextUtils.isEmpty(coverptn)) {
                            String[] ss = coverptn.split("/");
                            if (coverptn.contains("/") && ss.length > 1) {
                                filename = ss[ss.length - 1];
                            } else {
                                filename = getRandomName();
                            }
                        } else {
                            filename = getRandomName();
                        }
                        File file = new File(zip);
                        if (file.exists()) {
                            Log.i("lxy", file.getAbsolutePath() + ":::" + file.length());
                        }
                        // Object key is the server-given upload path plus the chosen name, stored
                        // in the server-given bucket.
                        PutObjectRequest put = new PutObjectRequest(info.getGameArchiveBucket(),
                                info.getGameArchiveUploadPath() + File.separator + filename, zip);

                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                if (listener != null) {
                                    listener.updataFileSuccess(filename);
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // 请求异常
                                dismissProgressDialog();
                                showToast(context.getString(R.string.archive_updata_error_hint));
                                BmLogUtils.i("lxy", "PutObjectRequest:" + request.toString() + ", ClientException:" + clientException + ", ServiceException:" + serviceException);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissProgressDialog();
                    }
                });
    }

    private String getRandomName() {
        // nextInt(89999999) + 10000000 gives 10000000 to 99999998, so the number always has eight
        // digits. For example, package "com.a.b" gives "com-a-b-12345678.zip".
        Random random = new Random();
        int rand = random.nextInt(89999999) + 10000000;
        String name = packagename.replace(".", "-") + "-" + rand;
        return name + ".zip";
    }

    private void downloadFile() {
        // A new downloader is built for each request from the current fields, so
        // strCloudArchiveUrl, fileId and the others must be set before this call.
        cloudFileDownload = new CloudFileDownload(this.context, handler, strAppName,
                is64, strLocalArchivePath,
                strCloudArchiveUrl);
        cloudFileDownload.mod64Or32CloudDownload(isReport, appId, reportType, fileId, isModDown);
    }

    /**
     * 下载成功后上报
     */
    public void rePortDownSuccess() {
        // Does nothing if no download has been started on this object.
        if (cloudFileDownload != null) {
            cloudFileDownload.cloudFileDownReport(2, reportType);
        }
    }

    /**
     * Called after a successful OSS upload with the object name that was used, random or reused.
     */
    public interface CloudFileDownDialogListener {
        void updataFileSuccess(String coverName);
    }
}
