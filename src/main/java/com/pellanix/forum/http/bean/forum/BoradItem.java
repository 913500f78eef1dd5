/*
 * One entry of a BoradBean list: id, show_order, fun_type and comm_name strings, plus BForumInfo
 * entries with their own size count.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.BForumInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class BoradItem implements Serializable{

    public String id;
    public String show_order;
    public String fun_type;
    public String comm_name;
    public int model_data_list_size;
    public ArrayList<BForumInfo> model_data_list;
}
