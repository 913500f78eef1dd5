package com.pelnefen.game.base.view.photopicker.entity;

/** A photo on the device that the picker shows, by its file path. */
public class PhotoEntity {
    private final String path;

    public PhotoEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
