package com.torvenix.pellanix.usercenter.ui.activity.setting;

import android.view.View;

import app.main.modules.usercenter.databinding.SwitchSettingBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Flips the message-count switch when the row is tapped; setOnToggleChanged in
 * MessageSwitchActivity then saves and shows the new state.
 */
public final class ToggleClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final SwitchSettingBinding binding;
    
    public ToggleClickListener(SwitchSettingBinding binding) {
        super(1);
        this.binding = binding;
    }
    
    @java.lang.Override()
    public Unit invoke(@NotNull()
    android.view.View it) {
        binding.tbMessageDisplaySwitch.toggle();
        return Unit.INSTANCE;
    }
}
