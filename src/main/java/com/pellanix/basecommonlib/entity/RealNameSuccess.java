/*
 * Event carrying one public boolean status, set by its only constructor.
 */
package com.pellanix.basecommonlib.entity;

public class RealNameSuccess {
    public boolean status;

    public RealNameSuccess(boolean status) {
        this.status = status;
    }
}
