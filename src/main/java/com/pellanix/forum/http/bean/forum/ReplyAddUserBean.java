/*
 * Per-user record with praise, release, fans and publish counts, an id, a nick and head image
 * urls, plus two boolean flags, isCheck and isSearch, that start false. Every field is public and
 * can also be reached through its getter and setter, so a direct write and a setter call change
 * the same state. The accessors hold no logic beyond reading or storing a value.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ReplyAddUserBean implements Serializable{

    public int praise_num;
    public int release_num;
    public String user_head_frame_url;
    public int fans_num;
    public String user_nick;
    public String user_id;
    public int publish_num;
    public String user_head_url;
    /**
     * Both flags default to false and change only through setCheck, setSearch or a direct write;
     * no other field depends on them.
     */
    public boolean isCheck;
    public boolean isSearch;

    public int getFans_num() {
        return fans_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public int getPublish_num() {
        return publish_num;
    }

    public int getRelease_num() {
        return release_num;
    }

    public String getUser_head_frame_url() {
        return user_head_frame_url;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    /**
     * The boolean getters follow the is-prefix style, so the methods isCheck() and isSearch()
     * share their names with the fields they return.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSearch() {
        return isSearch;
    }

    /**
     * The parameter is named check but is stored in isCheck; setSearch follows the same pattern
     * for isSearch.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public void setPublish_num(int publish_num) {
        this.publish_num = publish_num;
    }

    public void setRelease_num(int release_num) {
        this.release_num = release_num;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setUser_head_frame_url(String user_head_frame_url) {
        this.user_head_frame_url = user_head_frame_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }
}
