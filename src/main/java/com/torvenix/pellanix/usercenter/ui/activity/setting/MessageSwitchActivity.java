package com.torvenix.pellanix.usercenter.ui.activity.setting;

import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.utils.DebounceClickKt;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.databinding.ActivitySwitchSettingBinding;
import com.torvenix.pellanix.usercenter.event.MessageCountEntity;

import app.main.modules.common.utils.Navigator;
import app.download.util.SettingsPrefs;

import kotlin.Metadata;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0004\u001a\u00020\u0005H\u0016J\r\u0010\u0006\u001a\u00020\u0007H\u0016\u00a2\u0006\u0002\u0010\bJ\b\u0010\t\u001a\u00020\nH\u0002J\b\u0010\u000b\u001a\u00020\nH\u0016J\b\u0010\f\u001a\u00020\nH\u0016J\b\u0010\r\u001a\u00020\nH\u0014\u00a8\u0006\u000e"}, d2 = {"Lcom/torvenix/pellanix/usercenter/ui/activity/setting/MessageSwitchActivity;", "Lcom/torvenix/pellanix/basecommons/base/activity/BmBaseActivity;", "Lcom/torvenix/pellanix/usercenter/databinding/ActivitySwitchSettingBinding;", "()V", "getClassName", "", "getLayoutId", "", "()Ljava/lang/Integer;", "initActionBar", "", "initView", "loadData", "onDestroy", "userCenter_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class MessageSwitchActivity extends BmBaseActivity<ActivitySwitchSettingBinding> {
    
    @java.lang.Override()
    @NotNull()
    public java.lang.String getClassName() {
        return getString(com.torvenix.pellanix.usercenter.R.string.message_settings);
    }
    
    @java.lang.Override()
    @NotNull()
    public java.lang.Integer getLayoutId() {
        return com.torvenix.pellanix.usercenter.R.layout.activity_switch_setting;
    }
    
    @java.lang.Override()
    public void initView() {
        initActionBar();
        ActivitySwitchSettingBinding binding = getBinding();
        if (binding != null) {
            DebounceClickKt.debounceClick(binding.tbMessageDisplaySwitch, 500L, new ToggleClickListener(binding));
            DebounceClickKt.debounceClick(binding.clSystemMessagesSetting, 500L, it -> {
                Navigator.openNotificationSettings(MessageSwitchActivity.this);
                return Unit.INSTANCE;
            });
        }
    }
    
    private final void initActionBar() {
        ActivitySwitchSettingBinding binding = getBinding();
        if (binding != null) {
            SyvimexActionBar actionBar = binding.actionBar;
            if (actionBar != null) {
                actionBar.showMiddleTitleByRes(com.torvenix.pellanix.usercenter.R.string.message_settings, "#000000");
                actionBar.setActionBarBackgroundColor("#ffffff");
                actionBar.setBackBtnResource(com.torvenix.pellanix.usercenter.R.drawable.back_black);
                ImageButton backBtn = actionBar.getBackBtn();
                if (backBtn != null) {
                    DebounceClickKt.debounceClick(backBtn, 500L, it -> {
                        finish();
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }
    
    @java.lang.Override()
    public void loadData() {
        boolean countShown = SettingsPrefs.isMessageCountShown(this);
        ActivitySwitchSettingBinding binding = getBinding();
        if (binding == null) {
            return;
        }
        if (countShown) {
            binding.tbMessageDisplaySwitch.setToggleOn();
            binding.ivReminder.setImageDrawable(ContextCompat.getDrawable(this,
                    com.torvenix.pellanix.usercenter.R.drawable.ic_digital_reminder));
            binding.tvReminderTips.setText("\u5173\u95ed\u540e\uff0c\u6211\u7684\u9875\u9762\u4e0d\u5c55\u793a\u6570\u5b57\u63d0\u9192");
        } else {
            binding.tbMessageDisplaySwitch.setToggleOff();
            binding.ivReminder.setImageDrawable(ContextCompat.getDrawable(this,
                    com.torvenix.pellanix.usercenter.R.drawable.ic_red_dot_reminder));
            binding.tvReminderTips.setText("\u6253\u5f00\u540e\uff0c\u6211\u7684\u9875\u9762\u5c55\u793a\u6570\u5b57\u63d0\u9192");
        }
        binding.tbMessageDisplaySwitch.setOnToggleChanged(on -> {
            SettingsPrefs.setMessageCountShown(MessageSwitchActivity.this, on);
            ActivitySwitchSettingBinding current = getBinding();
            if (current == null) {
                return Unit.INSTANCE;
            }
            if (on) {
                current.ivReminder.setImageDrawable(ContextCompat.getDrawable(MessageSwitchActivity.this,
                        com.torvenix.pellanix.usercenter.R.drawable.ic_digital_reminder));
                current.tvReminderTips.setText("\u5173\u95ed\u540e\uff0c\u6211\u7684\u9875\u9762\u4e0d\u5c55\u793a\u6570\u5b57\u63d0\u9192");
            } else {
                current.ivReminder.setImageDrawable(ContextCompat.getDrawable(MessageSwitchActivity.this,
                        com.torvenix.pellanix.usercenter.R.drawable.ic_red_dot_reminder));
                current.tvReminderTips.setText("\u6253\u5f00\u540e\uff0c\u6211\u7684\u9875\u9762\u5c55\u793a\u6570\u5b57\u63d0\u9192");
            }
            return Unit.INSTANCE;
        });
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(MessageCountEntity.getInstance());
    }
    
    public MessageSwitchActivity() {
        super();
    }
}
