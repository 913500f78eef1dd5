/*
 * Pairs a local save directory path with the share records of cloud saves, each record being a
 * nested CloudArchiveShareVosBean. A record holds the sharer's user id, avatar and nickname, the
 * share's title, description and screenshot URL, the save's cloud storage path, the number of
 * share days and the review status. Every field is public and is also reachable through getters
 * and setters that do no checks.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.util.List;

/**
 * 功能描述： 云存档分享列表bean类
 */
public class ArchiveAuditFileBean {

    /**
     * 本地存档目录
     */
    public String localArchivePath;
    /**
     * 分享记录
     */
    public List<CloudArchiveShareVosBean> cloudArchiveShareVos;

    public String getLocalArchivePath() { return localArchivePath; }

    public void setLocalArchivePath(String localArchivePath) { this.localArchivePath = localArchivePath; }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() { return cloudArchiveShareVos; }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {this.cloudArchiveShareVos = cloudArchiveShareVos; }

    /**
     * Separate from the class of the same name in com.gf.p.bean that CloudFileBean uses, so lists
     * of the two cannot be assigned to each other; unlike ArchiveAuditBean, neither this nested
     * class nor its outer class implements Serializable.
     */
    public static class CloudArchiveShareVosBean {
        public int id;
        public String archiveShareScreenshotsUrl;
        /**
         *  标题
         */
        public String title;
        /**
         *  描述
         */
        public String description;
        /**
         * 用户id
         */
        public int userId;
        /**
         * 头像
         */
        public String avatar;
        /**
         * 昵称
         */
        public String nickname;
        /**
         * 存档云存储地址
         */
        public String newCloudArchivePath;
        /**
         * 分享天数
         */
        public int shareDays;
        /**
         * Held apart from id; nothing in this class ties the two values together.
         */
        public int shareId;
        /**
         * 审核状态
         */
        public int auditStatus;

        public int getId() { return id; }

        public void setId(int id) { this.id = id; }

        public String getArchiveShareScreenshotsUrl() { return archiveShareScreenshotsUrl; }

        public void setArchiveShareScreenshotsUrl(String archiveShareScreenshotsUrl) { this.archiveShareScreenshotsUrl = archiveShareScreenshotsUrl; }

        public String getTitle() {return title; }

        public void setTitle(String title) {this.title = title; }

        public String getDescription() { return description; }

        public void setDescription(String description) { this.description = description; }

        public int getUserId() {return userId; }

        public void setUserId(int userId) { this.userId = userId; }

        public String getAvatar() { return avatar; }

        public void setAvatar(String avatar) {this.avatar = avatar; }

        public String getNickname() { return nickname; }

        public void setNickname(String nickname) { this.nickname = nickname; }

        public String getNewCloudArchivePath() { return newCloudArchivePath; }

        public void setNewCloudArchivePath(String newCloudArchivePath) { this.newCloudArchivePath = newCloudArchivePath; }

        public int getShareDays() { return shareDays; }

        public void setShareDays(int shareDays) {this.shareDays = shareDays;  }

        public int getShareId() { return shareId; }

        public void setShareId(int shareId) { this.shareId = shareId; }

        public int getAuditStatus() { return auditStatus; }

        public void setAuditStatus(int auditStatus) { this.auditStatus = auditStatus; }
    }
}
