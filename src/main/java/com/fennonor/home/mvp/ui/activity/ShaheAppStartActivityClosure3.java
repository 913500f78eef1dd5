/*
 * Ignores the result value and, whenever onResult fires, calls startMod64Game on the activity it
 * was built with.
 */
package com.fennonor.home.mvp.ui.activity;

import com.fennonor.interfaces.OnCallbackListener;

class ShaheAppStartActivityClosure3 implements OnCallbackListener {
    final ShaheAppStartActivity activity;

    ShaheAppStartActivityClosure3(ShaheAppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object msg) {
        activity.startMod64Game();
    }
}
