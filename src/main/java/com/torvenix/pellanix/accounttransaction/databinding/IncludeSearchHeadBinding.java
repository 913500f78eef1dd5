/*
 * Abstract binding for the include_search_head layout. It holds the back button, search input,
 * clear button and search button views, plus a bindable ClickListener. A concrete subclass
 * implements setViewModel and the binding pass. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.include_search_head, and
 * DataBindingUtil's default component is filled in when none is passed. Callers therefore receive
 * the concrete binding that data binding maps to this layout, typed as this base class.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

import app.mvvm.ClickListener;

public abstract class IncludeSearchHeadBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TextView searchButton;

    /**
     * Assigning this field directly skips the dirty flag, notification and rebind that the
     * subclass's setViewModel performs, so the buttons would keep their old click handling.
     */
    @Bindable
    public ClickListener viewModel;

    public IncludeSearchHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, EditText searchInput, ImageView clearButton,
            TextView searchButton) {
        // The subclass passes 0 for _localFieldCount because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
    }

    public abstract void setViewModel(@Nullable ClickListener viewModel);

    @Nullable
    public ClickListener getViewModel() {
        return viewModel;
    }

    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Defers to the four-argument form with the default component, which inflates
        // include_search_head under the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller has to add the returned
        // root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeSearchHeadBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeSearchHeadBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on data binding returning the concrete binding registered for
        // R.layout.include_search_head.
        return (IncludeSearchHeadBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.include_search_head);
    }

    @Deprecated
    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (IncludeSearchHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_search_head, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (IncludeSearchHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_search_head,
                                    null, false, component);
    }

}
