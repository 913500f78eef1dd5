/*
 * Builds a one-button notice dialog on top of SyvimexAbsDialog. The constructor inflates the
 * layout, binds the title, content, success icon and button, and makes the button close the
 * dialog. Each setter changes one view and returns the dialog, so calls can be chained.
 */
package com.torvenix.downframework;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.downframework.base.SyvimexAbsDialog;
import com.torvenix.downloadframework.R;

/**
 *  购买小喇叭弹框
 */
public class AlreadyPurchasedDialog extends SyvimexAbsDialog {
    ImageView ivSuccess;
    TextView rightButton;
    TextView contentTv;
    TextView titleTv;

    public static AlreadyPurchasedDialog createNewDialog(Context mContext) {
        return new AlreadyPurchasedDialog(mContext);
    }

    public AlreadyPurchasedDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mResource = mContext.getResources();


        // Views are looked up only after setContentView, because a dialog's findViewById searches
        // only its current content.
        contentView = View.inflate(mContext, R.layout.dialog_already_purchased, null);
        setContentView(contentView);

        ivSuccess = (ImageView) findViewById(R.id.iv_success);
        rightButton = (TextView) findViewById(R.id.id_tv_dialog_common_bottomRightButton);
        contentTv = (TextView) findViewById(R.id.id_tv_dialog_common_content);
        titleTv = (TextView) findViewById(R.id.id_tv_dialog_common_title);

        // Tapping the button only dismisses the dialog. setBtnText changes its label but not this
        // action.
        rightButton.setOnClickListener(v -> dismiss());
    }

    /**
     * false sets GONE, so the icon also gives up its layout space instead of leaving an empty gap.
     */
    public AlreadyPurchasedDialog setIsVisibility(boolean isVisibility) {
        if (isVisibility) {
            ivSuccess.setVisibility(View.VISIBLE);
        } else {
            ivSuccess.setVisibility(View.GONE);
        }

        return this;
    }

    public AlreadyPurchasedDialog setDialogTitle(String title) {
        titleTv.setText(title);
        return this;
    }


    public AlreadyPurchasedDialog setDialogContent(String content) {
        contentTv.setText(content);
        return this;
    }


    /**
     * content is passed as the format argument of the buy_trumpet_success string, and the result
     * is parsed as HTML. Tags in either one are shown as styling, not as text.
     */
    public AlreadyPurchasedDialog setDialogBuyContent(String content) {
        contentTv.setText(Html.fromHtml(
                String.format(mContext.getString(R.string.buy_trumpet_success), content)
        ));
        return this;
    }


    public AlreadyPurchasedDialog setBtnText(String btnText) {
        rightButton.setText(btnText);
        return this;
    }
}
