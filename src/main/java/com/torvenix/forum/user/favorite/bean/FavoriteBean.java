package com.torvenix.forum.user.favorite.bean;

import com.torvenix.forum.find.game.bean.GameBean;

/**
 * One favourite of a user (bbs_four/user_collection_data): a video (state "1") or a post (state
 * "2"), the row of the games tab with its author's id.
 */
public class FavoriteBean extends GameBean {
    public String user_id;

    public String getUser_id() {
        return user_id;
    }
}
