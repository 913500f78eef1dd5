/*
 * Holds one user entry as plain mutable data with public fields and matching getter/setter pairs,
 * each of which reads or writes its field with no conversion or null handling.
 */
package com.torvenix.forum.find.search.bean;

import com.torvenix.pellanix.forum.bean.FrameImage;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;

/**
 * No explicit constructor: the Strings, the list and the frame start null, and list_title_img_size
 * starts at 0.
 */
public class SearchUserData {

    public String head_url;
    /**
     * Stored by reference, so getList_title_img returns this same ArrayList; list_title_img_size
     * beside it is never derived from the list's size.
     */
    public ArrayList<TitleInfo> list_title_img;
    public int list_title_img_size;
    /**
     * head_url and new_head_url are separate fields, and neither falls back to the other.
     */
    public String new_head_url;
    /**
     * A String, not an int, so numeric use needs parsing and null handling.
     */
    public String post_num;

    public FrameImage user_head_frame;
    public String user_id;
    public String user_nick;
    public String value;

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public ArrayList<TitleInfo> getList_title_img() {
        return list_title_img;
    }

    public void setList_title_img(ArrayList<TitleInfo> list_title_img) {
        this.list_title_img = list_title_img;
    }

    public int getList_title_img_size() {
        return list_title_img_size;
    }

    public void setList_title_img_size(int list_title_img_size) {
        this.list_title_img_size = list_title_img_size;
    }

    public String getNew_head_url() {
        return new_head_url;
    }

    public void setNew_head_url(String new_head_url) {
        this.new_head_url = new_head_url;
    }

    public String getPost_num() {
        return post_num;
    }

    public void setPost_num(String post_num) {
        this.post_num = post_num;
    }

    public FrameImage getUser_head_frame() {
        return user_head_frame;
    }

    public void setUser_head_frame(FrameImage user_head_frame) {
        this.user_head_frame = user_head_frame;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
