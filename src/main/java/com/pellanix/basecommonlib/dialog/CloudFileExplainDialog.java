/*
 * Shows a fixed explanation from the dialog_cloud_file_explain layout that closes on its OK view
 * or on a touch outside.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.pellanix.basecommonlib.R;

public class CloudFileExplainDialog extends Dialog {
    private View contentView;
    private Context mContext;

    public static CloudFileExplainDialog createNewDialog(Context activity) {
        return new CloudFileExplainDialog(activity);
    }

    public CloudFileExplainDialog(Context context) {
        super(context);
        this.mContext = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题
        // A transparent window background lets the layout's own background show instead of the
        // default window background; getWindow is checked for null first.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        contentView = View.inflate(context, R.layout.dialog_cloud_file_explain, null);
        setContentView(contentView);
        this.setCanceledOnTouchOutside(true);
        contentView.findViewById(R.id.tv_content_ok).setOnClickListener(view -> dismiss());

    }

}
