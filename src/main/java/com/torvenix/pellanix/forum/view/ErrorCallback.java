/*
 * LoadSir status callback that shows the error layout from the shared base resources. Its
 * onViewCreate only calls the superclass and adds no setup of its own.
 */
package com.torvenix.pellanix.forum.view;

import android.content.Context;
import android.view.View;

import com.torvenix.pellanix.basecommons.R;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {

    @Override public int onCreateView() {
        return R.layout.loadsir_layout_error;
    }

    @Override public void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
    }
}
