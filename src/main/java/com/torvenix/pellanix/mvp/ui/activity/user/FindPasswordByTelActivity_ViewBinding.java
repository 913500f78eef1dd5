/*
 * Connects FindPasswordByTelActivity's annotated fields to the views in a root view by resource
 * id. Both clickable views are sent to the activity's single onClick, and unbind later clears
 * every field and listener. The one-argument constructor uses the activity's window decor view as
 * the root.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.help.R;

public class FindPasswordByTelActivity_ViewBinding implements Unbinder {
    private FindPasswordByTelActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners.
     */
    private View view7f090482;
    private View view7f090481;

    @UiThread
    public FindPasswordByTelActivity_ViewBinding(FindPasswordByTelActivity target) {
        // Uses the whole window's view tree, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordByTelActivity_ViewBinding(final FindPasswordByTelActivity target, View source) {
        this.target = target;

        View view;
        // Throws if a view with this id is missing or has a different type, so a layout change
        // that drops an id fails at bind time.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_findByTel_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.inputTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_findByTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
        target.inputTelContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_findByTel_inputTelContainer, "field 'inputTelContainer'", TextInputLayout.class);
        target.inputIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_findByTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
        target.inputIdentifyingCodeContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_findByTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'", TextInputLayout.class);
        // Looked up as a plain View first because the same instance is both stored in the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.id_btn_activity_findByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
        target.getIdentifyingCodeBtn = Utils.castView(view, R.id.id_btn_activity_findByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", TextView.class);
        view7f090482 = view;
        // The debouncing listener ignores quick repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.showIdentifyingCodeErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_findByTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_btn_activity_findByTel_confirm, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = Utils.castView(view, R.id.id_btn_activity_findByTel_confirm, "field 'confirmBtn'", Button.class);
        view7f090481 = view;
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
        FindPasswordByTelActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.inputTelEt = null;
        target.inputTelContainer = null;
        target.inputIdentifyingCodeEt = null;
        target.inputIdentifyingCodeContainer = null;
        target.getIdentifyingCodeBtn = null;
        target.showIdentifyingCodeErrTv = null;
        target.confirmBtn = null;

        // Removing the listeners releases their captured reference to the activity.
        view7f090482.setOnClickListener(null);
        view7f090482 = null;
        view7f090481.setOnClickListener(null);
        view7f090481 = null;
    }
}
