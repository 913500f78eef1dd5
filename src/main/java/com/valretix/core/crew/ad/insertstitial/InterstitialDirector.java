/*
 * Pairs InterstitialScript with InterstitialTheater for the Director base; callFail ignores every
 * code and message.
 */
package com.valretix.core.crew.ad.insertstitial;

import com.valretix.core.crew.Director;

public class InterstitialDirector extends Director {
    public InterstitialDirector() {
        super(new InterstitialScript(),new InterstitialTheater());
    }

    @Override
    public void callFail(int code, String msg) {

    }
}
