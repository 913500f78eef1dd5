/*
 * Binds the views of the sandbox_listapps_activity layout to twelve typed fields, with no bindable
 * variables. The inflate overloads inflate that layout through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a view tree that is already inflated. Either way, a concrete
 * subclass supplies the views to the constructor, and the fields then stay fixed for the life of
 * the binding.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.SmoothCheckBox;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;
import com.torvenix.pellanix.sandbox.R;

public abstract class SandboxListappsActivityBinding extends ViewDataBinding {
    /**
     * Each view field is final and declared non-null, so activity code can use it without null
     * checks. Each one refers to the view with the matching ID in the layout.
     */
    @NonNull
    public final Button appsAdd;
    @NonNull
    public final LinearLayout appsBottom;
    @NonNull
    public final TextView appsDialog;
    @NonNull
    public final SyvimexActionBar appsHeader;
    @NonNull
    public final RecyclerView appsRecyclerview;
    @NonNull
    public final AppCompatEditText appsSearchEdit;
    @NonNull
    public final SideBar appsSideBar;
    @NonNull
    public final RelativeLayout dataParent;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final SmoothCheckBox localAppCheckBox;
    @NonNull
    public final TextView tvAppSearch;
    @NonNull
    public final TextView tvModinstallHint;

    /**
     * Stores the views in the order given, with no checks. _localFieldCount goes to the base class
     * as the number of observable fields it will watch.
     */
    public SandboxListappsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button appsAdd, LinearLayout appsBottom, TextView appsDialog, SyvimexActionBar appsHeader,
            RecyclerView appsRecyclerview, AppCompatEditText appsSearchEdit, SideBar appsSideBar,
            RelativeLayout dataParent, LinearLayout llSearch, SmoothCheckBox localAppCheckBox, TextView tvAppSearch,
            TextView tvModinstallHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appsAdd = appsAdd;
        this.appsBottom = appsBottom;
        this.appsDialog = appsDialog;
        this.appsHeader = appsHeader;
        this.appsRecyclerview = appsRecyclerview;
        this.appsSearchEdit = appsSearchEdit;
        this.appsSideBar = appsSideBar;
        this.dataParent = dataParent;
        this.llSearch = llSearch;
        this.localAppCheckBox = localAppCheckBox;
        this.tvAppSearch = tvAppSearch;
        this.tvModinstallHint = tvModinstallHint;
    }

    /**
     * Inflates with the default binding component. attachToRoot has its LayoutInflater meaning, so
     * when it is false the parent only provides layout params.
     */
    @NonNull
    public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component and inflates R.layout.sandbox_listapps_activity through
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SandboxListappsActivityBinding>inflateInternal(inflater, R.layout.sandbox_listapps_activity, root, attachToRoot, component);
    }

    /**
     * Parentless form: the returned root is attached nowhere until the caller adds it.
     */
    @NonNull
    public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new root detached.
        return ViewDataBinding.<SandboxListappsActivityBinding>inflateInternal(inflater, R.layout.sandbox_listapps_activity, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from sandbox_listapps_activity, using the default
     * component.
     */
    public static SandboxListappsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SandboxListappsActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view came from sandbox_listapps_activity.
        return (SandboxListappsActivityBinding)bind(component, view, R.layout.sandbox_listapps_activity);
    }
}
