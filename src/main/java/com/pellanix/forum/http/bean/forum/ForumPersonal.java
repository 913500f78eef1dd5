/*
 * A state and msg pair wrapping one ForumPersonalInfo.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ForumPersonal implements Serializable{

    public String state;
    public String msg;
    public ForumPersonalInfo data;

}
