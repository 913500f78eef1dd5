package com.pellanix.basecommonlib.widget.photoSelector.event;

/** Posted (EventBus) when the user removes a chosen picture: its position in the list. */
public class PhotoPosition {

    public int position;

    public PhotoPosition(int position) {
        this.position = position;
    }
}
