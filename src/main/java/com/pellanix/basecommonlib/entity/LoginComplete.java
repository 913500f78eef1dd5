/*
 * Event carrying one public boolean that tells listeners whether login completed.
 */
package com.pellanix.basecommonlib.entity;

public class LoginComplete {
    public boolean complete;

    public LoginComplete(boolean complete) {
        this.complete = complete;
    }
}
