package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A title badge of a video's author, shown as an image.
 */
public class GVTitleInfos implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
