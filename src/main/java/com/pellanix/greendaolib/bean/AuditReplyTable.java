package com.pellanix.greendaolib.bean;

import com.pellanix.greendaolib.db.DaoSession;

import java.util.List;

/**
 * A reply draft kept on the device for one post (b_post_id), with its images.
 */
public class AuditReplyTable {

    private Long id;
    private String b_id;
    private String b_post_id;
    private String reply_content;
    private String replyContentSpans;

    public AuditReplyTable() {
    }

    public AuditReplyTable(Long id, String b_id, String b_post_id, String reply_content, String replyContentSpans) {
        this.id = id;
        this.b_id = b_id;
        this.b_post_id = b_post_id;
        this.reply_content = reply_content;
        this.replyContentSpans = replyContentSpans;
    }

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    private List<AuditImage> auditImages;

    /** Called by the DAO when the entity is loaded, so its relations can be read. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The images added to this reply draft, read once from the database. */
    public List<AuditImage> getAuditImages() {
        if (auditImages == null && daoSession != null) {
            auditImages = daoSession.getAuditImageDao()._queryAuditReplyTable_AuditImages(id);
        }
        return auditImages;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public String getB_post_id() {
        return b_post_id;
    }

    public void setB_post_id(String b_post_id) {
        this.b_post_id = b_post_id;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReplyContentSpans() {
        return replyContentSpans;
    }

    public void setReplyContentSpans(String replyContentSpans) {
        this.replyContentSpans = replyContentSpans;
    }
}
