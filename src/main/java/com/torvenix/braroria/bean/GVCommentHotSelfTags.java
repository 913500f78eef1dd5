/*
 * Groups three CommonlyTags lists (commonly_tags, hot_tags, user_tags) with plain accessors and no
 * checks, so a list that was never set is null.
 */
package com.torvenix.braroria.bean;

import java.util.List;

public class GVCommentHotSelfTags {
    /**
     * Public like the other two lists, so code may read or assign it directly as well as through
     * the accessors.
     */
    public List<CommonlyTags> commonly_tags;
    public List<CommonlyTags> hot_tags;
    public List<CommonlyTags> user_tags;

    public List<CommonlyTags> getCommonly_tags() {
        return commonly_tags;
    }

    public List<CommonlyTags> getHot_tags() {
        return hot_tags;
    }

    public List<CommonlyTags> getUser_tags() {
        return user_tags;
    }

    public void setCommonly_tags(List<CommonlyTags> commonly_tags) {
        this.commonly_tags = commonly_tags;
    }

    public void setHot_tags(List<CommonlyTags> hot_tags) {
        this.hot_tags = hot_tags;
    }

    public void setUser_tags(List<CommonlyTags> user_tags) {
        this.user_tags = user_tags;
    }
}
