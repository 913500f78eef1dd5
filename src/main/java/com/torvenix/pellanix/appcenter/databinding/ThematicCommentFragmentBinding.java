/*
 * Exposes the RecyclerView and the SmartRefreshLayout of the thematic comment layout as typed
 * fields, so callers can attach a list adapter and refresh handling. Instances are built by
 * inflating R.layout.thematic_comment_fragment or by binding an existing view of that layout, and
 * each path ends in ViewDataBinding.bind or inflateInternal with that layout id before the result
 * is cast to this type. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 专题评论CommentFragment布局 DataBinding 绑定类
 */
public abstract class ThematicCommentFragmentBinding extends ViewDataBinding {



    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Takes the recycler view first and the refresh layout second; the subclass must pass its cast
     * slots in this order. The root view is not a field of this type.
     */
    public ThematicCommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;

    }
    /**
     * The view must be the root of an inflated thematic_comment_fragment layout for the lookup to
     * yield this type.
     */
    public static ThematicCommentFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThematicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThematicCommentFragmentBinding bind(@NonNull View view,
                                                               @Nullable Object component) {
        // The cast holds only if the binding resolved for this layout id is a
        // ThematicCommentFragmentBinding.
        return (ThematicCommentFragmentBinding) bind(component, view, R.layout.thematic_comment_fragment);
    }

    @Deprecated
    @NonNull
    public static ThematicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ThematicCommentFragmentBinding) inflateInternal(inflater, R.layout.thematic_comment_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ThematicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThematicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root to a
        // container, for instance when returning it from a fragment's view creation.
        return (ThematicCommentFragmentBinding) inflateInternal(inflater, R.layout.thematic_comment_fragment, null, false, component);
    }
}
