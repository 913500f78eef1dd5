/*
 * Wraps one public boolean exit flag, set by the constructor and writable later.
 */
package com.torvenix.pellanix.data.model.course;

public class ExitEvent {
    public ExitEvent(boolean exit) {
        this.exit = exit;
    }
    public boolean exit;
}
