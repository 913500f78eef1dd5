/*
 * Binds the fragment's RecyclerView and all-ignore button from the given root view and nulls them
 * on unbind. The constructor requires both views to exist with those types.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class DownlodUpdateFragment_ViewBinding implements Unbinder {

    private DownlodUpdateFragment target;
    @UiThread
    public DownlodUpdateFragment_ViewBinding(DownlodUpdateFragment target,View source) {
        this.target = target;
        target.listview = Utils.findRequiredViewAsType(source,
                R.id.listView, "field 'listview'", RecyclerView.class);
        target.mAllIgnore = Utils.findRequiredViewAsType(source,
                R.id.all_ignore, "field 'mAllIgnore'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DownlodUpdateFragment target = this.target;
        // Unbinding works once; the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.mAllIgnore = null;

    }
}
