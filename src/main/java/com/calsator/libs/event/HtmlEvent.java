/*
 * Serializable holder for two flags, ready and closed, which code here can set but never read.
 */
package com.calsator.libs.event;

import java.io.Serializable;

public class HtmlEvent implements Serializable {

    private boolean ready;

    private boolean closed;

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
