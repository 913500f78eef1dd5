/*
 * Serializable reply that carries only a state string and a msg string.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

public class VideoBrowseInfos implements Serializable {
    public String state;
    public String msg;
}
