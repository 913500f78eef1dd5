/*
 * Director that pairs SplashScript with SplashTheater and ignores failures passed to callFail.
 */
package com.valretix.core.crew.ad.splash;

import com.valretix.core.crew.Director;

public class SplashDirector extends Director {

    public SplashDirector() {
        super(new SplashScript(), new SplashTheater());
    }

    @Override
    public void callFail(int code, String msg) {

    }
}
