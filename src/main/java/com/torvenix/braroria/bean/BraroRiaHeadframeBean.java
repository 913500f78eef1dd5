package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A user's head frame (the ring drawn around the avatar).
 */
public class BraroRiaHeadframeBean implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
