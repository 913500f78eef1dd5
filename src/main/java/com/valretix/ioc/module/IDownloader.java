package com.valretix.ioc.module;

import com.valretix.ioc.module.base.IModule;

import java.util.List;

/**
 * The SDK's downloader module: fetches an ad's resource files into its save directory. The
 * essential files decide success; the additional ones are fetched alongside.
 */
public interface IDownloader extends IModule {
    void downLoad(List<String> taskUrls, DownloadCallback callback);

    void download(String taskUrl, DownloadCallback callback);

    void downLoad(List<String> essentialTaskUrls, List<String> additionalTaskUrls, DownloadCallback callback);

    void downLoad(Params params);

    String getDownloadRootPath();

    interface DownloadCallback {
        void onDownLoadFailed(String err);

        void onDownloadSucceed();
    }

    class Params {
        public List<String> essentialTaskUrls;
        public List<String> additionalTaskUrls;
        public String dirForSave;
        /** Milliseconds; negative for no timeout. */
        public long timeOut = -1;
        public DownloadCallback callback;

        public Params setEssentialTaskUrls(List<String> urls) {
            essentialTaskUrls = urls;
            return this;
        }

        public Params setAdditionalTaskUrls(List<String> urls) {
            additionalTaskUrls = urls;
            return this;
        }

        public Params setDirForSave(String dir) {
            dirForSave = dir;
            return this;
        }

        public Params setTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Params setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
