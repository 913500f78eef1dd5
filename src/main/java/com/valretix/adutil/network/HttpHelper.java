package com.valretix.adutil.network;

import com.valretix.core.crew.ADAssistant;
import com.valretix.network.http.builder.Headers;
import com.valretix.network.http.builder.Request;
import com.valretix.network.http.core.Response;
import com.valretix.network.http.core.call.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The SDK's requests to the ad server that the self-platform (ADX) code sends itself.
 */
public class HttpHelper {
    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    /** The config request of a block, signed like the aggregator's own (API 2: aggregation, else DSP). */
    public Request getDSPRequest(int API, int adType, String appKey, String blockId, String adList) {
        return new ADAssistant().getConfigRequest(API, adType, appKey, blockId, adList);
    }

    /**
     * Downloads url to localPath, going on from the bytes a previous try left in localPath + ".tmp"
     * (a Range request); the file takes its name only once it is whole.
     */
    public void rangeDownload(String url, final String localPath, final DownloadListener listener) {
        final File tmp = new File(localPath + ".tmp");
        final long offset = tmp.exists() ? tmp.length() : 0;
        Headers.Builder headers = new Headers.Builder();
        headers.addHeader("Range", "bytes=" + offset + "-");
        listener.onDownloadStarted();
        new Request.Builder().url(url).headers(headers).build().send(new Callback() {
            @Override
            public void onResponse(Response response) {
                if (response.getCode() != 200 && response.getCode() != 206) {
                    listener.onDownloadFailed("HTTP response error. --- " + response.getCode());
                    return;
                }
                File parent = tmp.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // A server that ignores the range (200) sends the whole file again.
                boolean append = response.getCode() == 206;
                long total = (append ? offset : 0) + response.getContentLength();
                try (InputStream in = response.toStream(); FileOutputStream out = new FileOutputStream(tmp, append)) {
                    byte[] buffer = new byte[8192];
                    long loaded = append ? offset : 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        loaded += n;
                        listener.onDownloadProcess(total == 0 ? 1 : (double) loaded / total, total);
                    }
                } catch (Exception e) {
                    listener.onDownloadFailed(e.getMessage());
                    return;
                }
                if (tmp.renameTo(new File(localPath))) {
                    listener.onDownloadCompleted();
                } else {
                    listener.onDownloadFailed("failed to save " + localPath);
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onDownloadFailed(e.getMessage());
            }
        });
    }
}
