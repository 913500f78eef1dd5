/*
 * A state and msg pair with size and column counts and a list of BForumInfo entries.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.BForumInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumList implements Serializable{

    public String state;
    public String msg;
    public int size;
    public int column;
    public ArrayList<BForumInfo> data;


}
