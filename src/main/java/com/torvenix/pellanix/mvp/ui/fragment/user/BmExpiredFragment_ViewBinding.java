/*
 * Routes taps on the expired tab's header row to the fragment's onClick. It assigns no fields,
 * since the fragment finds its own views, and unbind detaches the listener once.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class BmExpiredFragment_ViewBinding implements Unbinder {
    private BmExpiredFragment target;

    private View view8b8;

    @UiThread
    public BmExpiredFragment_ViewBinding(final BmExpiredFragment target, View source) {
        this.target = target;

        view8b8 = Utils.findRequiredView(source, R.id.linear_bmcoupon_expired, "method 'onClick'");
        view8b8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        view8b8.setOnClickListener(null);
        view8b8 = null;
    }
}
