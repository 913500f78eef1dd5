/*
 * Supplies the activity's ViewModelStore on demand as a zero-argument function. ViewModelLazy uses
 * it so the store is read at first view-model access, not when the activity is constructed.
 */
package com.torvenix.pellanix.usercenter.ui.activity.withdrawal;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class StoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;
    
    public StoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    @NotNull
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        // Fails fast with NullPointerException on a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
