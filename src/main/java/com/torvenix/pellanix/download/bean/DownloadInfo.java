/*
 * Holds the metadata for one app download as a plain mutable record: every field is public and
 * also has a getter and setter, so callers may read and write either way. Most accessors pass the
 * value through unchanged. The exceptions are the network and overseas setters, which fold any
 * input into the codes 1 and 2. The listInfo field carries an AppPackageEntity alongside the flat
 * fields, and nothing here keeps it consistent with them.
 */
package com.torvenix.pellanix.download.bean;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;

public class DownloadInfo {

    public long appId;
    public String appName;
    public String packageName;
    public String downloadUrl;
    /**
     * Stored as a long, so sizes above the int range fit, and the setter stores the raw number
     * with no conversion.
     */
    public long size;
    public int categoryId;
    public int startMode;
    /**
     * Holds 0 until set. After setNeedNetwork it holds only 1 or 2, but a direct write to this
     * public field skips that mapping and can store any int.
     */
    public int needNetwork;
    /**
     * Follows the same rule as needNetwork: setOverseasGame stores only 1 or 2, while a direct
     * field write stores the raw value.
     */
    public int overseasGame;
    /**
     * Kept as a String rather than a number, so any comparison on it is textual unless a caller
     * parses it.
     */
    public String versionCode;
    public String versionStr;
    public int antiAddictionGameFlag;
    /**
     * Separate from fileMd5, with its own accessor pair. Neither setter touches the other field,
     * so the two values can differ.
     */
    public String md5;
    public String sign;
    public int identification;
    public String icon;
    public String gameType;
    public String nameSuffix;
    public String packageNameScript;
    public int secondPlay;
    public int frameworkSign;
    public String masterName;
    public String scriptUrl;
    public String fileMd5;

    /**
     * setListInfo stores the given reference as is, so this may be null or shared with the caller.
     */
    public AppPackageEntity listInfo;

    /**
     * 防沉迷游戏标识
     */
    public int getAntiAddictionGameFlag() {
        return antiAddictionGameFlag;
    }

    /**
     * 应用id
     *
     * @return 应用id
     */
    public long getAppId() {
        return appId;
    }

    /**
     * 应用名称
     *
     * @return 应用名称
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @return 游戏类型id
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * 下载地址
     *
     * @return 下载地址
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * 获取游戏的md5值
     *
     * @return md5
     */
    public String getFileMd5() {
        return fileMd5;
    }

    public int getFrameworkSign() {
        return frameworkSign;
    }

    /**
     * 游戏类型
     */
    public String getGameType() {
        return gameType;
    }
    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    /**
     * 图标url
     *
     * @return 应用图标
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 应用标识
     *
     * @return 标识
     */
    public int getIdentification() {
        return identification;
    }

    public AppPackageEntity getListInfo() {
        return listInfo;
    }

    public void setListInfo(AppPackageEntity listInfo) {
        this.listInfo = listInfo;
    }

    public String getMasterName() {
        return masterName;
    }

    /**
     * 获取游戏包md5
     *
     * @return md5
     */
    public String getMd5() {
        return md5;
    }

    /**
     * 名称后缀
     */
    public String getNameSuffix() {
        return nameSuffix;
    }

    /**
     * 是否需要网络
     */
    public int getNeedNetwork() {
        return needNetwork;
    }

    /**
     * 海外游戏标识
     */
    public int getOverseasGame() {
        return overseasGame;
    }

    /**
     * 包名
     *
     * @return 包名
     */
    public String getPackageName() {
        return packageName;
    }

    public String getPackageNameScript() {
        return packageNameScript;
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public int getSecondPlay() {
        return secondPlay;
    }

    /**
     * 签名
     *
     * @return 签名
     */
    public String getSign() {
        return sign;
    }

    public long getSize() {
        return size;
    }

    /**
     * 启动方式
     */
    public int getStartMode() {
        return startMode;
    }

    /**
     * 版本号
     */
    public String getVersionCode() {
        return versionCode;
    }

    /**
     * 版本名称
     */
    public String getVersionStr() {
        return versionStr;
    }

    public void setAntiAddictionGameFlag(int antiAddictionGameFlag) {
        this.antiAddictionGameFlag = antiAddictionGameFlag;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFrameworkSign(int frameworkSign) {
        this.frameworkSign = frameworkSign;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    // 0 记为 1，其余值记为 2
    public void setNeedNetwork(int needNetwork) {
        // Because of this mapping a value does not round-trip: setNeedNetwork(1) followed by
        // getNeedNetwork() yields 2, not 1.
        this.needNetwork = needNetwork == 0 ? 1 : 2;
    }

    // 0 记为 1，其余值记为 2
    public void setOverseasGame(int overseasGame) {
        // This setter does not round-trip either: setOverseasGame(0) reads back as 1 and
        // setOverseasGame(1) reads back as 2.
        this.overseasGame = overseasGame == 0 ? 1 : 2;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageNameScript(String packageNameScript) {
        this.packageNameScript = packageNameScript;
    }

    public void setScriptUrl(String scriptUrl) {
        this.scriptUrl = scriptUrl;
    }

    public void setSecondPlay(int secondPlay) {
        this.secondPlay = secondPlay;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionStr(String versionStr) {
        this.versionStr = versionStr;
    }

}
