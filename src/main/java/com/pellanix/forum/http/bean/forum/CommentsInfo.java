/*
 * A page of Comment entries with state and msg; size, page_start and num are ints, while
 * total_size is held as a String.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.Comment;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentsInfo implements Serializable {

    public String state;
    public String msg;
    public int size;
    public int page_start;
    public int num;
    public String total_size;
    public ArrayList<Comment> data;

}
