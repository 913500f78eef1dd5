package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A video being released: its local files, upload state (0 not uploaded, 1 paused, 2 uploading,
 * 3 failed, 4 uploaded, 5 closed), the remote objects it was sent to and the title and game the
 * user chose. Kept by VideoUploadBeanDao (key: identification) and handed to UploadVideoService
 * as the "videoObject" extra.
 */
public class VideoUploadBean implements Serializable {

    private int progress;
    private int uploadStatus;
    private String originalPath;
    private String tailorPath;
    private String compressPath;
    private String uploadTime;
    private long uploadTimeLong;
    private String videoObjectKey;
    private String videoBucket;
    private String videoPathObjectKeyName;
    private String videoLocalFile;
    private byte[] icon;
    private String name;
    private long size;
    private long duration;
    private long userId;
    private String description;
    private String gameName;
    private long gameId;
    private boolean saveDrafts;
    private String imagePath;
    private String imageHttp;
    private String imageBucket;
    private String imageObjectKey;
    private String videoHttp;
    private int width;
    private int heigh;
    private String identification;

    public VideoUploadBean() {
    }

    public VideoUploadBean(int progress, int uploadStatus, String originalPath, String tailorPath, String compressPath, String uploadTime, long uploadTimeLong, String videoObjectKey, String videoBucket, String videoPathObjectKeyName, String videoLocalFile, byte[] icon, String name, long size, long duration, long userId, String description, String gameName, long gameId, boolean saveDrafts, String imagePath, String imageHttp, String imageBucket, String imageObjectKey, String videoHttp, int width, int heigh, String identification) {
        this.progress = progress;
        this.uploadStatus = uploadStatus;
        this.originalPath = originalPath;
        this.tailorPath = tailorPath;
        this.compressPath = compressPath;
        this.uploadTime = uploadTime;
        this.uploadTimeLong = uploadTimeLong;
        this.videoObjectKey = videoObjectKey;
        this.videoBucket = videoBucket;
        this.videoPathObjectKeyName = videoPathObjectKeyName;
        this.videoLocalFile = videoLocalFile;
        this.icon = icon;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.userId = userId;
        this.description = description;
        this.gameName = gameName;
        this.gameId = gameId;
        this.saveDrafts = saveDrafts;
        this.imagePath = imagePath;
        this.imageHttp = imageHttp;
        this.imageBucket = imageBucket;
        this.imageObjectKey = imageObjectKey;
        this.videoHttp = videoHttp;
        this.width = width;
        this.heigh = heigh;
        this.identification = identification;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getTailorPath() {
        return tailorPath;
    }

    public void setTailorPath(String tailorPath) {
        this.tailorPath = tailorPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUploadTimeLong() {
        return uploadTimeLong;
    }

    public void setUploadTimeLong(long uploadTimeLong) {
        this.uploadTimeLong = uploadTimeLong;
    }

    public String getVideoObjectKey() {
        return videoObjectKey;
    }

    public void setVideoObjectKey(String videoObjectKey) {
        this.videoObjectKey = videoObjectKey;
    }

    public String getVideoBucket() {
        return videoBucket;
    }

    public void setVideoBucket(String videoBucket) {
        this.videoBucket = videoBucket;
    }

    public String getVideoPathObjectKeyName() {
        return videoPathObjectKeyName;
    }

    public void setVideoPathObjectKeyName(String videoPathObjectKeyName) {
        this.videoPathObjectKeyName = videoPathObjectKeyName;
    }

    public String getVideoLocalFile() {
        return videoLocalFile;
    }

    public void setVideoLocalFile(String videoLocalFile) {
        this.videoLocalFile = videoLocalFile;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public boolean getSaveDrafts() {
        return saveDrafts;
    }

    public void setSaveDrafts(boolean saveDrafts) {
        this.saveDrafts = saveDrafts;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageHttp() {
        return imageHttp;
    }

    public void setImageHttp(String imageHttp) {
        this.imageHttp = imageHttp;
    }

    public String getImageBucket() {
        return imageBucket;
    }

    public void setImageBucket(String imageBucket) {
        this.imageBucket = imageBucket;
    }

    public String getImageObjectKey() {
        return imageObjectKey;
    }

    public void setImageObjectKey(String imageObjectKey) {
        this.imageObjectKey = imageObjectKey;
    }

    public String getVideoHttp() {
        return videoHttp;
    }

    public void setVideoHttp(String videoHttp) {
        this.videoHttp = videoHttp;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeigh() {
        return heigh;
    }

    public void setHeigh(int heigh) {
        this.heigh = heigh;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
}
