/*
 * A plain Serializable record of seven public String fields with no logic; every value, including
 * create_time, stays text.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class AuditInfo implements Serializable {
    public String id;
    public String b_user_id;
    public String user_nick;
    public String head_url;
    public String new_head_url;
    public String create_time;
    public String post_name;
}
