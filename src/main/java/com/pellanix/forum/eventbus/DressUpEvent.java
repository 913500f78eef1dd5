/*
 * Immutable event holding one int code set at construction.
 */
package com.pellanix.forum.eventbus;

public class DressUpEvent {

    private int code;//佩戴的头像或者字的状态

    public int getCode() {
        return code;
    }

    public DressUpEvent(int code) {
        this.code = code;
    }
}
