/*
 * Binds the eleven views used by BillDetailsActivity by id and releases them in unbind. Every
 * lookup is required, so a missing or mistyped view fails at bind time with the field name rather
 * than later as a null.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
    private BillDetailsActivity target;

    @UiThread
    public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
        // With no root given, the window's decor view is used as the search root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
        this.target = target;

        // Each call finds the view by id and casts it to the field's type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mTxtBillTitle = Utils.findRequiredViewAsType(source, R.id.txt_bill_title, "field 'mTxtBillTitle'", TextView.class);
        target.mTxtBillCreattime = Utils.findRequiredViewAsType(source, R.id.txt_bill_creattime, "field 'mTxtBillCreattime'", TextView.class);
        target.mTxtBillNumber = Utils.findRequiredViewAsType(source, R.id.txt_bill_number, "field 'mTxtBillNumber'", TextView.class);
        target.mTxtBillMoney = Utils.findRequiredViewAsType(source, R.id.txt_bill_money, "field 'mTxtBillMoney'", TextView.class);
        target.mTxtBillCoupon = Utils.findRequiredViewAsType(source, R.id.txt_bill_coupon, "field 'mTxtBillCoupon'", TextView.class);
        target.mTxtBillBmbean = Utils.findRequiredViewAsType(source, R.id.txt_bill_bmbean, "field 'mTxtBillBmbean'", TextView.class);
        target.txtStatus1 = Utils.findRequiredViewAsType(source, R.id.txt_status1, "field 'txtStatus1'", TextView.class);
        target.txtStatus2 = Utils.findRequiredViewAsType(source, R.id.txt_status2, "field 'txtStatus2'", TextView.class);
        // The divider field is a plain View, so it is looked up without a cast, using an id from
        // another module's R class.
        target.view = Utils.findRequiredView(source, com.torvenix.forum.R.id.view, "field 'view'");
        target.linearMode = Utils.findRequiredViewAsType(source, R.id.linear_mode, "field 'linearMode'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailsActivity target = this.target;
        // Clearing target first makes any later unbind fail fast instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer holds its views after unbinding.
        target.actionBar = null;
        target.mTxtBillTitle = null;
        target.mTxtBillCreattime = null;
        target.mTxtBillNumber = null;
        target.mTxtBillMoney = null;
        target.mTxtBillCoupon = null;
        target.mTxtBillBmbean = null;
        target.txtStatus1 = null;
        target.txtStatus2 = null;
        target.view = null;
        target.linearMode = null;
    }
}
