/*
 * Binds one list row (view type 1) from a TrumpetTwoEntity node: its name, tips, optional role
 * name, bind button, source-type label and frozen badge. Both convert overloads send their work to
 * setData. The payload overload rebinds only when it receives the adapter's expand/collapse
 * payload. Each bind also registers the bind button as a child-click view on the owning adapter.
 * This lets the adapter's child click handling receive taps on that button.
 */
package com.melvoto.weiget;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvoto.R;
import com.melvoto.mvp.adapter.TrumpetExpandableItemAdapter;
import com.melvoto.mvp.bean.TrumpetTwoEntity;
import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TrumpetTwoProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // The node adapter uses this value to pair nodes with this provider, so it must not clash
        // with the type of any other provider registered on the same adapter.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_two_mytrumpet;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item) {
        // Full bind, used when no payloads are delivered for the row.
        setData(helper,item,false);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item, @NotNull List<?> payloads) {
        // Partial refresh. Each Integer payload equal to EXPAND_COLLAPSE_PAYLOAD triggers one full
        // setData, so two such payloads bind twice. Any other payload is ignored, and an empty
        // list binds nothing.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int type = (int) payload;
                if (type == TrumpetExpandableItemAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                    setData(helper,item,true);
                }
            }
        }
    }

    private void setData(BaseViewHolder helper,BaseNode item,boolean isPayload){
        // Nodes of any other type are left as they are; nothing is written to the holder.
        if (item instanceof TrumpetTwoEntity) {
            TrumpetTwoEntity selectBean= (TrumpetTwoEntity) item;
            helper.setText(R.id.tv_role_id,selectBean.getName()).setText(R.id.tv_transaction_history,selectBean.getTips());
            if (getAdapter()!=null){
                // This runs on every bind, not once, and only while the provider is attached to an
                // adapter.
                getAdapter().addChildClickViewIds(R.id.bind_number);
            }

            Button bindNumber = (Button) helper.getViewOrNull(R.id.bind_number);
            // The role line is shown only for a non-empty role name, inserted into the role_name
            // format string; a null or empty name hides the view entirely.
            if (!TextUtils.isEmpty(selectBean.getRoleName())) {
                helper.setText(R.id.tv_game_name, String.format(getContext().getString(R.string.role_name), selectBean.getRoleName())).setGone(R.id.tv_game_name, false);
            } else {
                helper.setGone(R.id.tv_game_name, true);
            }

            // Both branches set text, enabled state and color because holders are recycled.
            // Without the else branch, a row could keep a disabled grey button left over from a
            // previous row whose flag was true.
            if (selectBean.isFlag()) {
                bindNumber.setEnabled(false);
                bindNumber.setText(getContext().getString(R.string.current_binding));
                bindNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.color_909090));
            } else {
                bindNumber.setText(getContext().getString(R.string.binding));
                bindNumber.setEnabled(true);
                bindNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            }

            TextView transaction = (TextView) helper.getViewOrNull(R.id.tv_trumpet_state);
            // Only source types 1 and 2 set the state label; any other value clears the label and
            // the background.
            if (selectBean.getSourceType() == 1) {
                transaction.setText(getContext().getString(R.string.create));
                transaction.setTextColor(getContext().getResources().getColor(R.color.color_22A658));
                transaction.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_3322A658)));
            } else if (selectBean.getSourceType() == 2) {
                transaction.setText(getContext().getString(R.string.buying));
                transaction.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
                transaction.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_33FF9800)));
            } else {
                transaction.setText("");
                transaction.setBackground(null);
            }

            TextView availableNess = (TextView) helper.getViewOrNull(R.id.tv_frozen);
            // An availableness of exactly 0 shows the frozen badge; any other value hides it with
            // GONE, which also resets recycled rows.
            if (selectBean.getAvailableness() == 0) {
                availableNess.setVisibility(View.VISIBLE);
                availableNess.setText(getContext().getString(R.string.has_frozen));
                availableNess.setTextColor(getContext().getResources().getColor(R.color.color_909090));
                availableNess.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_33909090)));
            } else {
                availableNess.setVisibility(View.GONE);
            }
        }
    }
}
