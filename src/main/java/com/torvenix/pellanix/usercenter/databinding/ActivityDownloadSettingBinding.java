/*
 * Holds typed references to the views of the activity_download_setting layout (an action bar, two
 * ToggleButtons and a text view) along with a bindable ClickListener slot. Every static bind and
 * inflate overload ends in the ViewDataBinding helpers with that layout resource, and the
 * overloads without a component argument fill in DataBindingUtil's default component. A subclass
 * supplies setViewModel, which stores the listener in mV so that getViewModel can return it. The
 * view fields are final and are set once in the constructor.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.ToggleButton;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

import app.mvvm.ClickListener;

public abstract class ActivityDownloadSettingBinding extends ViewDataBinding {

    /**
     * The current click handler, read when the implementation wires up the toggles. It stays null
     * until setViewModel is called.
     */
    @Bindable
    public ClickListener mV;
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final ToggleButton toggleFirst;
    @NonNull
    public final ToggleButton toggleSecond;
    @NonNull
    public final AppCompatTextView updateText;

    /**
     * Receives views the subclass has already located. _localFieldCount is passed on so the base
     * class can size its slots for observable registrations.
     */
    public ActivityDownloadSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SyvimexActionBar actionBar, ToggleButton toggleFirst, ToggleButton toggleSecond, AppCompatTextView updateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.toggleFirst = toggleFirst;
        this.toggleSecond = toggleSecond;
        this.updateText = updateText;
    }

    public abstract void setViewModel(@Nullable ClickListener vm);

    @Nullable
    public ClickListener getViewModel() {
        return mV;
    }

    /**
     * Binds to a view that is already inflated. The cast in the two-argument overload assumes the
     * view really came from activity_download_setting.
     */
    public static ActivityDownloadSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDownloadSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDownloadSettingBinding)bind(component, view, R.layout.activity_download_setting);
    }

    /**
     * When attachToRoot is false the result is not added to root, and root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityDownloadSettingBinding)inflateInternal(inflater, R.layout.activity_download_setting, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityDownloadSettingBinding)inflateInternal(inflater, R.layout.activity_download_setting, null, false, component);
    }

}
