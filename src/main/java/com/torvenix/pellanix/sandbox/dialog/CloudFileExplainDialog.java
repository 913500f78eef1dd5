/*
 * Shows a fixed explanatory dialog from a layout with no title and a transparent window
 * background, so only the layout's own drawing is visible. It closes on a touch outside or on its
 * OK button.
 */
package com.torvenix.pellanix.sandbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torvenix.pellanix.sandbox.R;

public class CloudFileExplainDialog extends Dialog{

    public View contentView;
    public Context mContext;

    public static CloudFileExplainDialog createNewDialog(Context context) {
        return new CloudFileExplainDialog(context);
    }

    public CloudFileExplainDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow can return null, so the background is only set when a window exists.
        if (getWindow()!=null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        contentView = View.inflate(context, R.layout.cloud_file_explain_dialog, null);
        setContentView(contentView);
        initView();

    }

    private void initView() {

        // The OK view is looked up in contentView directly, since it is the inflated layout.
        setCanceledOnTouchOutside(true);
        ((TextView) contentView.findViewById(R.id.tv_content_ok)).setOnClickListener(v -> dismiss());
    }
}
