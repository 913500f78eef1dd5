package com.torvenix.braroria.bean;

import java.util.List;

/**
 * Three tag groups from a single response; any list may be null if the response leaves that key
 * out.
 */
public class GVCommentHotSelfTags {
    public List<CommonlyTags> commonly_tags;
    public List<HotTags> hot_tags;
    public List<UserTags> user_tags;

    public List<CommonlyTags> getCommonly_tags() {
        return commonly_tags;
    }

    public List<HotTags> getHot_tags() {
        return hot_tags;
    }

    public List<UserTags> getUser_tags() {
        return user_tags;
    }

    public void setCommonly_tags(List<CommonlyTags> commonly_tags) {
        this.commonly_tags = commonly_tags;
    }

    public void setHot_tags(List<HotTags> hot_tags) {
        this.hot_tags = hot_tags;
    }

    public void setUser_tags(List<UserTags> user_tags) {
        this.user_tags = user_tags;
    }
}
