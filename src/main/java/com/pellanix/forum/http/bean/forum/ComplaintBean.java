/*
 * A state and msg pair wrapping one ComplaintInfo under data.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ComplaintBean implements Serializable{

    public String state;
    public String msg;
    public ComplaintInfo data;

}
