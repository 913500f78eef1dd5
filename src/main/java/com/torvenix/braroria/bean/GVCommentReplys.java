/*
 * Wraps a list of GVCommentReply items together with an is_more flag and a time string, using
 * plain accessors that do no checks.
 */
package com.torvenix.braroria.bean;

import java.util.List;

public class GVCommentReplys {
    /**
     * False unless set, since a boolean field defaults to false; the getter is named isIs_more.
     */
    public boolean          is_more;
    public List<GVCommentReply> replys;
    public String           sys_current_time;

    public List<GVCommentReply> getReplys() {
        return replys;
    }

    public String getSys_current_time() {
        return sys_current_time;
    }

    public boolean isIs_more() {
        return is_more;
    }

    public void setIs_more(boolean is_more) {
        this.is_more = is_more;
    }

    public void setReplys(List<GVCommentReply> replys) {
        this.replys = replys;
    }

    public void setSys_current_time(String sys_current_time) {
        this.sys_current_time = sys_current_time;
    }
}
