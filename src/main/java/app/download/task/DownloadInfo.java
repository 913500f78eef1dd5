/*
 * Holds the state of one game download: the game's identity, the URL and save path, progress
 * counters, and live links to the objects driving the transfer. Fields are public and also
 * reachable through plain getters and setters, so both access paths read and write the same
 * values. Fields marked @Transient, the xUtils HttpHandler, the DownloadTask and the TaskEntity,
 * are runtime objects that the xUtils database annotation leaves out of storage.
 */
package app.download.task;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * 下载的请求信息
 */
public class DownloadInfo {
    //下载状态
    public HttpHandler.State downloadState;
    //是否自动续传
    public boolean autoResume;
    public boolean autoRename;
    public int progress;
    //下载文件的总长度
    public long fileLength;
    //下载链接
    public String downloadUrl;
    //保存的本地地址
    public String fileSavePath;
    //游戏名
    public String gameName;
    //游戏ID
    public String gameId;
    //游戏包名
    public String packageName;
    //游戏的Icon
    public String iconUrl;
    //下载的游戏文件长度
    public long gameSize = 1L;

    /**
     * Starts at -1 until setState is called; this int state is kept apart from downloadState.
     */
    public int state = -1;
    /**
     * Excluded from database storage by the Transient annotation, like taskHandler and taskEntity.
     */
    @Transient
    public HttpHandler<File> handler;//下载更新回调
    @Transient
    public DownloadTask taskHandler;//下载更新的任务
    /**
     * Defaults to an empty string rather than null.
     */
    public String fileName = "";//文件名称
    public long loadNum;

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }

    public void setTaskEntity(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    /**
     * Declared after its accessors, and like the other Transient fields it is not stored.
     */
    @Transient
    public TaskEntity taskEntity;


    public HttpHandler<File> getHandler() {
        return handler;
    }

    public void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }

    public HttpHandler.State getDownloadState() {
        return downloadState;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    /**
     * Returns an empty string for a null or empty URL, so this getter never yields null, unlike
     * the other String getters here.
     */
    public String getDownloadUrl() {
        return !TextUtils.isEmpty(downloadUrl) ? downloadUrl : "";
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setDownloadState(HttpHandler.State downloadState) {
        this.downloadState = downloadState;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getLoadNum() {
        return loadNum;
    }

    public void setLoadNum(long loadNum) {
        this.loadNum = loadNum;
    }

    public long getGameSize() {
        return gameSize;
    }

    public void setGameSize(long gameSize) {
        this.gameSize = gameSize;
    }
    public DownloadTask getTaskHandler() {
        return taskHandler;
    }

    public void setTaskHandler(DownloadTask taskHandler) {
        this.taskHandler = taskHandler;
    }

}
