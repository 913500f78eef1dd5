/*
 * Supplies a placeholder row for view type 721 that inflates the default empty layout and binds no
 * data, so items of that type render as blank space.
 */
package app.home.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 默认空渲染器（占位），不绑定数据
 */
public final class DefaultEmptyProvider extends BaseItemProvider<HomeMultipleTypeModel> {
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
        // Providers on one adapter are looked up by this value, so it must stay distinct from the
        // other registered view types.
        return 721;
    }
}
