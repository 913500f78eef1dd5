/*
 * Abstract binding for the developer-options layout. It only holds the layout's views as final
 * fields: the action bar, three switches, an input field, a commit button and an info text. It has
 * no data variables. The static inflate and bind factories get the binding for
 * R.layout.activity_developer from the data binding library, passing the default component where
 * the caller gives none.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 *
 *  开发者选项
 *
 */
public abstract class ActivityDeveloperBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final AppCompatEditText etInput;
    @NonNull
    public final SwitchCompat swCapture;
    @NonNull
    public final SwitchCompat swGromore;
    @NonNull
    public final SwitchCompat swLog;
    @NonNull
    public final TextView tvAppInfo;

    /**
     * The subclass resolves the views and passes them in; _localFieldCount tells the base class
     * how many observable fields are tracked.
     */
    public ActivityDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SyvimexActionBar actionBar, Button btnCommit, AppCompatEditText etInput, SwitchCompat swCapture
        , SwitchCompat swGromore, SwitchCompat swLog, TextView tvAppInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.btnCommit = btnCommit;
        this.etInput = etInput;
        this.swCapture = swCapture;
        this.swGromore = swGromore;
        this.swLog = swLog;
        this.tvAppInfo = tvAppInfo;
    }
    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller must add the returned root to the view tree.
        return (ActivityDeveloperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_developer, null, false, component);
    }
    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the root is added to the given parent as part of inflation.
        return (ActivityDeveloperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_developer, root, attachToRoot, component);
    }
    /**
     * Wraps an already inflated view of this layout, using the default component.
     */
    public static ActivityDeveloperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeveloperBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view.
        return (ActivityDeveloperBinding) ViewDataBinding.bind(component, view, R.layout.activity_developer);
    }
}
