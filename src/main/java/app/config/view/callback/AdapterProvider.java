/*
 * Factory contract for a home list that builds a BaseQuickAdapter over AtHomeBean items and an
 * optional empty-state helper, both from a possibly null Context.
 */
package app.config.view.callback;

import android.content.Context;

import app.loadmore.AdapterHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdapterProvider {
    /**
     * 创建列表对应的 Adapter 实例。
     */
    @NotNull
    BaseQuickAdapter<AtHomeBean, BaseViewHolder> createAdapter(@Nullable Context context);

    /**
     * A null result means no empty-state helper is supplied.
     */
    @Nullable
    AdapterHelper createEmptyView(@Nullable Context context);
}
