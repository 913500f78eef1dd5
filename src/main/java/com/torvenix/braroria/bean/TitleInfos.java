package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A title badge shown as an image on a player's page.
 */
public class TitleInfos implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
