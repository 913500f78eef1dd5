/*
 * Pairs ExpressScript with ExpressTheater; callFail is empty, so failures routed there reach no
 * callback.
 */
package com.valretix.core.crew.ad.template;

import com.valretix.core.crew.Director;

public class ExpressDirector extends Director {

    public ExpressDirector() {
        super(new ExpressScript(), new ExpressTheater());
    }

    @Override
    public void callFail(int code, String msg) {

    }

}
