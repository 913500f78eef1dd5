/*
 * Holds three int counters, state and msg Strings, and a list of AuditInfo entries, all public.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class AuditBean implements Serializable {
    public int commentNum;
    public int replyCommentNum;
    public int postNum;
    public String state;
    public String msg;
    /**
     * The list stays null until assigned; nothing in this class creates it.
     */
    public ArrayList<AuditInfo> data;
}
