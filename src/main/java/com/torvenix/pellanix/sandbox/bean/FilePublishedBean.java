/*
 * Holds a count together with a list of archive-share records, where each record is a flat set of
 * public fields with getters and setters. No value is checked or derived here, so the code that
 * fills the bean decides what the values mean. The fields are public, so callers can skip the
 * accessors, but both routes read and write the same storage.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.util.List;

public class FilePublishedBean  {

    /**
     * The count is stored separately from the list, and nothing ties it to the list's size, so the
     * two can disagree.
     */
    public int archiveNum;
    /**
     * Null until set. The getter hands back the same list instance, so changes made through it
     * show up here.
     */
    public List<CloudArchiveShareVosBean> cloudArchiveShareVos;

    public int getArchiveNum() {
        return archiveNum;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }

    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    /**
     * Static nested class, so entries can be created without an outer FilePublishedBean instance.
     */
    public static class CloudArchiveShareVosBean {

        public String archiveFile;
        /**
         * The status values are plain ints with no named constants, and they read as zero until
         * set.
         */
        public int auditStatus;
        /**
         * Times are kept as strings, with no parsing or format check.
         */
        public String createTime;
        public String description;
        public String lastModifiedTime;
        public int status;
        public String title;

        public String getArchiveFile() {
            return archiveFile;
        }

        public void setArchiveFile(String archiveFile) {
            this.archiveFile = archiveFile;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLastModifiedTime() {
            return lastModifiedTime;
        }

        public void setLastModifiedTime(String lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
