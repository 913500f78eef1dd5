package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * A cached video file, keyed by its url.
 */
public class VideoCacheBean implements Serializable {
    public String key;
    public String videoPath;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
