/*
 * Holds one download's descriptive data (URL, target file, sizes, game identity) together with its
 * progress and state, plus live handles to the network layer that runs it: an xUtils HttpHandler
 * or an okhttp TaskEntity and TaskHandler. It has plain getters and setters with no logic beyond
 * field defaults and the URL getter, so callers must keep progress, loadNum and the size fields
 * consistent. The class is Serializable, but the handle fields are skipped both on serialization
 * and on xUtils database storage.
 */
package com.torvenix.downframework.data.entity;

import android.text.TextUtils;

import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.downframework.http.okhttp.download.TaskHandler;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.io.Serializable;

/**
 * 下载对象
 */

public class BMDownloadInfo implements Serializable {
    private String fileName = "";           // 文件名
    private String fileSavePath;            // 文件路径
    /**
     * Defaults to 1 rather than 0 until a server size is set.
     */
    private long gameSize = 1;            // server的文件大小
    private String downloadUrl;             // 下载URL
    private long fileLength;
    private long loadNum;                   // 文件已下载长度
    private int progress;                   // 下载百分比
    /**
     * Holds -1 until setState is called.
     */
    private int state = -1;                  // 下载状态
    private boolean autoRename;
    private boolean autoResume;             // 是否断点下载
    private String gameId;
    private String packageName;
    private String gameName;
    private String iconUrl;
    @Transient
    private transient TaskHandler taskHandler;
    @Transient
    private transient HttpHandler<File> handler;      // 网络请求方式--xUtils
    @Transient
    private transient TaskEntity taskEntity;              // 网络请求方式--okhttp
    /**
     * Not transient, so unlike the handler fields this xUtils state enum is kept on serialization.
     */
    private HttpHandler.State downloadState;//状态--xUtils

    /**
     * Returns an empty string for both a null and an empty URL, so callers never get null from
     * here.
     */
    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(downloadUrl)) {
            return downloadUrl;
        }
        return "";
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public long getGameSize() {
        return gameSize;
    }

    public HttpHandler<File> getHandler() {
        return handler;
    }

    public TaskHandler getTaskHandler() {
        return taskHandler;
    }

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }

    public long getLoadNum() {
        return loadNum;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public void setGameSize(long gameSize) {
        this.gameSize = gameSize;
    }

    public void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }

    public void setTaskHandler(TaskHandler taskHandler) {
        this.taskHandler = taskHandler;
    }

    public void setTaskEntity(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    public void setLoadNum(long loadNum) {
        this.loadNum = loadNum;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public HttpHandler.State getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(HttpHandler.State downloadState) {
        this.downloadState = downloadState;
    }
}
