package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A commonly used tag offered when tagging a video.
 */
public class CommonlyTags implements Serializable {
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
