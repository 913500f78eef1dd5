package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.ToggleButton;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of activity_switch_setting (MessageSwitchActivity): the views it looks up, by id; the
 * layout binds no variables.
 */
public class ActivitySwitchSettingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.tb_message_display_switch, 2);
        sViewsWithIds.put(R.id.cl_system_messages_setting, 3);
        sViewsWithIds.put(R.id.iv_reminder, 4);
        sViewsWithIds.put(R.id.tv_reminder_tips, 5);
    }

    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final ToggleButton tbMessageDisplaySwitch;
    @NonNull
    public final View clSystemMessagesSetting;
    @NonNull
    public final ImageView ivReminder;
    @NonNull
    public final TextView tvReminderTips;

    public ActivitySwitchSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivitySwitchSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        actionBar = (SyvimexActionBar) bindings[1];
        tbMessageDisplaySwitch = (ToggleButton) bindings[2];
        clSystemMessagesSetting = (View) bindings[3];
        ivReminder = (ImageView) bindings[4];
        tvReminderTips = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
