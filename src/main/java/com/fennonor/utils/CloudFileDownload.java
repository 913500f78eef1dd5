/*
 * Restores a cloud save archive into a local app path. The entry method takes one of two routes
 * based on the is64Bit flag. If the flag is set, it hands the job to a bound remote service in one
 * command string. Otherwise it gets credentials through OSSCloudHttpUtils and downloads the object
 * itself with the OSS client. A direct download is written to downloadCloud.zip in the external
 * cache folder and unzipped on an io thread, into one folder or several. Progress, dismissal and
 * toasts reach the caller's Handler as messages 1004, 1005 and 1006, and optional reports record
 * actions 1 and 2.
 */
package com.fennonor.utils;

import com.torvenix.pellanix.sandbox.utils.OSSCloudHttpUtils;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.FileUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.eventbus.CloudFileDownSuccessEvent;
import com.gf.p.ZipFileUtil;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 云存档下载
 */
public class CloudFileDownload {
    private Context context;
    private String strAppName;//app的名称
    private String strLocalArchivePath;//本地沙盒存档路径
    private String strCloudArchiveUrl;//云存档地址
    /**
     * Receives the UI messages; when it is null, progress, dismissal and toast messages are
     * dropped without notice.
     */
    private Handler handler;
    /**
     * Static, so each call to the full download overload overwrites the value that every instance
     * sees.
     */
    public static int appId;
    /**
     * Per-instance copy of the app id, used as a report parameter and in the key of the saved-flag
     * preference.
     */
    private int reportAppId;
    /**
     * When true, the remote-service route is used; when false, the object is downloaded directly
     * through OSS.
     */
    private boolean is64Bit;
    private boolean isReport;
    private int type;
    private long shareArchiveId;//获取mod存档id
    /**
     * Target folder for the single-folder case; it is set in initcloudDownlod and read by the
     * unzip lambda there.
     */
    private String downloadPahName;//云存档解压路径

    /**
     * Only stores the arguments; nothing runs until mod64Or32CloudDownload is called.
     */
    public CloudFileDownload(Context context, Handler handler, String strAppName, boolean is64Bit, String strLocalArchivePath, String strCloudArchiveUrl) {
        this.context = context;
        this.handler = handler;
        this.strAppName = strAppName;
        this.is64Bit = is64Bit;
        this.strLocalArchivePath = strLocalArchivePath;
        this.strCloudArchiveUrl = strCloudArchiveUrl;
    }

    /**
     * @param isReport          是否上报下载情况
     * @param isModDown         存档类型是否是神器存档，默认否
     */
    public void mod64Or32CloudDownload(boolean isReport, int appId, int type, long shareArchiveId, boolean isModDown) {
        // These fields are read later by the async OSS callback and by cloudFileDownReport, so
        // they must be set before either route starts.
        this.isReport = isReport;
        this.appId = appId;
        this.reportAppId = appId;
        this.type = type;
        this.shareArchiveId = shareArchiveId;

        // Action 1 is reported before any download attempt, whatever the download's outcome.
        if (isReport) {
            cloudFileDownReport(1, type);
        }
        if (is64Bit) {
            // If the remote service is not bound, the 64-bit route does nothing at all: no dialog
            // and no toast.
            if (Mod64Utils.mIMainAppService != null) {
                // Lazily creates the shared result object that is passed to the service below.
                if (Mod64Utils.mod64ResultList == null) {
                    Mod64Utils.setMod64ResultList();
                }
                try {
                    if (TextUtils.isEmpty(strAppName)) {
                        showProgressDialog("下载中...");
                    } else {
                        showProgressDialog(strAppName + "下载中...");
                    }
                    // Sends one '##'-joined command: the leading 2, the local path, the cloud URL,
                    // the current user id and isModDown, e.g. 2##g/save.dat##u/f.zip##7##false.
                    // The outcome is not handled in this method.
                    Mod64Utils.mIMainAppService.getNetData(2 + "##" + strLocalArchivePath + "##" + strCloudArchiveUrl + "##" + SystemUserCache.getSystemUserCache().id + "##" + isModDown, Mod64Utils.mod64ResultList);
                } catch (RemoteException e) {
                    dismissProgressDialog();
                    showToast("云存档文件下载失败");
                    e.printStackTrace();
                }
            }
        } else {
            // Credentials arrive asynchronously, and initOSSDownload runs in that callback with
            // the uploadInfo it receives.
            OSSCloudHttpUtils.initHttpOss(uploadInfo -> initOSSDownload(context, uploadInfo, strLocalArchivePath, strCloudArchiveUrl, isModDown));
        }
    }

    /**
     * Convenience overload: no reporting, ids and type set to zero, and not a mod archive; note
     * that it also resets the static appId to 0.
     */
    public void mod64Or32CloudDownload() {
        mod64Or32CloudDownload(false, 0, 0, 0, false);
    }

    /**
     * The three helpers below only enqueue Handler messages, so they may be called from any
     * thread.
     */
    private void dismissProgressDialog() {
        if (handler != null)
            handler.obtainMessage(1005).sendToTarget();
    }

