/*
 * A dialog that shows the share layout at full width with wrapped height and hands clicks on its
 * four controls to one caller-supplied listener. The dialog never dismisses itself here, so the
 * listener must tell the views apart by id and close the dialog as needed.
 */
package app.appcenter.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialog2.BaseDialog;

public final class ShareAppDialog extends BaseDialog {

    public ShareAppDialog(
            @NotNull Context context,
            @Nullable View.OnClickListener onClickListener) {
        super(context);
        View contentView = View.inflate(context, R.layout.dialog_share_app, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // The window only exists after setContentView.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // All four views are looked up by id in the inflated content, so each id must exist in the
        // layout or the setOnClickListener calls below throw.
        View dialogClose = contentView.findViewById(R.id.dialog_close);

        LinearLayout llSaveDraft = (LinearLayout)contentView.findViewById(R.id.ll_save_draft);
        TextView tvNotPreserved = (TextView)contentView.findViewById(R.id.tv_not_preserved);
        TextView tvCancel = (TextView)contentView.findViewById(R.id.tv_cancel);

        // A null listener leaves all four controls without a click handler.
        dialogClose.setOnClickListener(onClickListener);
        llSaveDraft.setOnClickListener(onClickListener);
        tvNotPreserved.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
    }
}
