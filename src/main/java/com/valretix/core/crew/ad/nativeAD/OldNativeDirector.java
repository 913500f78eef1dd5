/*
 * Pairs an OldNativeScript with an OldNativeTheater; callFail takes no action.
 */
package com.valretix.core.crew.ad.nativeAD;

import com.valretix.core.crew.Director;

/**
 *  条目广告（老的）
 */

public class OldNativeDirector extends Director {

    public OldNativeDirector() {
        super(new OldNativeScript(), new OldNativeTheater());
    }

    @Override
    public void callFail(int action, String blockID) {

    }

}