    private void showProgressDialog(String str) {
        if (handler != null)
            handler.obtainMessage(1004, str).sendToTarget();
    }

    private void showToast(String str) {
        if (handler != null)
            handler.obtainMessage(1006, str).sendToTarget();
    }

    /**
     * Builds an OSS client from the credentials in uploadInfo and fetches the archive
     * asynchronously; on success the saved zip is handed to initcloudDownlod.
     */
    private void initOSSDownload(final Context context, final GVUploadInfo uploadInfo, final String strLocalArchivePath, final String strCloudArchiveUrl, boolean isModDown) {
        // A missing URL, local path or credential bundle ends the flow with a failure toast before
        // any network work is done.
        if (TextUtils.isEmpty(strCloudArchiveUrl) || TextUtils.isEmpty(strLocalArchivePath) || uploadInfo == null) {
            dismissProgressDialog();
            showToast("云存档文件下载失败");
            return;
        }
        showProgressDialog("正在下载文件中");
        // Each call builds a token from the same uploadInfo fields, so the credentials stay the
        // ones fetched for this download.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(uploadInfo.getAccessKeyId(), uploadInfo.getAccessKeySecret(), uploadInfo.getSecurityToken(), uploadInfo.getExpiration());
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数

        OSS oss = new OSSClient(context, "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
        // 构造下载文件请求
        final String downloadUrlEnd = strCloudArchiveUrl.substring(strCloudArchiveUrl.lastIndexOf("/"));
        Log.i("cloud_dl", "dowmlodUrlEnd:" + downloadUrlEnd);
        // The object key is the prefix chosen here plus the URL's last path segment, including its
        // leading slash. For example, a URL ending in .../game-share-archive/u1/f.zip gives the
        // key game-share-archive/f.zip. A URL without that marker gets the upload path from
        // uploadInfo instead.
        String downloadUrlStart = "";
        if (strCloudArchiveUrl.contains("game-share-archive")) {
            downloadUrlStart = "game-share-archive";
        } else {
            downloadUrlStart = uploadInfo.getGameArchiveUploadPath();
        }
        // The bucket also comes from uploadInfo, so both bucket and key depend on the credential
        // response.
        GetObjectRequest get = new GetObjectRequest(uploadInfo.getGameArchiveBucket(), downloadUrlStart + downloadUrlEnd);
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                //取出响应中的数据，这里服务器返回的是字节数据
                long length = result.getContentLength();
                // The whole object is buffered in memory, sized from the reported content length.
                byte[] buffer = new byte[(int) length];
                int readCount = 0;
                InputStream objectContent = result.getObjectContent();
                try {
                    // A read may return fewer bytes than asked for, so the offset advances by each
                    // chunk. For example, length 10 read as 6 and then 4 ends with readCount 10. A
                    // -1 before that point means the stream ended early, and the download is
                    // failed.
                    while (readCount < length) {
                        try {
                            int read = objectContent.read(buffer, readCount, (int) length - readCount);
                            if (read < 0) {
                                dismissProgressDialog();
                                showToast("云存档文件下载失败");
                                return;
                            }
                            readCount += read;
                        } catch (Exception e) {
                            showToast("云存档文件下载失败");
                            OSSLog.logInfo(e.toString());
                            dismissProgressDialog();
                            return;
                        }
                    }
                } finally {
                    if (objectContent != null) {
                        try {
                            objectContent.close();
                        } catch (IOException e) {
                            OSSLog.logInfo(e.toString());
                        }
                    }
                }
                try {
                    // The zip always goes to the same file name, so each download overwrites the
                    // previous one.
                    String zipPath = context.getExternalCacheDir().getAbsolutePath() + "/downloadCloud.zip";
                    FileOutputStream oitStream = new FileOutputStream(new File(zipPath));
                    try {
                        // The file stream is closed even when the write fails; the outer catch
                        // then turns that failure into a toast.
                        oitStream.write(buffer);
                    } finally {
                        oitStream.close();
                    }
                    // Action 2 is reported only once the zip is on disk, and it also stores the
                    // URL as the saved flag for this app id.
                    if (isReport) {
                        cloudFileDownReport(2, type);
                    }
                    // On this path the dialog stays open; it is dismissed by initcloudDownlod's
                    // subscriber.
                    initcloudDownlod(context, zipPath, strLocalArchivePath, strCloudArchiveUrl, isModDown);
                } catch (Exception e) {
                    dismissProgressDialog();
                    showToast("云存档文件下载失败");
                    OSSLog.logInfo(e.toString());
                }

            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                dismissProgressDialog();
                showToast("云存档文件下载失败");
            }
        });
    }


    /**
     * Unzips the downloaded archive on an io thread, then on the main thread dismisses the dialog
     * and shows the outcome. On success it also posts a CloudFileDownSuccessEvent carrying the
     * URL.
     */
    private void initcloudDownlod(final Context context, final String zipPath, String strLocalArchivePath, final String strCloudArchiveUrl, final boolean isModDown) {
        if (TextUtils.isEmpty(strCloudArchiveUrl) || TextUtils.isEmpty(strLocalArchivePath)) {
            dismissProgressDialog();
            showToast("云存档文件下载失败");
            return;
        }
        // The outer zip must contain moreZipFile/readme.txt, a serialized map from a target file
        // path (the key) to the name of an inner zip inside moreZipFile (the value).
        if (strLocalArchivePath.contains("&&&&")) {//多个文件夹
            Flowable.just(zipPath).map(s -> {
                String outPath = context.getExternalCacheDir().getAbsolutePath();
                if (ZipFileUtil.upZipFile(new File(s), outPath)) {
                    File file = new File(outPath + "/moreZipFile/readme.txt");
                    if (file.exists()) {
                        Map<String, String> map = (Map<String, String>) FileUtils.readObject(file.getAbsolutePath());
                        Set<Map.Entry<String, String>> entrys = map.entrySet();
                        for (Map.Entry<String, String> entry : entrys) {
                            File singleFile = new File(outPath + "/moreZipFile/" + entry.getValue());
                            if (singleFile.exists()) {
                                // Each inner zip is extracted into the parent folder of its key;
                                // e.g. key /x/shahe/g/f.dat goes to /x/shahe/g.
                                File target = new File(entry.getKey().substring(0, entry.getKey().lastIndexOf("/")));
                                // A target outside both the shahe folder under the app data
                                // directory and external storage is skipped rather than failing
                                // the restore. Canonical paths are compared, so '..' segments are
                                // resolved before the check.
                                if (!isWithin(new File(context.getCacheDir().getParent(), "shahe"), target)
                                        && !isWithin(Environment.getExternalStorageDirectory(), target)) {
                                    continue;
                                }
                                // A missing inner zip or a failed extraction yields false; folders
                                // already extracted before that point stay in place.
                                if (!ZipFileUtil.upZipFile(singleFile, entry.getKey().substring(0, entry.getKey().lastIndexOf("/")))) {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        }
                        // True also when every entry was skipped.
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            dismissProgressDialog();
                            if (aBoolean) {
                                if (isModDown) {
                                    showToast(context.getResources().getString(R.string.mod64_archive_sync_success));
                                } else {
                                    showToast(context.getResources().getString(R.string.archive_sync_success));
                                }
                                EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));//增加下载成功标记
                            } else {
                                showToast("云存档文件解压缩失败");
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            dismissProgressDialog();
                        }
                    });
        } else {
            // The folder is the local path up to its last slash, made absolute. If it contains
            // 'shahe/', it goes under the app data directory; otherwise it goes under external
            // storage. For example, shahe/g/save.dat becomes <data dir>/shahe/g.
            downloadPahName = strLocalArchivePath.substring(0, strLocalArchivePath.lastIndexOf("/"));
            if (downloadPahName.contains("shahe/")) {
                downloadPahName = context.getCacheDir().getParent() + File.separator + downloadPahName;
            } else {
                downloadPahName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + downloadPahName;
            }
            File file = new File(zipPath);
            if (file.exists()) {
                Log.i("cloud_dl", file.getAbsolutePath() + ":::" + file.length() + ":: 下载");
            }
            Flowable.just(zipPath)
                    .map(s -> {
                        return ZipFileUtil.upZipFile(new File(zipPath), downloadPahName);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            dismissProgressDialog();
                            if (aBoolean) {
                                if (isModDown) {
                                    showToast(context.getResources().getString(R.string.mod64_archive_sync_success));
                                } else {
                                    showToast(context.getResources().getString(R.string.archive_sync_success));
                                }
                                EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));//增加下载成功标记
                            } else {
                                // Unlike the multi-folder branch, this failure toast is shown
                                // directly with BMToast instead of going through the handler.
                                BMToast.show(context, context.getString(R.string.archive_decompress_fail));
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * True only when the file's canonical path starts with the base's canonical path plus a
     * separator. With base /a, /a/b is within but /ab and /a itself are not. A resolution failure
     * counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends the public params plus appId, action, shareArchiveId and type. The response is only
     * logged, so a failed report never affects the download.
     */
    public void cloudFileDownReport(int action, int type) {
        // For action 2, the archive URL is stored under 'flag_cloud_file_save_' plus the app id,
        // e.g. flag_cloud_file_save_12.
        if (action == 2) {//下载成功写入本地
            SPUtils.put(context, "flag_cloud_file_save_" + reportAppId, strCloudArchiveUrl);
        }
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("appId", reportAppId);
        params.put("action", action);
        params.put("shareArchiveId", shareArchiveId);
        params.put("type", type);
        BmTaskCenterModule.getInstance().cloudFileDownReport(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onNext(DataObject dataObject) {
                super.onNext(dataObject);
                if (dataObject != null) {
                    // Status 1 counts as success; any other status, a null body or an error is
                    // logged as a failure.
                    if (dataObject.getStatus() == 1) {
                        BmLogUtils.i("上传成功");
                    } else {
                        BmLogUtils.i("上传失败");
                    }
                } else {
                    BmLogUtils.i("上传失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                BmLogUtils.i("上传失败");
            }
        });
    }

}
