/*
 * Holds typed references to the views of the settings screen layout and the ClickListener bound to
 * it. It also offers static factories that either inflate that layout or attach to a view already
 * inflated from it. The factories without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads pass
 * R.layout.activity_setting to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * constructor only stores references. A concrete subclass must supply the views and implement
 * setViewModel.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.ToggleButton;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

import app.mvvm.ClickListener;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final LinearLayout cacheLayout;

    @NonNull
    public final TextView cacheSizeText;

    @NonNull
    public final TextView installationMethodText;

    @NonNull
    public final LinearLayout installationLayout;

    @NonNull
    public final TextView logoutText;

    @NonNull
    public final TextView modTypeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout pointLayout;

    @NonNull
    public final View settingDivider;

    @NonNull
    public final ImageView settingPointIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ToggleButton toggleButton;

    @NonNull
    public final View developerView;

    @NonNull
    public final LinearLayout versionLayout;

    @NonNull
    public final ImageView versionRedPoint;

    @NonNull
    public final TextView versionInfoText;

    @NonNull
    public final TextView versionUpdateText;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView subtitleText;

    /**
     * Binding of an included layout rather than a plain view; the constructor registers it with
     * setContainedBinding so it is tied to this parent binding.
     */
    @NonNull
    public final ViewUserInfoBinding userInfoBinding;

    @Bindable
    public ClickListener viewModel;

    /**
     * Parameters arrive in a different order from the field declarations, and the subtitle and
     * userInfo arguments fill subtitleText and userInfoBinding. Callers must pass views
     * positionally in exactly this order. Swapping two views of the same type, such as two
     * TextViews, still compiles but wires the wrong view.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, TextView titleText, TextView subtitle, TextView nameText, LinearLayout pointLayout, View settingDivider, ViewUserInfoBinding userInfo, ImageView versionRedPoint, LinearLayout cacheLayout, LinearLayout installationLayout, LinearLayout versionLayout, ImageView settingPointIcon, ToggleButton toggleButton, TextView cacheSizeText, TextView logoutText, TextView installationMethodText, TextView modTypeText, TextView versionUpdateText, TextView versionInfoText, View developerView, View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.titleText = titleText;
        this.subtitleText = subtitle;
        this.nameText = nameText;
        this.pointLayout = pointLayout;
        this.settingDivider = settingDivider;
        this.userInfoBinding = userInfo;
        // Runs after the field is assigned, so the included binding just stored is the one linked
        // to this parent.
        setContainedBinding(this.userInfoBinding);
        this.versionRedPoint = versionRedPoint;
        this.cacheLayout = cacheLayout;
        this.installationLayout = installationLayout;
        this.versionLayout = versionLayout;
        this.settingPointIcon = settingPointIcon;
        this.toggleButton = toggleButton;
        this.cacheSizeText = cacheSizeText;
        this.logoutText = logoutText;
        this.installationMethodText = installationMethodText;
        this.versionUpdateText = versionUpdateText;
        this.modTypeText = modTypeText;
        this.versionInfoText = versionInfoText;
        this.developerView = developerView;
        this.lineView = lineView;
    }

    /**
     * Abstract so the concrete subclass can record the value, mark it for rebinding and notify
     * observers; null is accepted.
     */
    public abstract void setViewModel(@Nullable ClickListener viewModel);

    @Nullable
    public ClickListener getViewModel() {
        return viewModel;
    }

    /**
     * Inflates and binds in one step with the default component; attachToRoot decides whether the
     * new view is added to root.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path with a parent ends here, with the settings layout id fixed.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and attachToRoot false mean the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_setting instead of inflating a new one.
     */
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the lookup to activity_setting, and the result is cast to this type.
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
