/*
 * A dialog with one clickable area that reports a click to the caller and then closes. The
 * constructor inflates the layout, and initView binds the handler to the LinearLayout. On every
 * click the handler invokes the callback before dismiss.
 */
package com.torvenix.braroria.weiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.braroria.R;

import app.dialog2.BaseDialog;

public class GVInterestDialog extends BaseDialog {
    public Context context;
    public Callback callback;
    public LinearLayout interest;

    public GVInterestDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        View contentView = View.inflate(context, R.layout.gv_interest, null);
        setContentView(contentView);
        initView(contentView);
    }

    private void initView(View contentView) {
        interest = contentView.findViewById(R.id.gv_interest_llt);
        interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.click();
                dismiss();
            }
        });
    }

    /**
     * Implemented by the caller; a null callback makes the click throw before the dialog closes.
     */
    public interface Callback {
        void click();
    }
}
