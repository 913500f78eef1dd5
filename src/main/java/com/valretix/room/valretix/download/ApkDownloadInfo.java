/*
 * Serializable request sent to APKDownloadService under its "apk" extra; the service requires url
 * and packageName and compares md5 against the cached file.
 */
package com.valretix.room.valretix.download;

import java.io.Serializable;

/**
 * @description: 表示apk文件下载信息模型对象
 */
public class ApkDownloadInfo implements Serializable {

    public String url;

    public String deepLink;

    //notification点击跳转模式
    public int jumpType;
    //apk包名
    public String packageName;
    //校验下载值
    public String md5;
    //标题
    public String title;

    public ApkDownloadInfo() {
    }

    @Override
    public String toString() {
        // Used as the download description; deepLink and jumpType are left out.
        return "[url='" + url + '\'' + ", packageName='" + packageName +
                '\'' + ", md5='" + md5 + '\'' +
                ", title='" + title + '\'' + ']';
    }
}
