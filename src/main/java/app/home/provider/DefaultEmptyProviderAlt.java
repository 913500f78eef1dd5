/*
 * Supplies a second placeholder row, for view type 1200, inflating the same default empty layout
 * as the 721 provider and binding no data.
 */
package app.home.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 备用默认空渲染器（占位），不绑定数据
 */
public final class DefaultEmptyProviderAlt extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getLayoutId() {
        return R.layout.bm_item_type_default_empty;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        // 无需绑定数据
    }

    @Override
    public int getItemViewType() {
        // Kept distinct from 721 so both placeholder types can be registered together while
        // sharing one layout.
        return 1200;
    }
}
