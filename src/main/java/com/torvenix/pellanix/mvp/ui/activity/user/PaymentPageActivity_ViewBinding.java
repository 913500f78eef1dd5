/*
 * Connects the activity's three bound view fields to views found under a root view, and clears
 * them again when unbind is called.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.forum.R;

public class PaymentPageActivity_ViewBinding implements Unbinder {
    private PaymentPageActivity target;

    @UiThread
    public PaymentPageActivity_ViewBinding(PaymentPageActivity target) {
        // Uses the window's decor view as the root, so all three views must be in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentPageActivity_ViewBinding(PaymentPageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so binding
        // fails at once instead of leaving a null field.
        target.payOrderAmount = Utils.findRequiredViewAsType(source, R.id.bm_pay_order_amount, "field 'payOrderAmount'", TextView.class);
        target.payRecycleView = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.pay_recycleView, "field 'payRecycleView'", RecyclerView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentPageActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payOrderAmount = null;
        target.payRecycleView = null;
        target.actionBar = null;
    }
}
