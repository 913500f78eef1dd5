/*
 * Shows the sign-in success popup with bean and card rewards and an optional button for an extra
 * reward. Callers create it, chain setters that each fill and reveal one text view and return the
 * dialog, and then show it. A click on the close view dismisses the dialog. A click on the
 * double-take text goes to an OnDoubleTakeListener, which receives the dialog and decides what
 * happens.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.dialog.base.SyvimexAbsDialog;

import java.util.concurrent.TimeUnit;

public class SignSuccessDialog extends SyvimexAbsDialog {

    @BindView(R.id.tv_sign_beans)
    TextView tvSignBeans;
    @BindView(R.id.tv_sign_available_beans)
    TextView tvSignAvailableBeans;
    @BindView(R.id.view_close)
    RelativeLayout viewClose;
    @BindView(R.id.tv_sign_card)
    TextView tvSignCard;
    @BindView(R.id.tv_sign_available_card)
    TextView tvSignAvailableCard;
    @BindView(R.id.tv_reward_double_take)
    TextView tvDoubleTake;
    private OnDoubleTakeListener mListener;

    public static SignSuccessDialog createNewDialog(Context context) {
        return new SignSuccessDialog(context);
    }

    @SuppressLint("CheckResult")
    public SignSuccessDialog(Context context) {
        super(context);
        // contentView is a field of the base class, not one declared here.
        contentView = View.inflate(context, R.layout.sign_successfully_pop, null);
        setContentView(contentView);
        // Binding must come before the RxView calls below, which read viewClose and tvDoubleTake.
        ButterKnife.bind(this, contentView);


        // throttleFirst keeps the first click and ignores any others within one second.
        RxView.clicks(viewClose).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());

        // This click leaves the dialog open; only the listener, if set, acts on it. mListener is
        // read at click time, so a listener set after construction still takes effect.
        RxView.clicks(tvDoubleTake).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mListener != null) {
                mListener.onClick(SignSuccessDialog.this);
            }
        });
    }

    public SignSuccessDialog setSignBeans(String beans) {
        tvSignBeans.setVisibility(View.VISIBLE);
        tvSignBeans.setText(beans);
        return this;
    }

    public SignSuccessDialog setSignAvailableBeans(String beans) {
        tvSignAvailableBeans.setVisibility(View.VISIBLE);
        // available_beans is a format string, and beans fills its placeholder.
        tvSignAvailableBeans.setText(String.format(getContext().getResources().getString(R.string.available_beans), beans));
        return this;
    }


    @SuppressLint("SetTextI18n")
    public SignSuccessDialog setDoubleTake(TaskRefIncentiveVideo taskIncentiveVideoEntity) {
        // An entity that ObjectUtils.isEmpty reports as empty hides the button entirely.
        if (ObjectUtils.isEmpty(taskIncentiveVideoEntity)) {
            tvDoubleTake.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("add", taskIncentiveVideoEntity.getVideoRewardRule())) {
                // The "add" rule shows the number as a whole count, so 5.0 is shown as 5 and any
                // fraction is dropped.
                tvDoubleTake.setText("额外+" + Double.valueOf(taskIncentiveVideoEntity.getRuleCardinalNumber()).intValue() + "八门豆");
            } else if (TextUtils.equals("multiply", taskIncentiveVideoEntity.getVideoRewardRule())) {
                // The "multiply" rule shows the number as given. Any other rule leaves the earlier
                // text but still makes the view visible.
                tvDoubleTake.setText("×" + taskIncentiveVideoEntity.getRuleCardinalNumber() + "倍领取八门豆");
            }
            tvDoubleTake.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public SignSuccessDialog setOnDoubleTakeListener(OnDoubleTakeListener l) {
        mListener = l;
        return this;
    }

    @SuppressLint("SetTextI18n")
    public SignSuccessDialog setSignCard(int remainCard) {
        tvSignCard.setVisibility(View.VISIBLE);
        tvSignCard.setText("+" + remainCard + "币卡");
        return this;
    }

    @SuppressLint("SetTextI18n")
    public SignSuccessDialog setSignAvailableCard(int remaningCard, int cardType) {
        // cardType 2 and zero remaining cards show the same finished message. Only other types
        // with cards left show a count; for example, remaningCard = 3 puts 3 in the text.
        if (cardType == 2) {
            tvSignAvailableCard.setVisibility(View.VISIBLE);
            tvSignAvailableCard.setText("周卡月卡本轮领取已完结");
        } else {
            if (remaningCard == 0) {
                tvSignAvailableCard.setVisibility(View.VISIBLE);
                tvSignAvailableCard.setText("周卡月卡本轮领取已完结");
            } else {
                tvSignAvailableCard.setVisibility(View.VISIBLE);
                tvSignAvailableCard.setText("明日周卡月卡可领取" + remaningCard + "币卡");
            }
        }
        return this;
    }

    /**
     * Receives the dialog as a DialogInterface, so the listener can dismiss it.
     */
    public interface OnDoubleTakeListener {
        void onClick(DialogInterface instance);
    }

}
