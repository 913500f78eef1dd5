// Stand-in for Matisse's CaptureStrategy (see Matisse.java): where a photo taken from the picker is stored.
package com.pellanix.forum.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
