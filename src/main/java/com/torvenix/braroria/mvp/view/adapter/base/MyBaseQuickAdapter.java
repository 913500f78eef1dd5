/*
 * Abstract base for BaseQuickAdapter lists. It adds load-more support, keeps a Context for
 * subclasses and holds an optional ItemListener that subclasses can call with an item, a view and
 * an int type. The listener field uses the raw interface type, so callers are not type-checked
 * against T and K.
 */
package com.torvenix.braroria.mvp.view.adapter.base;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements LoadMoreModule {

    public ItemListener listener;
    public Context context;

    public MyBaseQuickAdapter(int layoutResId, @Nullable List<T> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * With no list given, the base adapter starts with its own empty data list.
     */
    public MyBaseQuickAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public interface ItemListener<T, K> {
        void onViewClick(T t, K view, int type);
    }

}
