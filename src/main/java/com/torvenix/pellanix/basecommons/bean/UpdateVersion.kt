/*
 * Serializable result of an update check, carrying whether the request succeeded, a status flag, a
 * message, a package name and the nested version details.
 */
package com.torvenix.pellanix.basecommons.bean

import android.annotation.SuppressLint
import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keeps this class from being stripped or renamed when code shrinking runs.
 */
@Keep
@SuppressLint("ParcelCreator")
class UpdateVersion(
    var isRequestSuccess: Boolean, //请求是否成功
) : Serializable {
    var content: VersionInfo? = null
    var msg: String? = null
    /**
     * Separate from VersionInfo.packageName; the two are set independently.
     */
    var packageName: String? = null
    var status = 0 //0：无新的更新，1：有新的更新

    /**
     * Nested serializable details of one published version; its integer flags default to 0 when
     * never set.
     */
    class VersionInfo : Serializable {
        /***
         * 版本号
         */
        var versionNo: String? = null

        /***
         * 版本名称
         */
        var versionName: String? = null

        /***
         * 是否禁用
         */
        var disable = 0

        /***
         * 应用包大小
         */
        var size: String? = null

        /***
         * 应用包名称
         */
        var packageName: String? = null

        /***
         * 下载地址
         */
        var downloadUrl: String? = null

        /***
         * 升级文字介绍
         */
        var updateLog: String? = null

        /**
         * 发布的状态：1 正式发布，2内测
         */
        var releaseState = 0

        /**
         * 是否强制更新
         */
        var forceUpdateState = 0

        /**
         * apk的md5值
         */
        var md5: String? = null

        /**
         * 弹框更新频次
         */
        var dialogFrequency = 0

        /**
         * 弹框更新频次：计数
         */
        var statisticsNo = 0
    }
}
