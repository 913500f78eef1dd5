/*
 * Shows a two-level tree of nodes with load-more support, using one provider for each level. The
 * click listener goes only to the first-level provider.
 */
package com.melvoto.mvp.adapter;

import com.torvenix.accounttransaction.bean.TrumpetOneEntity;
import com.melvoto.mvp.bean.TrumpetTwoEntity;
import com.melvoto.weiget.TrumpetFirstProvider;
import com.melvoto.weiget.TrumpetTwoProvider;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description 交易大厅 用户选择账号显示的列表
 */
public class TrumpetExpandableItemAdapter extends BaseNodeAdapter implements LoadMoreModule{
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;
    public TrumpetExpandableItemAdapter(TrumpetFirstProvider.TreeProviderClickListener listener) {
        addNodeProvider(new TrumpetFirstProvider(listener));
        addNodeProvider(new TrumpetTwoProvider());
    }
    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        BaseNode node = list.get(position);
        if (node instanceof TrumpetOneEntity) {
            return TYPE_LEVEL_0;
        } else if (node instanceof TrumpetTwoEntity) {
            return TYPE_LEVEL_1;
        }
        return -1;
    }
}
