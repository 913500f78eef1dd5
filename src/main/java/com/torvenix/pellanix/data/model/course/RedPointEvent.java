/*
 * Pairs a public red-point flag with a message count, both set by the constructor.
 */
package com.torvenix.pellanix.data.model.course;

public class RedPointEvent {
    public boolean isRedPoint;
    public int msgNum;

    public RedPointEvent(boolean isRedPoint, int msgNum) {
        this.isRedPoint = isRedPoint;
        this.msgNum = msgNum;
    }
}
