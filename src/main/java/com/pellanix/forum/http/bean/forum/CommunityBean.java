/*
 * A state and msg pair with a size count and a list of nested DataEntity items, each holding an
 * id, tab_name, b_forum_id and tab_state.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.List;

public class CommunityBean implements Serializable{

    public String state;
    public String msg;
    public int size;
    public List<DataEntity> data;

    public static class DataEntity {

        public int id;
        public String tab_name;
        public int b_forum_id;
        public String tab_state;

    }
}
