/*
 * Downloads a cloud save archive as a zip and unpacks it into the sandboxed app's save location.
 * Dialog and toast state is reported by posting CloudFileDialogEvent codes on EventBus.
 * mod64Or32CloudDownload is the public entry point: it stores the report settings in fields,
 * optionally reports the start, then either hands the paths to the mod service (64-bit) or
 * downloads the zip itself through DownloadManager. After a download, initCloudDownload chooses
 * single- or multi-archive extraction on an IO thread, then closes the dialog and posts the result
 * on the main thread. Constructor and entry-point fields are read later from async callbacks, so
 * they must be set before a download starts.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;
import android.os.Environment;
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
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent;
import com.torvenix.pellanix.sandbox.vm.SandboxServiceVM;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import app.util.ZipUtils;
import app.util.RequestParams;
import app.core.base.config.AppConfig;
import app.config5.prefs.PrefHelper;
import app.download.util.DownloadManager;
import app.download.util.PreferenceUtils;
import app.common.util.BaseObserver;
import app.util.ToastUtils;

//云存档下载
public class CloudFileDownload {
    /**
     * Chooses the branch in mod64Or32CloudDownload: true sends the request to the mod service,
     * false downloads and unpacks locally.
     */
    public boolean is64Bit;
    public Context context;
    /**
     * Holds the extraction directory resolved in the single-archive branch of initCloudDownload.
     * It is a field so the background unzip function can read the value computed just before it is
     * scheduled.
     */
    public String downloadPahName;
    public String strAppName;
    /**
     * Target save path. If it contains "&&&&", initCloudDownload treats the download as a
     * multi-archive bundle. Otherwise everything before the last "/" becomes the extraction
     * directory.
     */
    public String strLocalArchivePath;
    public String strCloudArchiveUrl;
    /**
     * isReport, type and shareArchiveId stay false/0/0 until mod64Or32CloudDownload sets them.
     * cloudFileDownReport and the download callbacks read them afterwards.
     */
    public boolean isReport;
    public int type;
    public long shareArchiveId;

    /**
     * Only stores the arguments; nothing is fetched until mod64Or32CloudDownload is called.
     */
    public CloudFileDownload(Context context, String strAppName, boolean is64Bit, String strLocalArchivePath, String strCloudArchiveUrl) {
        this.context = context;
        this.strAppName = strAppName;
        this.is64Bit = is64Bit;
        this.strLocalArchivePath = strLocalArchivePath;
        this.strCloudArchiveUrl = strCloudArchiveUrl;
    }


    /**
     * On an empty URL or path it closes any dialog and shows the failure toast without starting a
     * download. Otherwise it saves to "downloadCloud.zip" and unpacks with isModDown fixed to
     * false.
     */
    private void cloudFileDown(final String strCloudArchiveUrl, final String strLocalArchivePath) {
        if (TextUtils.isEmpty(strCloudArchiveUrl) || TextUtils.isEmpty(strLocalArchivePath)) {
            dismissProgressDialog();
            showToast("云存档文件下载失败");
            return;
        }
        showProgressDialog("正在下载文件中");

        DownloadManager.obtainDefault().downloadToResolvedFile("downloadCloud.zip", strCloudArchiveUrl, new DownloadManager.DownloadListener2() {

            // Runs when the file is saved. If reporting is on, it reports action 2 before
            // extraction starts, so the report does not wait on the unzip result.
            @Override
            public void onComplete(File result) {
                try {
                    if (isReport) {
                        cloudFileDownReport(2, type);
                    }
                    // Any exception raised before the unzip is scheduled (including one from the
                    // report) lands in the catch below. Unzip errors arrive later in the observers
                    // inside initCloudDownload.
                    initCloudDownload(context, result.getAbsolutePath(), strLocalArchivePath, strCloudArchiveUrl, false);
                } catch (Exception e) {
                    dismissProgressDialog();
                    showToast("云存档文件下载失败");
                    OSSLog.logInfo(e.toString());
                }

            }

            // Progress is ignored, so the dialog only ever shows its fixed text.
            @Override
            public void onProgress(long done, long max, int progress) {

            }

            @Override
            public void onFail(String errorInfo) {
                // Download failure closes the dialog and toasts; no failure report is sent.
                dismissProgressDialog();
                showToast("云存档文件下载失败");
            }
        });
    }

    /**
     * 关闭弹窗
     */
    private void dismissProgressDialog() {
        // Posts code 1005 with an empty message. showProgressDialog and showToast post 1004 and
        // 1006 on the same event class, so the subscriber tells the three apart by code.
        EventBus.getDefault().post(new CloudFileDialogEvent(1005, ""));
    }

    /**
     * Fetches the archive straight from object storage using the temporary credentials in
     * uploadInfo, then continues like cloudFileDown but passes the caller's isModDown through. A
     * null uploadInfo or an empty URL or path ends immediately with the failure toast.
     */
    private void initOSSDownload(final Context context, final GVUploadInfo uploadInfo, final String strLocalArchivePath, final String strCloudArchiveUrl, final boolean isModDown) {
        if (TextUtils.isEmpty(strCloudArchiveUrl) || TextUtils.isEmpty(strLocalArchivePath) || uploadInfo == null) {
            dismissProgressDialog();
            showToast("云存档文件下载失败");
            return;
        }

        showProgressDialog("正在下载文件中");
        // Rebuilds the token from the same uploadInfo values on every call, so credentials never
        // change for this client.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(uploadInfo.getAccessKeyId(), uploadInfo.getAccessKeySecret(),
                        uploadInfo.getSecurityToken(), uploadInfo.getExpiration());
            }
        };

        // 30-second connect and socket timeouts, at most 5 concurrent requests, and up to 3
        // retries after a failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数

        OSS oss = new OSSClient(context, "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);

        // Keeps the last path segment with its leading slash. Example: ".../abc/save1.zip" gives
        // "/save1.zip".
        String downloadUrlEnd = strCloudArchiveUrl.substring(strCloudArchiveUrl.lastIndexOf("/"));
        Log.i("lxy", "downloadUrlEnd:" + downloadUrlEnd);

        String objectDir;
        // A URL containing "game-share-archive" gives the key "game-share-archive/save1.zip". Any
        // other URL uses uploadInfo's upload path plus "/save1.zip".
        if (strCloudArchiveUrl.contains("game-share-archive")) {
            objectDir = "game-share-archive";
        } else {
            objectDir = uploadInfo.getGameArchiveUploadPath();
        }

        // 构造下载文件请求
        GetObjectRequest get = new GetObjectRequest(uploadInfo.getGameArchiveBucket(), objectDir + downloadUrlEnd);
        // The response callback does not run on the main thread; the work after it is posted
        // through EventBus or scheduled with Rx.
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {

                // The whole object is buffered in memory, sized by the reported content length.
                long length = result.getContentLength();
                byte[] buffer = new byte[(int) length];
                int readCount = 0;
                try (InputStream objectContent = result.getObjectContent()) {
                    // Loops because a single read may return fewer bytes than asked. A -1 before
                    // the buffer is full throws EOFException, which turns into the failure toast.
                    while (readCount < length) {
                        int read = objectContent.read(buffer, readCount, (int) length - readCount);
                        if (read < 0) {
                            throw new EOFException();
                        }
                        readCount += read;
                    }
                } catch (Exception e) {
                    showToast("云存档文件下载失败");
                    OSSLog.logInfo(e.toString());
                    dismissProgressDialog();
                    return;
                }

                try {
                    // Writes to the same "downloadCloud.zip" name cloudFileDown uses, but under
                    // the external cache directory.
                    String zipPath = context.getExternalCacheDir().getAbsolutePath() + "/downloadCloud.zip";
                    try (FileOutputStream fout = new FileOutputStream(new File(zipPath))) {
                        fout.write(buffer);
                    }

                    if (isReport) {
                        cloudFileDownReport(2, type);
                    }
                    initCloudDownload(context, zipPath, strLocalArchivePath, strCloudArchiveUrl, isModDown);

                } catch (Exception e) {
                    dismissProgressDialog();
                    showToast("云存档文件下载失败");
                    OSSLog.logInfo(e.toString());
                }

            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Client and service errors both just close the dialog and toast; neither is
                // inspected.
                dismissProgressDialog();
                showToast("云存档文件下载失败");
            }
        });

    }


    //云存档解压
    private void initCloudDownload(final Context context, final String zipPath, final String strLocalArchivePath, String strCloudArchiveUrl, final boolean isModDown) {
        //判断是否为加密存档
        boolean encodeArchive = ArchiveCloudUtil.INSTANCE.isEncodeArchive(strCloudArchiveUrl);
        // Extraction step shared by both download paths. encodeArchive, computed just above from
        // the URL, goes to every unzip call so encrypted archives are decoded.
        if (TextUtils.isEmpty(strCloudArchiveUrl) || TextUtils.isEmpty(strLocalArchivePath)) {
            dismissProgressDialog();
            showToast("云存档文件下载失败");
            return;
        }
        //多压缩包包含&&&& 特殊符号  单压缩包则不包含
        if (strLocalArchivePath.contains("&&&&")) {
            // Multi-archive branch: the download is a bundle of inner zips, each with its own
            // destination.
            Flowable.just(zipPath)
                    .map(new Function<String, Boolean>() {
                        @Override
                        public Boolean apply(String localArchivePath) {
                            Boolean unzipped = false;
                            String absolutePath = context.getExternalCacheDir().getAbsolutePath();
                            // Unpacks the whole bundle into the root of the external cache. The
                            // branch then expects a "moreZipFile" folder containing "readme.txt".
                            unzipped = ZipUtils.unzip(new File(zipPath), absolutePath, encodeArchive);
                            Log.i("lxy", "moreZipFile_aboolean:" + unzipped);
                            if (unzipped) {
                                File file = new File(absolutePath + "/moreZipFile/readme.txt");
                                if (file.exists()) {
                                    // readme.txt holds a serialized Map from a destination file
                                    // path (key) to an inner zip file name relative to moreZipFile
                                    // (value).
                                    Map<String, String> stringStringMap = (Map<String, String>) com.pellanix.basecommonlib.utils.FileUtils.readObject(file.getAbsolutePath());
                                    File moreZipDir = new File(absolutePath + "/moreZipFile");
                                    //开始拿字典中的文件拷贝到本地要存放的位置
                                    for (Map.Entry<String, String> stringStringEntry : stringStringMap.entrySet()) {
                                        File moreZipFile = new File(absolutePath + "/moreZipFile/" + stringStringEntry.getValue());
                                        Log.i("lxy1", moreZipFile.getAbsolutePath());
                                        // An entry is skipped unless its inner zip exists,
                                        // resolves inside moreZipFile, and its key has no ".."
                                        // segment.
                                        if (moreZipFile.exists() && isWithin(moreZipDir, moreZipFile)
                                                && !hasParentSegment(stringStringEntry.getKey())) {
                                            //新存档路径设置
                                            String strPath = stringStringEntry.getKey();
                                            //去掉文件名
                                            strPath = strPath.substring(0, stringStringEntry.getKey().lastIndexOf("/"));
                                            // A key with no "/" makes the substring above throw,
                                            // which ends the stream in onError.
                                            Log.i("lxy", "moreZipFile-->" + strPath);
                                            // Re-targets paths saved under another host package.
                                            // Example: "/data/user/0/com.old/shahe/data/pkg/files"
                                            // gives startPath "/data/user/0/com.old" and
                                            // oldpackageName "com.old". Every occurrence of
                                            // "com.old" in the path is then replaced with this
                                            // app's package name.
                                            if (strPath.contains("shahe/data") && (!strPath.contains(context.getPackageName()))) {
                                                int index = strPath.indexOf("/shahe");
                                                String startPath = strPath.substring(0, index);
                                                String oldpackageName = startPath.substring(startPath.lastIndexOf("/") + 1);
                                                strPath = strPath.replace(oldpackageName, context.getPackageName());
                                                Log.i("lxy", "index:" + index + " , startPath:" + startPath + " ,oldpackageName:" + oldpackageName + " ,strPath" + strPath);
                                            }

                                            //以外部存储路径开头则做兼容处理
                                            if (strPath.startsWith("/storage/emulated/0/Android/data")) {
                                                strPath = context.getExternalFilesDir("shahe").getAbsolutePath() + strPath;
                                                Log.w("lxy", "newMod--------" + strPath);
                                            }

                                            File target = new File(strPath);
                                            // A destination outside both the app's "shahe" data
                                            // directory and the external storage root is skipped
                                            // silently rather than treated as a failure.
                                            if (!isWithin(new File(context.getCacheDir().getParent(), "shahe"), target)
                                                    && !isWithin(Environment.getExternalStorageDirectory(), target)) {
                                                continue;
                                            }
                                            // The first inner unzip that fails aborts with false;
                                            // archives already extracted are left in place.
                                            if (!ZipUtils.unzipTo(moreZipFile, strPath)) {
                                                return false;
                                            }
                                        }
                                    }

                                    // Returns true even when every entry was skipped.
                                    return true;
                                }

                            }
                            // Reached when the bundle unzip fails or readme.txt is missing.
                            return false;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    dismissProgressDialog();
                }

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
                        // The success event carries the cloud URL so subscribers can tell which
                        // archive was synced.
                        EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));
                    } else {
                        showToast("云存档文件解压缩失败");
                    }
                }
            });
        } else {
            //本地存档路径/data/data  或sd/shahe/data/包名/
            //如果是sd卡的情况则区分 修整前缀 为 sd内部存储空间/
            downloadPahName = strLocalArchivePath.substring(0, strLocalArchivePath.lastIndexOf("/"));

            if (downloadPahName.contains("shahe/")) {

                downloadPahName = context.getCacheDir().getParent() + File.separator + downloadPahName;
            } else {
                String externaPath = context.getExternalFilesDir("shahe").getAbsolutePath();
                String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String newMod = sdcardPath + File.separator + downloadPahName;
                downloadPahName = externaPath + newMod;
                Log.i("lxy", "downloadPahName_new --->" + downloadPahName);
            }

            File file = new File(zipPath);
            // Only logs the size; a missing file is caught by the unzip instead.
            if (file.exists()) {
                Log.i("lxy", file.getAbsolutePath() + ":::" + file.length() + ":: 下载");
            }
            Flowable.just(zipPath)
                    .map(new Function<String, Boolean>() {

                        @Override
                        public Boolean apply(String localArchivePath) {
                            // Reads downloadPahName from the field at run time on the IO thread.
                            return ZipUtils.unzip(new File(zipPath), downloadPahName, encodeArchive);
                        }

                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Boolean>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }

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
                                EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));
                            } else {
                                // Shows this failure toast directly through ToastUtils instead of
                                // posting an event like the other messages.
                                ToastUtils.show(context, context.getString(R.string.archive_decompress_fail));
                            }
                        }
                    });
        }
    }


    private void showProgressDialog(String str) {
        // Code 1004 opens or updates the progress dialog with the given text.
        EventBus.getDefault().post(new CloudFileDialogEvent(1004, str));
    }

    /**
     * Canonical paths resolve ".." and symlinks before comparing. Appending the separator stops
     * "/a/b" from matching "/a/bc", and means base itself does not count as within. An IOException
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

    private static boolean hasParentSegment(String path) {
        // Splits on both "/" and "\". Only a whole ".." segment counts, so "a..b" passes.
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    private void showToast(String str) {
        // Code 1006 carries the toast text to the subscriber.
        EventBus.getDefault().post(new CloudFileDialogEvent(1006, str));
    }

    /**
     * Action 1 is sent when a download starts and action 2 after the file arrives. Action 2 also
     * stores the cloud URL and AppConfig.lastCheckTime in preferences keyed by the current app id.
     * The request carries the basic params plus appId, action, shareArchiveId and type.
     */
    public void cloudFileDownReport(int action, final int finalType) {
        if (action == 2) {
            PreferenceUtils.INSTANCE.putValue(context, "flag_cloud_file_save_" + CloudFileStrategy.Companion.getAPPID(), strCloudArchiveUrl);
            PreferenceUtils.INSTANCE.putValue(context, "flag_cloud_file_save_id_" + CloudFileStrategy.Companion.getAPPID(), AppConfig.lastCheckTime);
        }
        Map<String, Object> hashMap = RequestParams.Companion.buildBasicParams(context);
        hashMap.put("appId", CloudFileStrategy.Companion.getAPPID());
        hashMap.put("action", action);
        hashMap.put("shareArchiveId", shareArchiveId);
        hashMap.put("type", finalType);
        SandboxServiceVM.INSTANCE.cloudFileDownReport(hashMap);
    }

    /**
     * Fields are assigned first because the report and the download callbacks read them. For
     * example, isType 3 with version 12 stores "3archive" = "12"; isType 0 skips the write.
     */
    public void mod64Or32CloudDownload(boolean isReport, final int isType, final int finalType, final long shareArchiveId, final boolean isModDown, final long version){
        this.isReport = isReport;
        this.type = finalType;
        this.shareArchiveId = shareArchiveId;

        if (context != null && isType != 0) {
            PrefHelper.getInstance(context).putString(isType + "archive", String.valueOf(version));
        }
        //是否进行上报
        if (isReport) {
            cloudFileDownReport(1, finalType);
        }
        if (is64Bit) {
            // With no connected mod service, the 64-bit path does nothing: no dialog, no toast, no
            // download.
            if (ModAloneUtils.Companion.getInstance().isConnect()) {
                try {
                    if(TextUtils.isEmpty(strAppName)){
                        showProgressDialog( "下载中...");
                    }else{
                        showProgressDialog(strAppName + "下载中...");
                    }

                    // The request carries both paths and isModDown as a string. Remote or JSON
                    // failures close the dialog and toast.
                    Map<String, String> mapToCallDown = ModAloneCloudUtils.Companion.getInstance().getMapToCallDown(strLocalArchivePath, strCloudArchiveUrl, String.valueOf(isModDown));
                    ModAloneCloudUtils.Companion.getInstance().cloudDownload(mapToCallDown);
                } catch (RemoteException | JSONException e) {
                    dismissProgressDialog();
                    showToast("云存档文件下载失败");
                    e.printStackTrace();
                }
            }
        } else {
            //普通存档处理
            cloudFileDown(strCloudArchiveUrl, strLocalArchivePath);
        }
    }

    /**
     * Convenience form: no report, no version write, isModDown false.
     */
    public void mod64Or32CloudDownload() {
        mod64Or32CloudDownload(false,0,0,0,false,0);
    }
}
