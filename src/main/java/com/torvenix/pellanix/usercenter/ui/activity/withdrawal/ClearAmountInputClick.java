/*
 * Click handler, written as a Kotlin one-argument function, that empties the withdrawal amount
 * field; the typed invoke does the work and the generic one adapts to it.
 */
package com.torvenix.pellanix.usercenter.ui.activity.withdrawal;

import android.text.Editable;
import android.view.View;

import app.shared.base.user.databinding.WithdrawalEightGateCoinsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ClearAmountInputClick extends Lambda implements Function1 {

    public final WithdrawalEightGateCoinsBinding binding;

    public ClearAmountInputClick(WithdrawalEightGateCoinsBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to View, so a non-View argument fails with ClassCastException;
        // returns Unit as Kotlin expects.
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Editable text = this.binding.amountInput.getText();
        if (text != null) {
            text.clear();
        }
    }
}
