package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * The answer to a praise (like) or its cancellation: the server's state and message.
 */
public class PraiseBean implements Serializable {
    public String state;
    public String msg;
}
