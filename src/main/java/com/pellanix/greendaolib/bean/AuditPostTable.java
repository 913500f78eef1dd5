package com.pellanix.greendaolib.bean;

import com.pellanix.greendaolib.db.DaoSession;

import java.util.List;

/**
 * A post draft kept on the device (id 1), with the apps, images and videos added to it.
 */
public class AuditPostTable {

    private Long id;
    private String post_id;
    private String post_content;
    private String post_name;

    public AuditPostTable() {
    }

    public AuditPostTable(Long id, String post_id, String post_content, String post_name) {
        this.id = id;
        this.post_id = post_id;
        this.post_content = post_content;
        this.post_name = post_name;
    }

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    private List<AuditApp> auditApps;
    private List<AuditImage> auditImages;
    private List<AuditVideo> auditVideos;

    /** Called by the DAO when the entity is loaded, so its relations can be read. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The apps added to this draft, read once from the database. */
    public List<AuditApp> getAuditApps() {
        if (auditApps == null && daoSession != null) {
            auditApps = daoSession.getAuditAppDao()._queryAuditPostTable_AuditApps(id);
        }
        return auditApps;
    }

    /** The images added to this draft, read once from the database. */
    public List<AuditImage> getAuditImages() {
        if (auditImages == null && daoSession != null) {
            auditImages = daoSession.getAuditImageDao()._queryAuditPostTable_AuditImages(id);
        }
        return auditImages;
    }

    /** The videos added to this draft, read once from the database. */
    public List<AuditVideo> getAuditVideos() {
        if (auditVideos == null && daoSession != null) {
            auditVideos = daoSession.getAuditVideoDao()._queryAuditPostTable_AuditVideos(id);
        }
        return auditVideos;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }
}
