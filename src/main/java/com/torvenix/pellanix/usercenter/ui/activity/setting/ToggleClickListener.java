/*
 * Kotlin one-argument click callback that keeps the settings screen's binding. Each invoke flips
 * tbMessageDisplaySwitch. MessageSwitchActivity attaches it with a 500 ms debounce to that same
 * switch.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting;

import android.view.View;

import com.torvenix.pellanix.usercenter.databinding.ActivitySwitchSettingBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ToggleClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ActivitySwitchSettingBinding binding;
    
    public ToggleClickListener(ActivitySwitchSettingBinding binding) {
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
