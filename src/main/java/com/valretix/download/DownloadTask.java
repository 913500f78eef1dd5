/*
 * Downloads a batch of URLs into files under the ad root directory and reports one overall result.
 * startDownload validates the essential list, sets one counter per group and sends a request per
 * URL; each finished URL then calls onceDownloadSucceed or onceDownloadFailed, which decide when
 * to call back. Files are fetched into a temp file, resumed with an HTTP Range header, and then
 * renamed into place. An optional timer can end the batch early, and shouldCallback lets only the
 * first of success, failure or timeout reach the caller.
 */
package com.valretix.download;

import android.text.TextUtils;

import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.helper.WorkCountDownTimer;
import com.valretix.commom.utils.IdsUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.ioc.module.IDownloader;
import com.valretix.network.http.builder.Headers;
import com.valretix.network.http.builder.Request;
import com.valretix.network.http.core.Response;
import com.valretix.network.http.core.call.Callback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {
    public static final String TAG = "ValretixAds_DownloadTask";
    public static final String ROOT = ValretixAdsConfig.AD_ROOT_PATH;

    public IDownloader.Params mParams;
    //文件保存路径
    public String mSavePath;

    public WorkCountDownTimer mCountDownTimer;


    //保证必须下载和额外下载完全独立
    public AtomicInteger mEssentialTaskCount;
    public AtomicInteger mAdditionalTaskCount;

    public volatile boolean isTimeOut = false;
    /**
     * Cleared by whichever of success, failure or timeout reports first; every later result is
     * dropped.
     */
    public volatile boolean shouldCallback = true;

    public DownloadTask(IDownloader.Params params) {
        this.mParams = params;
        // No separator is inserted here or in getFilePath, so a non-empty dirForSave is joined
        // directly to ROOT and to the file name.
        this.mSavePath = TextUtils.isEmpty(mParams.dirForSave) ? ROOT : ROOT + mParams.dirForSave;
    }

    /**
     * 获取文件名字
     */
    private String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            return url.substring(url.lastIndexOf("/") + 1);
        }
    }

    /**
     * 获取文件路径
     */
    private String getFilePath(String url) {
        return mSavePath + getFileName(url);
    }


    public void startDownload() {
        // An invalid essential list ends the task before any counter or timer exists;
        // checkEssentialUrl has already sent the failure.
        if (!checkEssentialUrl()) {
            return;
        }

        if (mParams.essentialTaskUrls != null) {
            // The count includes every url. Empty additional urls are counted here and marked done
            // when they are skipped below.
            mEssentialTaskCount = new AtomicInteger(mParams.essentialTaskUrls.size());
        }
        if (mParams.additionalTaskUrls != null) {
            mAdditionalTaskCount = new AtomicInteger(mParams.additionalTaskUrls.size());
        } else {
            mAdditionalTaskCount = new AtomicInteger(0);
        }


        // Requests go out in a loop without waiting, and completions may come back in any order.
        // For example, two essential URLs and one additional URL start the counters at 2 and 1,
        // and the success callback fires once the third completion brings both to zero.
        for (String url : mParams.essentialTaskUrls) {
            runOneByOne(url, true);
        }

        if (mParams.additionalTaskUrls != null) {
            for (int i = 0; i < mParams.additionalTaskUrls.size(); i++) {
                String url = mParams.additionalTaskUrls.get(i);
                if (!TextUtils.isEmpty(url)) {
                    runOneByOne(url, false);
                } else {
                    LogUtil.w(TAG, "additional url is empty , position=" + i);
                    onceDownloadSucceed(false);
                }
            }
        }

        // The timer starts after every request has been sent, even if all of them already finished
        // synchronously; shouldCallback then keeps its finish from reporting twice.
        startCountDown();
    }

    private void runOneByOne(String url, boolean isEssential) {

        //如果文件存在
        if (isFileExist(url)) {
            onceDownloadSucceed(isEssential);
            return;
        }

        File targetFile = new File(getFilePath(url));

        File tmpParentDir = targetFile.getParentFile();

        if (tmpParentDir == null) {
            onceDownloadFailed(isEssential, url, "can't get path of dir.");
            return;
        }
        if (!tmpParentDir.exists()) {
            // mkdir creates only this one directory, so its own parent must already exist.
            boolean success = tmpParentDir.mkdir();
            if (!success) {
                onceDownloadFailed(isEssential, url, "can't make dir for target file.");
                return;
            }
        }

        final String tmpPath = getFilePath(url) + ValretixAdsConfig.AD_TMP_FILE_EXTENSION;
        File tmpFile = new File(tmpPath);
        // A leftover temp file's length is the resume point: with 1000 bytes already saved,
        // writing continues at byte 1000 and the request asks for "bytes=1000-".
        long start = 0;
        if (tmpFile.exists()) {
            start = tmpFile.length();
        }
        final long offset = start;

        final RandomAccessFile tmpAccess;
        try {
            tmpAccess = new RandomAccessFile(tmpFile, "rw");
            tmpAccess.seek(offset);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "get random file failed by : " + e.getMessage());
            onceDownloadFailed(isEssential, url, "get random file failed by : " + e.getMessage());
            return;
        }

        final File finalFile = tmpFile;

        LogUtil.d(TAG, "start to download file,  url is=" + url + ", local path=" + tmpPath + " start length=" + offset);


        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.addHeader("Range", "bytes=" + offset + "-");

        Request request = new Request.Builder()
                .url(url)
                .headers(headerBuilder)
                .build();


        request.send(new Callback() {
            @Override
            public void onResponse(Response response) {
                // The temp file is closed before the rename, and the rename moves it onto the
                // final path that isFileExist checks.
                if (dealWithDownLoadResponse(offset, url, tmpAccess, response)) {
                    //下载成功释放资源
                    response.close();
                    helpClose(tmpAccess, response);
                    // The task is counted as succeeded only when the rename works.
                    if (finalFile.renameTo(new File(getFilePath(url)))) {
                        onceDownloadSucceed(isEssential);
                    } else {
                        onceDownloadFailed(isEssential, url, "can't rename temp file to target file.");
                    }
                } else {
                    // Neither this branch nor onFailure deletes the temp file, so a later attempt
                    // resumes from the bytes already written.
                    helpClose(tmpAccess, response);
                    //读取失败
                    onceDownloadFailed(isEssential, url, "can't read response to file. ");
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.i(TAG, "Download failed, reason --> " + LogUtil.getStackTrace(e));
                helpClose(tmpAccess, null);
                //下载失败
                onceDownloadFailed(isEssential, url, "Download failed, reason=" + e.getMessage());
            }
        });

    }

    private boolean dealWithDownLoadResponse(long offset, String url, RandomAccessFile randomAccessFile, Response response) {
        int responseCode = response.getCode();
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        int len = 0;
        // total starts at the resume offset so that the logged percentage also covers bytes saved
        // earlier.
        int total = (int) offset;
        int bufferSize = 1024 * 4;
        byte[] buffer = new byte[bufferSize];

        int contentLength = response.getContentLength();
        double nowPer = 0;
        String fileName = IdsUtil.getFileNameByUrl(url);
        LogUtil.d(TAG, "response url=" + url + ", responseCode=" + responseCode + ", size=" + contentLength);
        // Only 2xx codes are accepted; anything else leaves the temp file untouched and fails this
        // URL.
        if (responseCode < 200 || responseCode >= 300) {
            LogUtil.e(TAG, "response of url=" + url + " has bad code=" + responseCode);
            return false;
        }
        try {
            // Example: offset 1000 with a 200 reply empties the file and resets total to 0, while
            // with a 206 reply the body is appended after byte 1000.
            if (offset > 0 && responseCode != 206) {
                // The whole body was sent, so the temp file is written again from the start.
                randomAccessFile.setLength(0);
                randomAccessFile.seek(0);
                total = 0;
            }
            inputStream = response.toStream();
            bufferedInputStream = new BufferedInputStream(inputStream, 65536);
            while ((len = bufferedInputStream.read(buffer)) != -1) {

                //循环获取item并且移动指针
                randomAccessFile.write(buffer, 0, len);
                total += len;
                // A log line is written each time progress gains more than 5 points; for example,
                // 4096 of 40000 bytes is 10.24 percent, which is logged and becomes the new mark.
                double per = total * 1.0 / contentLength * 100;
                if (per - nowPer > 5) {
                    LogUtil.d(TAG, "download " + fileName + " percent --> " + per);
                    nowPer = per;
                }
            }
            LogUtil.d(TAG, "download percent --> 100");
        } catch (IOException e) {
            LogUtil.e(TAG, "read response of url=" + url + " failed by:" + e.getMessage());
            LogUtil.getStackTrace(e);
            return false;
        }
        return true;
    }

    private boolean isFileExist(String url) {
        // Any exception while building or checking the path is logged and treated as the file not
        // existing.
        try {
            File file = new File(getFilePath(url));
            return file.exists();
        } catch (Exception e) {
            LogUtil.e(TAG, "error appear on checked file is exist or nor, message is" + e.getMessage());
        }
        return false;
    }

    /**
     * Either argument may be null; a close failure on the file is printed and does not stop the
     * response from being closed.
     */
    private void helpClose(RandomAccessFile randomAccessFile, Response response) {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (response != null) {
            response.close();
        }
    }

    private void onceDownloadSucceed(boolean isEssential) {
        if (isEssential) {
            // The counters are atomic because completions may arrive from separate network
            // callbacks. Two of them can both see zero, and callbackDownLoadSucceed absorbs the
            // second.
            mEssentialTaskCount.decrementAndGet();
        } else {
            mAdditionalTaskCount.decrementAndGet();
        }
        if (mEssentialTaskCount.get() == 0 && mAdditionalTaskCount.get() == 0) {
            callbackDownLoadSucceed();
        }
    }

    private void onceDownloadFailed(boolean isEssential, String url, String message) {
        // An essential failure reports at once, without waiting for the other requests. A failed
        // additional URL is dropped without lowering its counter, so after one, success can only
        // come from dealWithTimeOut.
        if (isEssential) {
            callbackDownLoadFailed("essential url download failed\n message is " + message + "\n url is " + url);
        }
    }

    private void callbackDownLoadSucceed() {
        if (shouldCallback) {
            synchronized (this) {
                if (shouldCallback) {
                    stopCountDown();
                    shouldCallback = false;
                    if (mParams.callback != null) {
                        mParams.callback.onDownloadSucceed();
                    }
                }
            }
        }
    }

    private void callbackDownLoadFailed(String message) {
        if (shouldCallback) {
            // Double-checked flag so concurrent finishes give a single callback.
            synchronized (this) {
                if (shouldCallback) {
                    stopCountDown();
                    shouldCallback = false;
                    if (mParams.callback != null) {
                        mParams.callback.onDownLoadFailed(message);
                    }
                }
            }
        }
    }

    public boolean checkEssentialUrl() {
        if (mParams.essentialTaskUrls == null || mParams.essentialTaskUrls.size() == 0) {
            if (mParams.callback != null) {
                mParams.callback.onDownLoadFailed("essential url is empty");
            }
            return false;
        }

        for (int i = 0; i < mParams.essentialTaskUrls.size(); i++) {
            if (TextUtils.isEmpty(mParams.essentialTaskUrls.get(i))) {
                if (mParams.callback != null) {
                    mParams.callback.onDownLoadFailed("item essential url is empty, position=" + i);
                }
                return false;
            }
        }
        return true;
    }

    public WorkCountDownTimer.OnFinishListener onFinishListener;

    private void startCountDown() {
        // A negative timeOut means no timer, so only the per-URL results can end the batch.
        if (mParams.timeOut < 0) {
            return;
        }
        onFinishListener = new WorkCountDownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                isTimeOut = true;
                stopCountDown();
                dealWithTimeOut();
            }
        };
        mCountDownTimer = new WorkCountDownTimer(mParams.timeOut, 1000, onFinishListener);
        mCountDownTimer.start();
    }

    private void dealWithTimeOut() {
        if (isTimeOut) {
            // At expiry, finished essential URLs are enough for success even if additional ones
            // are still pending; otherwise the batch fails.
            if (mEssentialTaskCount.get() == 0) {
                callbackDownLoadSucceed();
            } else {
                callbackDownLoadFailed("download resource time out.");
            }
        }
    }

    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.quit();
        }
    }
}
