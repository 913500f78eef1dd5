package com.torvenix.forum.base;

import java.io.Serializable;

/**
 * The forum services' reply: the server's state ("1" = success), its message and the data.
 */
public class ForumDataObject<T> implements Serializable {
    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
