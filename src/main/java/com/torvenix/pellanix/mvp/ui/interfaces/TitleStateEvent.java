/*
 * Event carrying a title state and a scroll value; the one-argument constructor leaves the state
 * null.
 */
package com.torvenix.pellanix.mvp.ui.interfaces;

public class TitleStateEvent {
    private Boolean titleState;
    public int mscrolly;

    public Boolean getTitleState() {
        return titleState;
    }

    public TitleStateEvent(Boolean titleState,int mscrolly) {
        this.titleState = titleState;
        this.mscrolly = mscrolly;
    }

    public TitleStateEvent( int mscrolly) {
        this.mscrolly = mscrolly;
    }
}
