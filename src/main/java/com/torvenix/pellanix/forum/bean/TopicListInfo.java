/*
 * Serializable page of forum posts: a result state and message, the posts in data, and a
 * total_size string next to an int size.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicListInfo implements Serializable {
    public String state; //结果状态
    public String msg; // 结果信息
    public String total_size; //总页数
    public int size;
    public ArrayList<TopicInfo> data; //帖子实体
}
