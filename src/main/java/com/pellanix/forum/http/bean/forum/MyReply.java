/*
 * A state and msg pair with a size count and a list of MyReplyItem entries.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class MyReply implements Serializable{

    public String state;
    public String msg;
    public int size;
    public ArrayList<MyReplyItem> data;


}
