/*
 * LoadSir status callback that returns 0 as its layout resource id.
 */
package com.torvenix.pellanix.forum.view;

import com.kingja.loadsir.callback.Callback;

public class CustomCallback extends Callback {

    @Override public int onCreateView() {
        return 0;
    }

}
