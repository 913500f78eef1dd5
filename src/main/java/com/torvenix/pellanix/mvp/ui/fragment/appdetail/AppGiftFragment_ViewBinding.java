/*
 * Binds the fragment's RecyclerView field from the inflated view by id and clears it again on
 * unbind. Unbinding works only once; a second call throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class AppGiftFragment_ViewBinding implements Unbinder {
    private AppGiftFragment target;

    @UiThread
    public AppGiftFragment_ViewBinding(AppGiftFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gift_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the field makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
