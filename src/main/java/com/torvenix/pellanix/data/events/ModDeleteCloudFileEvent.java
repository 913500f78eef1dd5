/*
 * Public message and status pair with no constructor, so the fields start as null and zero.
 */
package com.torvenix.pellanix.data.events;

public class ModDeleteCloudFileEvent {
    public String msg;
    public int status;
}
