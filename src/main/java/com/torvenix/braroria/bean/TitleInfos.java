package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A title badge shown as an image on a player's page.
 */
public class TitleInfos implements Serializable {
    public String url;
    public String height;
    public String weight;

    public TitleInfos(String url, String height, String weight) {
        this.url = url;
        this.height = height;
        this.weight = weight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
