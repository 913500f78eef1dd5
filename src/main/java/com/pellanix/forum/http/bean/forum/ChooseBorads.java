/*
 * A state and msg pair with a size count and a list of BForumInfo entries.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.BForumInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooseBorads implements Serializable{

    public String state;
    public String msg;
    public int size;
    public ArrayList<BForumInfo> data;

}
