/*
 * Supplies an AdapterProvider for the AtHome list: each createAdapter call ignores the context and
 * returns a fresh AtHomeAdapter over its own empty list, and no empty-view helper is given.
 */
package accounttransaction.home;

import android.content.Context;

import app.config.view.callback.AdapterProvider;
import app.loadmore.AdapterHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AtHomeAdapterProvider implements AdapterProvider {

    @NotNull
    @Override
    public BaseQuickAdapter<AtHomeBean, BaseViewHolder> createAdapter(@Nullable Context context) {
        return new AtHomeAdapter(new ArrayList<>());
    }

    @Nullable
    @Override
    public AdapterHelper createEmptyView(@Nullable Context context) {
        // Null means this provider offers no AdapterHelper for the empty state.
        return null;
    }
}
