/*
 * Event payload carrying one boxed Boolean, isAdd, set at construction; being boxed, it may be
 * null.
 */
package com.torvenix.braroria.event;

/**
 * @desc 点赞eventbus
 */
public class PraiseEvent {
    public Boolean isAdd;

    public PraiseEvent(Boolean isAdd){
        this.isAdd = isAdd;
    }
    public Boolean getAdd() {
        return isAdd;
    }

    public void setAdd(Boolean add) {
        isAdd = add;
    }
}
