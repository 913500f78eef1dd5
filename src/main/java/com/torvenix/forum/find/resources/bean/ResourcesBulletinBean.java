package com.torvenix.forum.find.resources.bean;

/**
 * One bulletin above the resources list (bbs_two/selected_detail.action): its text and the post it
 * opens.
 */
public class ResourcesBulletinBean {
    public String b_notice_name;
    public String b_post_id;

    public String getB_notice_name() {
        return b_notice_name;
    }

    public String getB_post_id() {
        return b_post_id;
    }
}
