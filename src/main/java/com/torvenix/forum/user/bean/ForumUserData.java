package com.torvenix.forum.user.bean;

import java.io.Serializable;

/**
 * A forum user's page header (bbs_four/user_header_data): name, avatar, counts and whether the
 * signed-in user follows them (0 no, 1 yes, 2 mutual).
 */
public class ForumUserData implements Serializable {
    public String user_id;
    public String user_nick;
    public String new_head_url;
    public String follow_state;
    public int post_num;
    public int fans_num;
    public int follow_num;
}
