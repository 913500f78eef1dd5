/*
 * One entry with an id, forum and post ids, show_order, state and name, all held as Strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class RecommendNotice implements Serializable{

    public String id;
    public String b_forum_id;
    public String b_post_id;
    public String show_order;
    public String b_notice_state;
    public String b_notice_name;

}
