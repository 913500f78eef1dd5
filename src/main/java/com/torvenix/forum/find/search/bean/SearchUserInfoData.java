/*
 * Groups a list of SearchUserData entries with two count fields, each reached through public
 * fields or plain getters and setters.
 */
package com.torvenix.forum.find.search.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchUserInfoData implements Serializable {
    public ArrayList<SearchUserData> list_moderator;
    /**
     * Both counts are Strings set independently of list_moderator, so they are not recomputed when
     * the list changes and need parsing for arithmetic.
     */
    public String list_moderator_size;
    public String list_moderator_total_size;

    public ArrayList<SearchUserData> getList_moderator() {
        return list_moderator;
    }

    public void setList_moderator(ArrayList<SearchUserData> list_moderator) {
        this.list_moderator = list_moderator;
    }

    public String getList_moderator_size() {
        return list_moderator_size;
    }

    public void setList_moderator_size(String list_moderator_size) {
        this.list_moderator_size = list_moderator_size;
    }

    public String getList_moderator_total_size() {
        return list_moderator_total_size;
    }

    public void setList_moderator_total_size(String list_moderator_total_size) {
        this.list_moderator_total_size = list_moderator_total_size;
    }
}
