/*
 * A LoadSir callback that returns 0 as its layout resource id.
 */
package com.torvenix.basecommonres.view;

import com.kingja.loadsir.callback.Callback;

public class CustomCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
