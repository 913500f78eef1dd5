package com.torvenix.braroria.event;

/**
 * Posted when the user marked a video of the feed "not interested": position is the video's row,
 * which the feed takes off.
 */
public class InterestRefreshEvent {
    public int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
