/*
 * Pairs a new BannerScript with a new BannerTheater in the shared Director, and callFail ignores
 * errors.
 */
package com.valretix.core.crew.ad.banner;

import com.valretix.core.crew.Director;

/**
 * Banner的总管
 */
public class BannerDirector extends Director {

    public BannerDirector() {
        super(new BannerScript(), new BannerTheater());
    }

    @Override
    public void callFail(int errorCode, String msg) {
    }
}
