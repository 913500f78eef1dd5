package com.torvenix.basecommonres.view;

import com.torvenix.basecommonres.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Shown by LoadSir for content that has been taken off shelf.
 */
public class OffShelfCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_layout_off_shelf;
    }
}
