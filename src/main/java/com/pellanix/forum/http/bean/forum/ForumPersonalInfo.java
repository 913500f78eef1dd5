/*
 * Post, collection and reply counts held as ints, beside a ForumUser record.
 */
package com.pellanix.forum.http.bean.forum;


import java.io.Serializable;

public class ForumPersonalInfo implements Serializable{

    public int post_num;
    public int collection_num;
    public int reply_num;
    public ForumUser userCenterData;



}
