/*
 * Connects VoucherDetailsActivity's annotated fields to views found under a root view and sends
 * clicks on the retry view to its onClick. unbind undoes this by clearing each field and removing
 * that listener. The one-argument constructor uses the activity window's decor view as the root,
 * so it needs the activity's content to be set first. unbind clears target before anything else,
 * so a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.help.R;

/**
 * 代金券详情页的视图绑定
 */
public class VoucherDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null marks that the bindings are already
     * released.
     */
    private VoucherDetailsActivity target;

    /**
     * Keeps the retry view so that unbind can detach the click listener set on it.
     */
    private View view2131297590;

    @UiThread
    public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target) {
        // The decor view contains the whole window, so every id below is looked up in the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoucherDetailsActivity_ViewBinding(final VoucherDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception that names the field if the id is missing from the
        // layout or the view has another type. A layout that lacks any of these views therefore
        // fails at bind time, not later when the field is used.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mVoucherTotal = Utils.findRequiredViewAsType(source, R.id.voucher_total, "field 'mVoucherTotal'", TextView.class);
        target.mVoucherBalance = Utils.findRequiredViewAsType(source, R.id.voucher_balance, "field 'mVoucherBalance'", TextView.class);
        target.mVoucherMang = Utils.findRequiredViewAsType(source, R.id.voucher_mang, "field 'mVoucherMang'", TextView.class);
        target.mVoucherUsagetype = Utils.findRequiredViewAsType(source, R.id.voucher_usagetype, "field 'mVoucherUsagetype'", TextView.class);
        target.mVoucherTime = Utils.findRequiredViewAsType(source, R.id.voucher_time, "field 'mVoucherTime'", TextView.class);
        target.mVoucherGittime = Utils.findRequiredViewAsType(source, R.id.voucher_gittime, "field 'mVoucherGittime'", TextView.class);
        target.mVoucherUsed = Utils.findRequiredViewAsType(source, R.id.voucher_used, "field 'mVoucherUsed'", TextView.class);
        target.mVoucherLeixing = Utils.findRequiredViewAsType(source, R.id.voucher_leixing, "field 'mVoucherLeixing'", TextView.class);
        target.mVoucherSource = Utils.findRequiredViewAsType(source, R.id.voucher_source, "field 'mVoucherSource'", TextView.class);
        target.mVoucherIntroduce = Utils.findRequiredViewAsType(source, R.id.voucher_introduce, "field 'mVoucherIntroduce'", TextView.class);
        target.linear_used = Utils.findRequiredViewAsType(source, R.id.linear_used, "field 'linear_used'", LinearLayout.class);
        target.linear_leixing = Utils.findRequiredViewAsType(source, R.id.linear_leixing, "field 'linear_leixing'", LinearLayout.class);
        target.linear_source = Utils.findRequiredViewAsType(source, R.id.linear_source, "field 'linear_source'", LinearLayout.class);
        target.linear_introduce = Utils.findRequiredViewAsType(source, R.id.linear_introduce, "field 'linear_introduce'", LinearLayout.class);
        target.offlineView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_mybill_offline, "field 'offlineView'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_activity_mybill_progressBar, "field 'progressBar'", CommonProgressBar.class);
        target.linear_termvalidity = Utils.findRequiredViewAsType(source, R.id.linear_termvalidity, "field 'linear_termvalidity'", LinearLayout.class);
        target.linear_gettime = Utils.findRequiredViewAsType(source, R.id.linear_gettime, "field 'linear_gettime'", LinearLayout.class);
        target.relat_voucher_title = Utils.findRequiredViewAsType(source, R.id.relat_voucher_title, "field 'relat_voucher_title'", RelativeLayout.class);
        target.relat_voucher_futitle = Utils.findRequiredViewAsType(source, R.id.relat_voucher_futitle, "field 'relat_voucher_futitle'", RelativeLayout.class);
        // The retry id comes from another module's R class. The text "method 'onClick'" names the
        // handler in the error if the view is missing.
        view = Utils.findRequiredView(source, com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
        view2131297590 = view;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap on
        // retry does not run onClick twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherDetailsActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the listener removal below
        // after view2131297590 was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the activity is no longer referenced even if clearing a
        // later field fails.
        this.target = null;

        target.actionBar = null;
        target.mVoucherTotal = null;
        target.mVoucherBalance = null;
        target.mVoucherMang = null;
        target.mVoucherUsagetype = null;
        target.mVoucherTime = null;
        target.mVoucherGittime = null;
        target.mVoucherUsed = null;
        target.mVoucherLeixing = null;
        target.mVoucherSource = null;
        target.mVoucherIntroduce = null;
        target.linear_used = null;
        target.linear_leixing = null;
        target.linear_source = null;
        target.linear_introduce = null;
        target.offlineView = null;
        target.progressBar = null;
        target.linear_termvalidity = null;
        target.linear_gettime = null;
        target.relat_voucher_title = null;
        target.relat_voucher_futitle = null;

        // Removes the listener so the retry view no longer holds a reference to the activity
        // through the click callback.
        view2131297590.setOnClickListener(null);
        view2131297590 = null;
    }
}
