package com.torvenix.braroria.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A video found on the device: its title, uri, size in bytes, thumbnail uri, duration in ms and a decoded frame.
 */
public class BitmapEntity implements Serializable {
    public String title;
    public String uri;
    public long size;
    public String uri_thumb;
    public long duration;
    public transient Bitmap bitmap;

    public BitmapEntity() {
    }

    public BitmapEntity(String title, String uri, long size, String uri_thumb, long duration, Bitmap bitmap) {
        this.title = title;
        this.uri = uri;
        this.size = size;
        this.uri_thumb = uri_thumb;
        this.duration = duration;
        this.bitmap = bitmap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUri_thumb() {
        return uri_thumb;
    }

    public void setUri_thumb(String uri_thumb) {
        this.uri_thumb = uri_thumb;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
