package com.torvenix.braroria.event;

/** Tells the feed that the video at a list position was reported. */
public class ReportEvent {

    public int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
