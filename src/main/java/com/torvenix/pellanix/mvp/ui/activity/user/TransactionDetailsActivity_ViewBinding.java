/*
 * Connects TransactionDetailsActivity to its layout. It looks up each @BindView field by id, casts
 * the view to the field's type, and attaches listeners that forward clicks on the two buttons to
 * the activity's onClick. It keeps the two clickable views so unbind can detach their listeners.
 * unbind nulls every field and may run only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterwards marks the bindings as cleared.
     */
    private TransactionDetailsActivity target;

    /**
     * Held so unbind can remove the click listener from this button.
     */
    private View btnViewPrivilegesView;
    private View bayBmbeanCardView;

    @UiThread
    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mTxtRechargeMoney = Utils.findRequiredViewAsType(source, R.id.txt_recharge_money, "field 'mTxtRechargeMoney'", TextView.class);
        target.mImgVipGrade = Utils.findRequiredViewAsType(source, R.id.img_vip_grade, "field 'mImgVipGrade'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_view_privileges, "field 'mBtnViewPrivileges' and method 'onClick'");
        target.mBtnViewPrivileges = Utils.castView(view, R.id.btn_view_privileges, "field 'mBtnViewPrivileges'", Button.class);
        btnViewPrivilegesView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its reset,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bay_bmbean_card, "field 'mBayBmbeanCard' and method 'onClick'");
        target.mBayBmbeanCard = Utils.castView(view, R.id.bay_bmbean_card, "field 'mBayBmbeanCard'", Button.class);
        bayBmbeanCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtBayBmcard = Utils.findRequiredViewAsType(source, R.id.txt_bay_bmcard, "field 'mTxtBayBmcard'", TextView.class);
        target.mTxtCongratulations = Utils.findRequiredViewAsType(source, R.id.txt_congratulations, "field 'mTxtCongratulations'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionDetailsActivity target = this.target;
        if (target == null) {
            // A second call to unbind throws instead of running again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBar = null;
        target.mTxtRechargeMoney = null;
        target.mImgVipGrade = null;
        target.mBtnViewPrivileges = null;
        target.mBayBmbeanCard = null;
        target.mTxtBayBmcard = null;
        target.mTxtCongratulations = null;

        // Removing the listeners means the buttons no longer hold the activity through the
        // anonymous listener objects.
        btnViewPrivilegesView.setOnClickListener(null);
        btnViewPrivilegesView = null;
        bayBmbeanCardView.setOnClickListener(null);
        bayBmbeanCardView = null;
    }
}
