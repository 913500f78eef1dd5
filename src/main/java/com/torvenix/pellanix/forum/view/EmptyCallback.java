/*
 * LoadSir status callback that shows the empty-data layout from the shared base resources.
 */
package com.torvenix.pellanix.forum.view;

import com.torvenix.pellanix.basecommons.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 数据空显示
 */
public class EmptyCallback extends Callback {

    @Override public int onCreateView() {
        return R.layout.loadsir_layout_empty;
    }
}
