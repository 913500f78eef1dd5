/*
 * Connects the two header rows of BmHaveExhaustedFragment to its onClick through debouncing
 * listeners. It keeps the row references so unbind can detach them.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class BmHaveExhaustedFragment_ViewBinding implements Unbinder {
    private BmHaveExhaustedFragment target;

    private View linearBmcardHaveView;
    private View linearBmcouponHaveView;

    @UiThread
    public BmHaveExhaustedFragment_ViewBinding(BmHaveExhaustedFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source, and the description names the
        // method being bound.
        view = Utils.findRequiredView(source, R.id.linear_bmcard_have, "method 'onClick'");
        linearBmcardHaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_bmcoupon_have, "method 'onClick'");
        linearBmcouponHaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once; a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener drops the anonymous listener that holds the fragment.
        linearBmcardHaveView.setOnClickListener(null);
        linearBmcardHaveView = null;
        linearBmcouponHaveView.setOnClickListener(null);
        linearBmcouponHaveView = null;
    }
}
