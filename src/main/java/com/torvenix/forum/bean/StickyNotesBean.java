package com.torvenix.forum.bean;

/**
 * A board's pinned post (bbs/getTopPostList): its id and title, which the vow page lists and opens.
 */
public class StickyNotesBean {
    public int id;
    public String post_name;

    public int getId() {
        return id;
    }

    public String getPost_name() {
        return post_name;
    }
}
