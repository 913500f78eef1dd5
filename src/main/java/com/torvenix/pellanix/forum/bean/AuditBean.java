/*
 * Serializable audit-list response: state and message strings, post, comment and reply-comment
 * counts, and the AuditInfo rows in data.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("JavadocReference")
public class AuditBean implements Serializable {
    public String state;
    public String msg;
    public int postNum;
    public int commentNum;
    public int replyCommentNum;
    public ArrayList<AuditInfo> data;


}
