/*
 * Downloader module whose overloads all end in downLoad(Params). A lone URL becomes a one-element
 * essential list, and a missing additional list stays null. Each call builds a fresh DownloadTask
 * and starts it, so separate calls never share counters or timers. Null params are ignored and no
 * callback is made.
 */
package com.valretix.download;

import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.ioc.module.IDownloader;
import com.valretix.ioc.module.base.BaseModule;

import java.util.Arrays;
import java.util.List;

public class DownloadModule extends BaseModule implements IDownloader {

    @Override
    public void downLoad(List<String> taskUrls, DownloadCallback callback) {
        downLoad(taskUrls, null, callback);
    }

    @Override
    public void download(String taskUrl, DownloadCallback callback) {
        downLoad(Arrays.asList(taskUrl), null, callback);
    }

    @Override
    public String getDownloadRootPath() {
        return ValretixAdsConfig.AD_ROOT_PATH;
    }

    @Override
    public Class key() {
        // Returns the IDownloader interface as this module's key.
        return IDownloader.class;
    }


    @Override
    public void downLoad(List<String> essentialTaskUrls, List<String> additionalTaskUrls, DownloadCallback callback) {
        Params params = new Params();
        params.setEssentialTaskUrls(essentialTaskUrls);
        params.setAdditionalTaskUrls(additionalTaskUrls);
        params.setCallback(callback);
        downLoad(params);
    }



    @Override
    public void downLoad(Params params) {
        if (params != null) {
            new DownloadTask(params).startDownload();
        }
    }
}
