/*
 * One block of a ModelInfo list: fun_type, show_order and comm_name strings plus TopicInfo entries
 * with their size count.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.TopicInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelPageInfo implements Serializable{

    public String fun_type;
    public String show_order;
    public String comm_name;
    public int model_data_list_size;
    public ArrayList<TopicInfo> model_data_list;
}
