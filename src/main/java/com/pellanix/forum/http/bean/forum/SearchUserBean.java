/*
 * A state and msg pair wrapping one SearchUserInfo.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class SearchUserBean implements Serializable{

    public String state;
    public String msg;
    public SearchUserInfo data;
}
