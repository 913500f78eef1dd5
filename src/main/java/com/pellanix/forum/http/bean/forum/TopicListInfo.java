/*
 * Holds state, msg, a String total_size, an int size and a TopicInfo list, with no link enforced
 * between size and the list.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicListInfo implements Serializable {

    public String state;
    public String msg;
    public String total_size;
    public int size;
    public ArrayList<TopicInfo> data;

}
