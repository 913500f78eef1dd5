package com.fennonor.home;

import android.app.Activity;
import android.content.Context;

import com.syvimex.interfaces.VUiKit;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.tendcloud.tenddata.TCAgent;

import org.jdeferred.android.AndroidDeferredManager;

/**
 * Same page tracking and deferral helpers as ModifierActivity, but built on SyvimexActivity.
 * Subclasses must supply the tracked page name.
 */
public abstract class VActivity extends SyvimexActivity {

    protected AndroidDeferredManager defer() {
        return VUiKit.defer();
    }

    @Override
    public abstract String getClassName();

    @Override
    public void onResume() {
        super.onResume();
        // The page name comes from the subclass. It should be stable, because the start and end
        // events are paired by it.
        TCAgent.onPageStart(this, getClassName());
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }


    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
