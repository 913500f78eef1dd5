package com.torvenix.basecommonres.view;

import com.torvenix.basecommonres.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Shown by LoadSir when a request times out.
 */
public class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_layout_timout;
    }
}
