/*
 * Pooled holder that passes one PopItemBean to the interceptors. obtain() takes a spare instance
 * from a pool of at most two, or makes a new one. recycle() clears the item and returns the
 * instance to the pool, and both calls lock on the shared LOCK.
 */
package com.cmcm.cmgame.magic.intercept.data;

import androidx.core.util.Pools;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class DialogData {

    public static final Byte[] LOCK = new Byte[] {};
    public PopItemBean popItem;
    public static Pools.Pool<DialogData> pool = new Pools.SimplePool<>(2);

    public static DialogData obtain() {
        synchronized (LOCK) {
            DialogData data = pool.acquire();
            if (data != null) {
                return data;
            } else {
                data = new DialogData();
            }
            return data;
        }
    }

    public PopItemBean getPopItem() {
        return popItem;
    }

    public DialogData setPopItem(PopItemBean popItem) {
        this.popItem = popItem;
        return this;
    }

    public void recycle() {
        this.popItem = null;
        synchronized (LOCK) {
            pool.release(this);
        }
    }
}
