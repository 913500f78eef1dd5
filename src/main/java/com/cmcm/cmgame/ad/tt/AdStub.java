package com.cmcm.cmgame.ad.tt;

public class AdStub {
    // Always throws a NullPointerException.
    public void execute() {
        throw null;
    }
}
