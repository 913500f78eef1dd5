package com.torvenix.forum.bean;

import java.io.Serializable;

/**
 * The answer to a post's video play report: the server's state and message.
 */
public class PostVideoBrowseBean implements Serializable {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
