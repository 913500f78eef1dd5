/*
 * Holds one flag, set in the constructor, telling whether login completed.
 */
package com.torvenix.pellanix.forum.bean;

public class LoginComplete {
    public LoginComplete(boolean flag) {
        this.complete = flag;
    }

    public boolean complete;
}
