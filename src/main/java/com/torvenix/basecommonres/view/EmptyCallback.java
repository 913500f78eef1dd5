/*
 * A LoadSir callback whose view comes from the loadsir_layout_empty layout resource.
 */
package com.torvenix.basecommonres.view;

import com.torvenix.basecommonres.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_layout_empty;
    }



}
