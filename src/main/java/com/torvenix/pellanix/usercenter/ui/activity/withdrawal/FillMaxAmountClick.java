/*
 * Click handler, written as a Kotlin one-argument function, that fills the withdrawal amount field
 * with the amount string held in the activity's withdrawal info.
 */
package com.torvenix.pellanix.usercenter.ui.activity.withdrawal;

import android.view.View;
import android.widget.EditText;

import com.torvenix.pellanix.usercenter.bean.withdrawal.WithdrawalInfoEntity;

import app.shared.base.user.databinding.WithdrawalEightGateCoinsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FillMaxAmountClick extends Lambda implements Function1 {

    public final WithdrawalEightGateCoinsBinding binding;

    public final WithdrawalEightGateCoinsActivity activity;

    public FillMaxAmountClick(WithdrawalEightGateCoinsBinding binding, WithdrawalEightGateCoinsActivity activity) {
        super(1);
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to View and returns Unit, the value a Kotlin function of this shape
        // must return.
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        EditText editText = this.binding.amountInput;
        // Info is looked up at click time, so the latest loaded value is used; when none is
        // loaded, setText(null) leaves the field empty.
        WithdrawalInfoEntity entity = WithdrawalEightGateCoinsActivity.getWithdrawalInfo(this.activity);
        editText.setText(entity != null ? entity.getBmbAmountStr() : null);
    }
}
