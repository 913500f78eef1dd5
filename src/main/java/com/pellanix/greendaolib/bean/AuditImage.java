/*
 * Serializable description of one image attached to an audited post or reply, holding several URL
 * variants, its size, colour and display position. Fields are public and mirrored by plain
 * getter/setter pairs with no checks. Width and height are Strings, so layout code has to parse
 * them, while the show order is an int that can be compared directly.
 */
package com.pellanix.greendaolib.bean;

import java.io.Serializable;

public class AuditImage implements Serializable{

    /**
     * Keeps previously serialized AuditImage objects readable after the class changes; a new value
     * would make them fail on deserialization.
     */
    public static final long serialVersionUID = -2095048911520199573L;
    public Long id;

    public Long auditPostId;//记录图片时从哪条贴子数据增加上去的

    /**
     * Sits beside auditPostId; the class itself does not require either one to be set, so both may
     * be null.
     */
    public Long auditReplyId;

    //图片id
    public String i_id;
    //父级id
    public String i_foreign_id;
    //图片类型
    public String i_type;
    //图片url
    public String i_img_url;
    //中等图url
    public String i_medium_url;
    //原图url
    public String i_original_url;
    //原图格式
    public String i_original_format;
    //图片 宽
    public String i_width;
    //图片 高
    public String i_height;
    //图片 rgb
    public String i_color;
    //图片 显示顺序
    public int i_show_order;

    /**
     * Separate from the three display URLs; nothing in this class links it to them or fills it
     * automatically.
     */
    public String i_upload_image_url;


    /**
     * Arguments follow field declaration order; with long runs of String parameters, swapping
     * i_width and i_height still compiles, so match the order at every call.
     */
    public AuditImage(Long id, Long auditPostId, Long auditReplyId,
            String i_id, String i_foreign_id, String i_type, String i_img_url,
            String i_medium_url, String i_original_url, String i_original_format,
            String i_width, String i_height, String i_color, int i_show_order,
            String i_upload_image_url) {
        this.id = id;
        this.auditPostId = auditPostId;
        this.auditReplyId = auditReplyId;
        this.i_id = i_id;
        this.i_foreign_id = i_foreign_id;
        this.i_type = i_type;
        this.i_img_url = i_img_url;
        this.i_medium_url = i_medium_url;
        this.i_original_url = i_original_url;
        this.i_original_format = i_original_format;
        this.i_width = i_width;
        this.i_height = i_height;
        this.i_color = i_color;
        this.i_show_order = i_show_order;
        this.i_upload_image_url = i_upload_image_url;
    }

    /**
     * Leaves every String and Long null and i_show_order at 0.
     */
    public AuditImage() {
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

    public String getI_color() {
        return this.i_color;
    }

    public void setI_color(String i_color) {
        this.i_color = i_color;
    }

    public String getI_foreign_id() {
        return this.i_foreign_id;
    }

    public void setI_foreign_id(String i_foreign_id) {
        this.i_foreign_id = i_foreign_id;
    }

    public String getI_height() {
        return this.i_height;
    }

    public void setI_height(String i_height) {
        this.i_height = i_height;
    }

    public String getI_id() {
        return this.i_id;
    }

    public void setI_id(String i_id) {
        this.i_id = i_id;
    }

    public String getI_img_url() {
        return this.i_img_url;
    }

    public void setI_img_url(String i_img_url) {
        this.i_img_url = i_img_url;
    }

    public String getI_medium_url() {
        return this.i_medium_url;
    }

    public void setI_medium_url(String i_medium_url) {
        this.i_medium_url = i_medium_url;
    }

    public String getI_original_format() {
        return this.i_original_format;
    }

    public void setI_original_format(String i_original_format) {
        this.i_original_format = i_original_format;
    }

    public String getI_original_url() {
        return this.i_original_url;
    }

    public void setI_original_url(String i_original_url) {
        this.i_original_url = i_original_url;
    }

    /**
     * Returns the primitive order, which is 0 when never set, so an unset image compares equal to
     * one explicitly given order 0.
     */
    public int getI_show_order() {
        return this.i_show_order;
    }

    public void setI_show_order(int i_show_order) {
        this.i_show_order = i_show_order;
    }

    public String getI_type() {
        return this.i_type;
    }

    public void setI_type(String i_type) {
        this.i_type = i_type;
    }

    public String getI_upload_image_url() {
        return this.i_upload_image_url;
    }

    public void setI_upload_image_url(String i_upload_image_url) {
        this.i_upload_image_url = i_upload_image_url;
    }

    public String getI_width() {
        return this.i_width;
    }

    public void setI_width(String i_width) {
        this.i_width = i_width;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints only the display URL, width and height; ids, parent links and the other URLs are
        // left out, so two images sharing a thumbnail URL and size print identically.
        return "AuditImage{" +
                "i_img_url='" + i_img_url + '\'' +
                ", i_width='" + i_width + '\'' +
                ", i_height='" + i_height + '\'' +
                '}';
    }
}
