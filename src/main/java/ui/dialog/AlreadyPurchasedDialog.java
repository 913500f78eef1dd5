/*
 * Success-style dialog whose constructor inflates the layout, binds its views and makes the bottom
 * button dismiss it; the setters return the dialog so calls chain, as in
 * create(context).setTitle(t).setContent(c).
 */
package ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.downloadframework.R;

import app.dialog2.BaseDialog;

public class AlreadyPurchasedDialog extends BaseDialog {

    public ImageView successIcon;
    public TextView bottomRightButton;
    public TextView contentText;
    public TextView titleText;

    public AlreadyPurchasedDialog(Context context) {
        super(context);
        mContext = context;
        mResource = mContext.getResources();
        contentView = View.inflate(mContext, R.layout.dialog_already_purchased, null);
        setContentView(contentView);
        successIcon = findViewById(R.id.iv_success);
        bottomRightButton = findViewById(R.id.id_tv_dialog_common_bottomRightButton);
        contentText = findViewById(R.id.id_tv_dialog_common_content);
        titleText = findViewById(R.id.id_tv_dialog_common_title);
        // The bottom button only closes the dialog; no other action is attached here.
        bottomRightButton.setOnClickListener(v -> dismiss());
    }

    public static AlreadyPurchasedDialog create(Context context) {
        return new AlreadyPurchasedDialog(context);
    }

    public AlreadyPurchasedDialog setHtmlContent(String coin) {
        // The coin value is inserted into the string resource with String.format, and the result
        // is parsed as HTML so markup in the resource is rendered.
        contentText.setText(Html.fromHtml(String.format(mContext.getString(R.string.buy_trumpet_success), coin)));
        return this;
    }

    public AlreadyPurchasedDialog setContent(String content) {
        // Replaces any HTML text set by setHtmlContent, since both write to the same view.
        contentText.setText(content);
        return this;
    }

    public AlreadyPurchasedDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public AlreadyPurchasedDialog setSuccessIconVisible(boolean visibility) {
        if (visibility) {
            successIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden icon also gives up its layout space.
            successIcon.setVisibility(View.GONE);
        }
        return this;
    }

    public AlreadyPurchasedDialog setBottomButtonText(String text) {
        bottomRightButton.setText(text);
        return this;
    }
}
