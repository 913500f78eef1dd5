/*
 * Base activity that reports page start and end to TCAgent in onResume and onPause, under the name
 * each subclass returns from getClassName. It also exposes VUiKit's deferred manager and getters
 * that return the activity itself.
 */
package com.fennonor.home;

import android.app.Activity;
import android.content.Context;

import com.syvimex.interfaces.VUiKit;
import com.tendcloud.tenddata.TCAgent;

import org.jdeferred.android.AndroidDeferredManager;

public abstract class ModifierActivity extends Activity {

    protected AndroidDeferredManager defer() {
        return VUiKit.defer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }


    public abstract String getClassName();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
