/*
 * Shows a full-width share dialog whose four clickable views all report to one listener from the
 * caller, which tells them apart by view id. The views are bound with ButterKnife after the
 * content is set, and unbound when the dialog is dismissed.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.pellanix.help.R;
import com.torvenix.downframework.base.SyvimexAbsDialog;

public class ShareAppDialog extends SyvimexAbsDialog {

    @BindView(R.id.dialog_close)
    View dialogClose;
    @BindView(R.id.ll_save_draft)
    LinearLayout llSaveDraft;
    @BindView(R.id.tv_not_preserved)
    TextView tvNotPreserved;
    @BindView(com.torvenix.forum.R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Holds bind's return value so dismiss can unbind the views.
     */
    Unbinder unbinder;

    public ShareAppDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        View view = View.inflate(context, R.layout.share_app_dialog,null);
        setContentView(view);
        // Binding must come after setContentView and before the setOnClickListener calls below,
        // which use the bound fields.
        unbinder = ButterKnife.bind(this,view);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogClose.setOnClickListener(onClickListener);
        llSaveDraft.setOnClickListener(onClickListener);
        tvNotPreserved.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbinder is set to null after the first unbind, so later dismiss calls skip it. A second
        // unbind would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
