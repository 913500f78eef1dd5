package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A tag on a video (id -1 is the "+" entry that adds one).
 */
public class GVCommentTag implements Serializable {
    public int id;
    public String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
