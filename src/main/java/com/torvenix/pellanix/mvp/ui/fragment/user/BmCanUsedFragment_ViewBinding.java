/*
 * Binds the usable-cards fragment's fields to views in its layout and routes taps on the two
 * header rows to the fragment's onClick. unbind reverses all of this and can run only once for
 * each binding.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class BmCanUsedFragment_ViewBinding implements Unbinder {
    private BmCanUsedFragment target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View view8b7,view8b9;

    @UiThread
    public BmCanUsedFragment_ViewBinding(final BmCanUsedFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
        // a different type, so a layout change fails here and not later.
        target.mBmCardwrapCount = Utils.findRequiredViewAsType(source, R.id.bm_cardwrap_count, "field 'mBmCardwrapCount'", TextView.class);
        target.mBmCardwrapRecyitem = Utils.findRequiredViewAsType(source, R.id.bm_cardwrap_recyitem, "field 'mBmCardwrapRecyitem'", RecyclerView.class);
        target.mBmCouponTxt = Utils.findRequiredViewAsType(source, R.id.bm_coupon_txt, "field 'mBmCouponTxt'", TextView.class);
        target.mBmCouponRecy = Utils.findRequiredViewAsType(source, R.id.bm_coupon_recycler, "field 'mBmCouponRecy'", RecyclerView.class);
        view8b7 = Utils.findRequiredView(source, R.id.linear_bmcard, "field 'linear_bmcard' and method 'onClick'");
        target.linear_bmcard = Utils.castView(view8b7, R.id.linear_bmcard, "field 'linear_bmcard'", LinearLayout.class);
        // DebouncingOnClickListener drops rapid repeat taps, and both header rows reach the same
        // onClick, which switches on the view id.
        view8b7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view8b9 = Utils.findRequiredView(source, R.id.linear_bmcoupon, "field 'linear_bmcoupon' and method 'onClick'");
        target.linear_bmcoupon = Utils.castView(view8b9, R.id.linear_bmcoupon, "field 'linear_bmcoupon'", LinearLayout.class);
        view8b9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BmCanUsedFragment target = this.target;
        // A second unbind on the same binding throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBmCardwrapCount = null;
        target.mBmCardwrapRecyitem = null;
        target.mBmCouponTxt = null;
        target.mBmCouponRecy = null;
        target.linear_bmcard = null;
        target.linear_bmcoupon = null;
        target.scrollView = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbinding.
        view8b7.setOnClickListener(null);
        view8b7 = null;
        view8b9.setOnClickListener(null);
        view8b9 = null;
    }
}
