/*
 * Binds the first-level rows of an expandable tree list. Each row shows a game name, a child count
 * and an arrow that shows whether the node is expanded. A click passes the node's current
 * expansion state to the optional listener, then asks the adapter to toggle the node. The toggle
 * carries a payload that sends the refresh through the partial convert path.
 */
package com.melvoto.weiget;

import android.view.View;
import android.widget.TextView;

import com.melvoto.R;
import com.melvoto.mvp.adapter.TrumpetExpandableItemAdapter;
import com.torvenix.accounttransaction.bean.TrumpetOneEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 功能模块:树形列表一级节点
 **/
public class TrumpetFirstProvider extends BaseNodeProvider {


    private TreeProviderClickListener treeProviderClickListener;

    public TrumpetFirstProvider(TreeProviderClickListener providerClickListener) {
        this.treeProviderClickListener = providerClickListener;
    }

    @Override
    public int getItemViewType() {
        // The adapter uses this type to send first-level nodes to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_one_mytrumpet;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item) {
        setData(helper, item, false);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item, @NotNull List<?> payloads) {
        for (Object payload : payloads) {
            // Only the expand-collapse payload rebinds the row; any other payload leaves it
            // unchanged.
            if (payload instanceof Integer && (int) payload == TrumpetExpandableItemAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setData(helper, item, true);
            }
        }
    }

    private void setData(BaseViewHolder helper, BaseNode item, boolean isAnimate) {
        if (item instanceof TrumpetOneEntity) {
            TrumpetOneEntity oneEntity = (TrumpetOneEntity) item;
            // The marker view is hidden when status is 2 and sysFlag is 1, and shown otherwise.
            // The count text is built from the trumpet_num format string.
            helper.setText(R.id.gameName, oneEntity.getGameName())
                    .setGone(R.id.item_xiajia, 2 == oneEntity.getStatus() &&
                            1 == oneEntity.getSysFlag())
                    .setText(R.id.moreNumber, String.format(context.getString(R.string.trumpet_num), oneEntity.getNumberOfChildUser()));

            TextView moreNumberTv = helper.getViewOrNull(R.id.moreNumber);

            // The arrow is set from the node's flag at bind time, so the payload rebind after a
            // toggle flips it.
            if (oneEntity.isExpanded()) {
                moreNumberTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up_tow_arrow, 0);
            } else {
                moreNumberTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_xiao_two_arrow, 0);
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        if (data instanceof TrumpetOneEntity) {
            TrumpetOneEntity entity = (TrumpetOneEntity) data;

            if (null != treeProviderClickListener) {
                // isExpanded is read before expandOrCollapse below, so the listener gets the state
                // from before the toggle, for example false when a collapsed row is about to open.
                treeProviderClickListener.itemClick(entity.isExpanded(), helper.getAdapterPosition());
            }
        }
        // Runs for any clicked node type, with animation and with the payload that triggers the
        // partial convert above.
        getAdapter().expandOrCollapse(position, true, true, TrumpetExpandableItemAdapter.EXPAND_COLLAPSE_PAYLOAD);
    }

    public interface TreeProviderClickListener {
        /**
         * 一级条目点击事件
         *
         * @param isExpand
         * @param position
         */
        void itemClick(boolean isExpand, int position);
    }
}
