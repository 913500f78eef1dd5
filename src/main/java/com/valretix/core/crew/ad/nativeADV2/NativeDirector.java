/*
 * Builds a director from a NativeScript and a NativeTheater; callFail is empty, so fail calls made
 * to it have no effect.
 */
package com.valretix.core.crew.ad.nativeADV2;

import com.valretix.core.crew.Director;

public class NativeDirector extends Director {

    public NativeDirector() {
        super(new NativeScript(), new NativeTheater());
    }

    @Override
    public void callFail(int event, String blockId) {

    }

}
