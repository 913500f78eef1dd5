/*
 * LoadSir status callback that shows the off-shelf layout from the shared base resources.
 */
package com.torvenix.pellanix.forum.view;

import com.torvenix.pellanix.basecommons.R;
import com.kingja.loadsir.callback.Callback;

public class OffShelfCallback extends Callback {

    @Override public int onCreateView() {
        return R.layout.loadsir_layout_off_shelf;
    }

}
