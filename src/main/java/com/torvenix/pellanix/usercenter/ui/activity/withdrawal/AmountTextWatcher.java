/*
 * Keeps the withdrawal screen's net-amount label and clear button in step with the amount field.
 * After each edit it parses the entered amount, deducts the service charge taken from the
 * activity's withdrawal info, and shows the result cut to two decimals. When the field is empty it
 * resets the label and hides the clear button instead.
 */
package com.torvenix.pellanix.usercenter.ui.activity.withdrawal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.bean.withdrawal.WithdrawalInfoEntity;

import app.shared.base.common.utils.NumberUtils;
import app.shared.base.user.databinding.WithdrawalEightGateCoinsBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class AmountTextWatcher implements TextWatcher {

    public final WithdrawalEightGateCoinsBinding binding;

    public final WithdrawalEightGateCoinsActivity activity;

    public AmountTextWatcher(WithdrawalEightGateCoinsBinding binding, WithdrawalEightGateCoinsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // Null or empty text skips straight to the reset path at the end of the method.
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            this.binding.clearInput.setVisibility(0);
            BigDecimal bigDecimal = BigDecimal.valueOf(NumberUtils.Companion.toDouble(editable.toString(), 0.0d));
            WithdrawalInfoEntity entity = WithdrawalEightGateCoinsActivity.getWithdrawalInfo(this.activity);
            // service charge rate is a percentage
            double rate = new BigDecimal(entity != null ? entity.getServiceChargeRate() : 0).doubleValue();
            // Net = amount − amount × rate/100, cut rather than rounded to two places; e.g. 12.345
            // at rate 1 gives 12.345 − 0.12345 = 12.22155, shown as 12.22.
            String netAmount = bigDecimal.subtract(bigDecimal.multiply(BigDecimal.valueOf(rate / 100.0d)))
                    .setScale(2, RoundingMode.DOWN).toString();
            Intrinsics.checkNotNullExpressionValue(netAmount, "value.subtract(fee).setS…dingMode.DOWN).toString()");
            this.binding.availableAmountText.setText(NumberUtils.Companion.fromHtml(this.activity.getString(R.string.available_amount, netAmount)));
            return;
        }
        this.binding.availableAmountText.setText("可得金额：0元");
        // 8 is View.GONE, which hides the clear button once there is nothing to clear; the
        // visibility-0 (VISIBLE) call above shows it again.
        this.binding.clearInput.setVisibility(8);
    }
}
