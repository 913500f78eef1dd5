/*
 * Describes one app package download as a plain record: its source URL, where its package,
 * temporary and final files go, the metadata shown about the app, and progress values such as
 * total size, downloaded bytes, state and retry count. Each field is public and also has a getter
 * and setter that store and return values exactly as given, with no checks or conversions. The
 * class has no logic of its own, so the meaning of the state, priority, downloadType and
 * sourceType numbers is set by the code that fills it in.
 */
package app.download.task;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;

public class DownloadRecord {

    public String url;
    public String packageName;
    public String gameId;
    public String iconPath;
    /**
     * Three separate paths are kept (package, temporary and save), and nothing here keeps them
     * consistent with each other.
     */
    public String apkPath; //安装包路径
    public String tempPath;//临时路径
    public String savePath;//保存路径
    /**
     * Together with downloadedBytes this gives progress; both default to 0 until set, so a fresh
     * record reports 0 of 0.
     */
    public long totalSize; //安装包大小
    /**
     * An int that defaults to 0, kept apart from the text versionName.
     */
    public int versionCode; //版本号
    public String versionName; //版本名
    public String description; //APP描述信息
    public String fileName; //文件名
    /**
     * Stored as given; nothing in this class checks it against a file.
     */
    public String md5; //MD5检验信息
    /**
     * Kept as free text; no date format is parsed or enforced.
     */
    public String updateTime; //更新日期
    public String category; //类别
    public long downloadedBytes; //已下载大小
    /**
     * A plain int with no named constants here; it defaults to 0 until set.
     */
    public int state; //状态
    /**
     * Only stored; no retry limit is applied in this class.
     */
    public int retryTimes; //重试次数
    public String developer;
    /**
     * Only stored; no ordering of records by priority happens here.
     */
    public int priority;
    public int downloadType;
    public int sourceType;
    /**
     * The setter stores the caller's instance, so changes made through that object are visible
     * through this record.
     */
    public AppPackageEntity appPackage;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public AppPackageEntity getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(AppPackageEntity appPackage) {
        this.appPackage = appPackage;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getApkPath() {
        return apkPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getCategory() {
        return category;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
