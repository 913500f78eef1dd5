/*
 * Serializable record of one app entry, linked back to either an audited post or an audited reply
 * through auditPostId and auditReplyId. Every field is public and also reachable through plain
 * getter/setter pairs, so state can change by either path, and nothing is validated or copied.
 * Size, download count and display order are kept as Strings, so any caller that sorts or sums
 * them must parse them first.
 */
package com.pellanix.greendaolib.bean;

import java.io.Serializable;

public class AuditApp implements Serializable{

    /**
     * Fixed so that instances serialized earlier still deserialize after fields are added;
     * changing it makes those old streams fail with InvalidClassException.
     */
    public static final long serialVersionUID = -4897755353151521403L;

    /**
     * Boxed Long, so null means no id has been assigned yet, unlike status, which is a primitive
     * and reads 0 when unset.
     */
    public Long id;

    public Long auditPostId;//记录是从哪条帖子数据增加的
    public Long auditReplyId;//记录是从哪条回帖数据增加的

    //app大小名称
    public String a_sizeName;
    //app icon
    public String a_icon;
    //app名称
    public String a_name;
    /**
     * Display order kept as text; comparing two values as Strings puts "10" before "9", so parse
     * them before sorting.
     */
    public String a_show_order;
    //app Id
    public String a_app_id;
    //app 下载量
    public String a_downloadCount;
    //app 包名
    public String a_packageName;
    //app 下載url
    public String a_downloadUrl;
    //app 唯一标识
    public String a_appMd5;

    public String a_version;
    //app 标识
    public String a_sysflag;

    public int status;

    /**
     * Takes every field in declaration order; the ten consecutive String parameters mean a swapped
     * pair such as a_name and a_icon still compiles, so check the order at each call.
     */
    public AuditApp(Long id, Long auditPostId, Long auditReplyId,
            String a_sizeName, String a_icon, String a_name, String a_show_order,
            String a_app_id, String a_downloadCount, String a_packageName,
            String a_downloadUrl, String a_appMd5, String a_version,
            String a_sysflag, int status) {
        this.id = id;
        this.auditPostId = auditPostId;
        this.auditReplyId = auditReplyId;
        this.a_sizeName = a_sizeName;
        this.a_icon = a_icon;
        this.a_name = a_name;
        this.a_show_order = a_show_order;
        this.a_app_id = a_app_id;
        this.a_downloadCount = a_downloadCount;
        this.a_packageName = a_packageName;
        this.a_downloadUrl = a_downloadUrl;
        this.a_appMd5 = a_appMd5;
        this.a_version = a_version;
        this.a_sysflag = a_sysflag;
        this.status = status;
    }

    /**
     * Leaves every reference field null and status at 0; callers fill it through the setters or
     * the public fields.
     */
    public AuditApp() {
    }

    public String getA_appMd5() {
        return this.a_appMd5;
    }

    public void setA_appMd5(String a_appMd5) {
        this.a_appMd5 = a_appMd5;
    }

    public String getA_app_id() {
        return this.a_app_id;
    }

    public void setA_app_id(String a_app_id) {
        this.a_app_id = a_app_id;
    }

    public String getA_downloadCount() {
        return this.a_downloadCount;
    }

    public void setA_downloadCount(String a_downloadCount) {
        this.a_downloadCount = a_downloadCount;
    }

    public String getA_downloadUrl() {
        return this.a_downloadUrl;
    }

    public void setA_downloadUrl(String a_downloadUrl) {
        this.a_downloadUrl = a_downloadUrl;
    }

    public String getA_icon() {
        return this.a_icon;
    }

    public void setA_icon(String a_icon) {
        this.a_icon = a_icon;
    }

    public String getA_name() {
        return this.a_name;
    }

    public void setA_name(String a_name) {
        this.a_name = a_name;
    }

    public String getA_packageName() {
        return this.a_packageName;
    }

    public void setA_packageName(String a_packageName) {
        this.a_packageName = a_packageName;
    }

    public String getA_show_order() {
        return this.a_show_order;
    }

    public void setA_show_order(String a_show_order) {
        this.a_show_order = a_show_order;
    }

    public String getA_sizeName() {
        return this.a_sizeName;
    }

    public void setA_sizeName(String a_sizeName) {
        this.a_sizeName = a_sizeName;
    }

    public String getA_sysflag() {
        return this.a_sysflag;
    }

    public void setA_sysflag(String a_sysflag) {
        this.a_sysflag = a_sysflag;
    }

    public String getA_version() {
        return this.a_version;
    }

    public void setA_version(String a_version) {
        this.a_version = a_version;
    }

    public Long getAuditPostId() {
        return this.auditPostId;
    }

    public void setAuditPostId(Long auditPostId) {
        this.auditPostId = auditPostId;
    }

    public Long getAuditReplyId() {
        return this.auditReplyId;
    }

    public void setAuditReplyId(Long auditReplyId) {
        this.auditReplyId = auditReplyId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
