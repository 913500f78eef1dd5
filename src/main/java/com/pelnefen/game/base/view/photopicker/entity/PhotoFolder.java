package com.pelnefen.game.base.view.photopicker.entity;

import java.util.ArrayList;
import java.util.List;

/** A folder of photos the picker can show. */
public class PhotoFolder {
    private final List<PhotoEntity> photos = new ArrayList<>();

    public List<PhotoEntity> getPhotos() {
        return photos;
    }
}
