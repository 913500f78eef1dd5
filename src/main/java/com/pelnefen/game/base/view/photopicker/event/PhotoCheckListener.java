package com.pelnefen.game.base.view.photopicker.event;

import com.pelnefen.game.base.view.photopicker.entity.PhotoEntity;

/** Asked before a photo's selection toggles; selectedCount is the count after the toggle. False keeps it as it is. */
public interface PhotoCheckListener {
    boolean onCheck(int position, PhotoEntity photo, int selectedCount);
}
