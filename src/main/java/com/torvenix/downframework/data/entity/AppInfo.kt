/*
 * Holds one app download record: database key, save path, checksums, package and version data,
 * status, timestamps and mod identifiers, plus in-memory flags. The xUtils @Id and @Transient
 * annotations decide how the record maps to a database table: id is the key, and transient fields
 * are not stored. Equality depends only on id, and toString renders a fixed subset of fields.
 */
package com.torvenix.downframework.data.entity

import com.torvenix.downframework.data.entity.BMDownloadInfo
import com.lidroid.xutils.db.annotation.Id
import com.lidroid.xutils.db.annotation.Transient
import java.io.Serializable

class AppInfo : BMDownloadInfo(), Serializable {
    /**
     * This is the table's primary key, and equals compares only this value, so two records with
     * the same id are equal whatever their other fields hold.
     */
    @Id
    var id: Long = 0 // 数据库id

    var apksavedpath: String? = null // 下载存放路径
    var appMd5: String? = null // App md5
    var fileMd5: String? = null // File md5
    var appname: String? = null // app名
    var apppackagename: String? = null // 包名
    var icon: String? = null // icon
    var appid: Long = 0 // appid
    var version: String? = null // 版本名缩写 比如1.2.2
    var versioncode: Int = 0// 版本号
    var appstatus: Int = 0 // 状态
    var timeseconds: Long = 0 //下载安装完成时间戳
    var exceptionMessage: String? = null //异常原因
    var toastMessage: String? = null//toast提示内容

    var categoryId: Int = 0 //分类
    @Transient
    var isResetUrl: Boolean = false //是否重置下载链接
    var installThreadId: Long = 0//当前正在安装的app的id
    @Transient
    var isValidFail: Boolean = false //应用包名或签名不一致
    @Transient
    var speedMode: Boolean = false
    @Transient
    var hasSpeedEdition: Boolean = false
    var runMinute: Int = 0//运行的分钟数
    @Transient
    var isIgnoreUpdate: Boolean = false

    var modName: String? = null//模组名称
    var modDetailsId: Long = 0//模组详情id
    var modListId: Long = 0//模组列表id
    @Transient
    var globalSpeedSwitch: Boolean = false
    @Transient
    var isRestartDownload: Boolean = false//下载错误的情况下重新下载
    var sign: String? = null
    var masterName: String? = null //原base包名称

    var identification: Int = 0

    var secondPlay: Int = 0// 第几次运行应用

    var antiAddictionGameFlag: Int = 0//应用是否是防沉迷应用
    var downLoadSourceFlag: String? = null//下载来源标记
    var fakeDownload: Long = 0

    var frameworkSign: Int = 0 //是否需要进行侵入式下载

    var isDoTask: Boolean = false //下载完成
    var historyId: Long = 0
    var nameSuffix: String? = null //版本名

    @Transient
    var lastDownloadSize: Long = 0
    @Transient
    var isDelSucceed: Boolean = false//是否删除成功
    @Transient
    var isIs4GDownload: Boolean = false//是否允许4G下载

    /**
     * A null or non-AppInfo argument gives false, while a subclass instance with a matching id
     * counts as equal.
     */
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true
        val appInfo = `object` as? AppInfo
        return appInfo != null && id == appInfo.id
    }

    override fun hashCode(): Int {
        return ((id xor id) ushr 32).toInt()
    }

    override fun toString(): String {
        return ("AppInfo{" +
                "appMd5='" + appMd5 + '\''.toString() +
                ", doTask=" + isDoTask +
                ", appid=" + appid +
                ", icon='" + icon + '\''.toString() +
                ", appname='" + appname + '\''.toString() +
                ", apppackagename='" + apppackagename + '\''.toString() +
                ", apksavedpath='" + apksavedpath + '\''.toString() +
                ", version='" + version + '\''.toString() +
                ", versioncode=" + versioncode +
                ", appstatus=" + appstatus +
                ", timeseconds=" + timeseconds +
                ", exceptionMessage='" + exceptionMessage + '\''.toString() +
                ", toastMessage='" + toastMessage + '\''.toString() +
                ", installThreadId=" + installThreadId +
                ", runMinute=" + runMinute +
                ", fakeDownload=" + fakeDownload +
                ", sign='" + sign + '\''.toString() +
                ", modName='" + modName + '\''.toString() +
                ", modDetailsId=" + modDetailsId +
                ", modListId=" + modListId +
                ", id=" + id +
                '}'.toString())
    }
}
