/*
 * Carries one page of a video's comments: the server time, the total comment count, hot and
 * ordinary comment lists, the tags offered where the user writes a comment, and whether more pages
 * exist. Getters and setters pass values through unchanged, so a list that was never set stays
 * null.
 */
package com.torvenix.braroria.bean;

import java.util.List;

/**
 * Describe:  评论总数bean + 热门评论 + 普通评论
 */
public class GVHomeCommentsBean {

    public String sys_current_time;    //系统当前时间
    /**
     * Total for the whole video, so it is not the combined size of the two lists on this page.
     */
    public int video_comment_num;      //视频总评论数

    /**
     * Defaults to false, so a response that leaves it unset reads as the last page; its getter is
     * isIs_more, named after the field.
     */
    public boolean is_more;            //是否有更多评论
    public List<GVHotOrdComments> hot_comments;  //热门评论
    public List<GVHotOrdComments> ordinary_comments;  //普通评论

    public List<GVCommentTag> tags; //评论位置选择的标签

    public String getSys_current_time() {
        return sys_current_time;
    }

    public List<GVHotOrdComments> getHot_comments() {
        return hot_comments;
    }

    public List<GVHotOrdComments> getOrdinary_comments() {
        return ordinary_comments;
    }

    public int getVideo_comment_num() {
        return video_comment_num;
    }

    public boolean isIs_more() {
        return is_more;
    }

    public void setHot_comments(List<GVHotOrdComments> hot_comments) {
        this.hot_comments = hot_comments;
    }

    public void setIs_more(boolean is_more) {
        this.is_more = is_more;
    }

    public void setOrdinary_comments(List<GVHotOrdComments> ordinary_comments) {
        this.ordinary_comments = ordinary_comments;
    }

    public void setSys_current_time(String sys_current_time) {
        this.sys_current_time = sys_current_time;
    }

    public void setVideo_comment_num(int video_comment_num) {
        this.video_comment_num = video_comment_num;
    }

    public List<GVCommentTag> getTags() {
        return tags;
    }

    public void setTags(List<GVCommentTag> tags) {
        this.tags = tags;
    }
}
