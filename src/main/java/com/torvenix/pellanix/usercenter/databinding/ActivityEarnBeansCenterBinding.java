/*
 * Gives typed access to the views of activity_earn_beans_center. These include two nested bindings
 * for included layouts (task head and watch video) and two RecyclerViews, plus two bindable
 * variables: an EarnBeansCenterObservable and a ClickListener. The constructor links both nested
 * bindings as contained bindings so that this binding can drive them. Every static bind and
 * inflate overload goes through the ViewDataBinding helpers with the activity_earn_beans_center
 * resource, using DataBindingUtil's default component when none is given. A subclass implements
 * the two setters, which store into mObservable and mV.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

import app.mvvm.ClickListener;

public abstract class ActivityEarnBeansCenterBinding extends ViewDataBinding {

    /**
     * The observable whose visibility properties control the main block and the watch-video block.
     * It is null until setObservable runs.
     */
    @Bindable
    public EarnBeansCenterObservable mObservable;
    @Bindable
    public ClickListener mV;
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final LinearLayout linearMain;
    @NonNull
    public final LinearLayout linearNovice;
    /**
     * This is the binding of the included watch-video layout, not a plain view, so its root view
     * is reached through getRoot().
     */
    @NonNull
    public final TaskWatchVideoBinding watchVideoBinding;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TaskCenterHeadBinding taskCenterHeadBinding;
    @NonNull
    public final RecyclerView taskRecyclerDate;
    @NonNull
    public final RecyclerView taskRecyclerNovice;

    /**
     * The parameter taskWatchVideoBinding is stored in the field watchVideoBinding. The subclass
     * passes the arguments in this exact order from fixed array slots.
     */
    public ActivityEarnBeansCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SyvimexActionBar actionBar, LinearLayout linearMain, LinearLayout linearNovice, TaskWatchVideoBinding taskWatchVideoBinding
            , ScrollView scrollView, TaskCenterHeadBinding taskCenterHeadBinding, RecyclerView taskRecyclerDate, RecyclerView taskRecyclerNovice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.linearMain = linearMain;
        this.linearNovice = linearNovice;
        this.watchVideoBinding = taskWatchVideoBinding;
        // Links the child binding to this one, so the child's rebind requests are routed through
        // this binding.
        setContainedBinding(this.watchVideoBinding);
        this.scrollView = scrollView;
        this.taskCenterHeadBinding = taskCenterHeadBinding;
        // The task-head include is linked the same way, so both children follow this binding's
        // refresh cycle.
        setContainedBinding(this.taskCenterHeadBinding);
        this.taskRecyclerDate = taskRecyclerDate;
        this.taskRecyclerNovice = taskRecyclerNovice;
    }

    public abstract void setObservable(@Nullable EarnBeansCenterObservable observable);

    @Nullable
    public EarnBeansCenterObservable getObservable() {
        return mObservable;
    }

    public abstract void setViewModel(@Nullable ClickListener vm);

    @Nullable
    public ClickListener getViewModel() {
        return mV;
    }

    /**
     * Binds to a view that is already inflated. The cast requires the view to come from
     * activity_earn_beans_center.
     */
    public static ActivityEarnBeansCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEarnBeansCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEarnBeansCenterBinding)bind(component, view, R.layout.activity_earn_beans_center);
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root. Otherwise root only
     * supplies layout parameters.
     */
    @NonNull
    public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEarnBeansCenterBinding)inflateInternal(inflater, R.layout.activity_earn_beans_center, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no container layout parameters.
     */
    @NonNull
    public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityEarnBeansCenterBinding)inflateInternal(inflater, R.layout.activity_earn_beans_center, null, false, component);
    }

}
