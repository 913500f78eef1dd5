package com.cmcm.cmgame.ad.tt;

public class AdPlaceholder {
    // Always throws a NullPointerException.
    public void execute() {
        throw null;
    }
}
