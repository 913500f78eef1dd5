/*
 * A LoadSir callback that supplies the loadsir_layout_error layout. Its onViewCreate override only
 * calls the base class, so the new view gets no extra setup.
 */
package com.torvenix.basecommonres.view;

import android.content.Context;
import android.view.View;

import com.torvenix.basecommonres.R;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_layout_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
    }
}
