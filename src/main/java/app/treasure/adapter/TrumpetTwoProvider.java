/*
 * Binds one child row of a node-based list from a TrumpetTwoEntity: the name and tips text, an
 * optional role-name line, a bind button whose label and state follow the entity's flag, a
 * coloured source-type label, and a frozen badge. A normal bind and a payload refresh with the
 * value 110 both go through bindItem, so a partial update redraws the whole row. Nodes of any
 * other class are skipped, and the row's views keep whatever they showed before. Views fetched
 * with getViewOrNull are null-checked, so the layout may leave them out.
 */
package app.treasure.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity;
import com.torvenix.pellanix.accounttransaction.R;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.util.ImageLoader2;

public final class TrumpetTwoProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // The node adapter sends nodes reported as type 1 to this provider, so this value has to
        // differ from the types of other providers registered on the same adapter.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycle_item_two_mytrumpet;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item) {
        // A full bind, used when the row is first shown or rebound without a payload.
        bindItem(helper, item, false);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item, @NotNull List<? extends Object> payloads) {
        // Only the payload value 110 causes a rebind. An empty list or other payloads leave the
        // row as it is, and each 110 in the list runs bindItem again.
        for (Object payload : payloads) {
            if (payload instanceof Integer && Intrinsics.areEqual(payload, 110)) {
                bindItem(helper, item, true);
            }
        }

    }

    /**
     * The entity is read through casts after the instanceof check, and every view is written on
     * each pass so a recycled row shows nothing left over from an earlier item.
     */
    private final void bindItem(BaseViewHolder holder, BaseNode item, boolean fromPayload) {
        if (item instanceof TrumpetTwoEntity) {
            String name;
            String tips;
            BaseViewHolder viewHolder = holder;
            int viewId = R.id.tv_role_id;
            name = ((TrumpetTwoEntity) item).getName();
            // A null name becomes an empty string so the field is cleared rather than keeping the
            // old text.
            viewHolder.setText(viewId, name != null ? name : "");
            viewHolder = holder;
            viewId = R.id.tv_transaction_history;
            tips = ((TrumpetTwoEntity) item).getTips();
            viewHolder.setText(viewId, tips != null ? tips : "");
            BaseQuickAdapter adapter = this.getAdapter();
            // The adapter is null until the provider is attached. Registering the button id lets
            // the adapter's child-click listener receive taps on the bind button.
            if (adapter != null) {
                adapter.addChildClickViewIds(R.id.bind_number, new int[0]);
            }

            Button btnBind = (Button) holder.getViewOrNull(R.id.bind_number);
            // TextUtils.isEmpty treats both null and "" as empty, so either hides the role-name
            // line.
            if (!TextUtils.isEmpty(((TrumpetTwoEntity) item).getRoleName())) {
                viewId = R.id.tv_game_name;
                name = this.getContext().getString(R.string.role_name);
                // The role_name resource is a format pattern with one placeholder, filled with the
                // role name. Arrays.copyOf of a one-element array passes the same single argument.
                String formatStr = String.format(name, Arrays.copyOf(new Object[]{((TrumpetTwoEntity) item).getRoleName()}, 1));
                // The view is explicitly made visible again because a recycled row may have hidden
                // it.
                holder.setText(viewId, formatStr).setGone(R.id.tv_game_name, false);
            } else {
                holder.setGone(R.id.tv_game_name, true);
            }

            if (btnBind != null) {
                // When flag is true the button is disabled, shows the current-binding label and is
                // greyed. Otherwise it is enabled with the bind label and the main colour.
                if (((TrumpetTwoEntity) item).isFlag()) {
                    btnBind.setEnabled(false);
                    btnBind.setText(this.getContext().getString(R.string.current_binding));
                    btnBind.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_909090));
                } else {
                    btnBind.setText(this.getContext().getString(R.string.binding));
                    btnBind.setEnabled(true);
                    btnBind.setTextColor(ContextCompat.getColor(this.getContext(), R.color.main_color));
                }
            }

            TextView stateView = (TextView) holder.getViewOrNull(R.id.tv_trumpet_state);
            if (stateView != null) {
                // The source types 1, 2 and 3 each set a label, a text colour and a tinted
                // background. Any other value clears the label and the background.
                switch (((TrumpetTwoEntity) item).getSourceType()) {
                    case 1:
                        stateView.setText(this.getContext().getString(R.string.create));
                        stateView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_22A658));
                        stateView.setBackground(ImageLoader2.Companion.createBackground(this.getContext(), ContextCompat.getColor(this.getContext(), R.color.color_3322A658)));
                        break;
                    case 2:
                        stateView.setText(this.getContext().getString(R.string.buying));
                        stateView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_FF9800));
                        stateView.setBackground(ImageLoader2.Companion.createBackground(this.getContext(), ContextCompat.getColor(this.getContext(), R.color.color_33FF9800)));
                        break;
                    case 3:
                        stateView.setText(this.getContext().getString(R.string.treasure));
                        stateView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_AB47BC));
                        stateView.setBackground(ImageLoader2.Companion.createBackground(this.getContext(), ContextCompat.getColor(this.getContext(), R.color.color_33AB47BC)));
                        break;
                    default:
                        stateView.setText("");
                        stateView.setBackground(null);
                }
            }

            TextView frozenView = (TextView) holder.getViewOrNull(R.id.tv_frozen);
            if (frozenView != null) {
                // An availableness of exactly 0 shows the frozen badge. Any other value hides it
                // with GONE, so it takes no space in the row.
                if (((TrumpetTwoEntity) item).getAvailableness() == 0) {
                    frozenView.setVisibility(View.VISIBLE);
                    frozenView.setText(this.getContext().getString(R.string.has_frozen));
                    frozenView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_909090));
                    frozenView.setBackground(ImageLoader2.Companion.createBackground(this.getContext(), ContextCompat.getColor(this.getContext(), R.color.color_33909090)));
                } else {
                    frozenView.setVisibility(View.GONE);
                }
            }
        }

    }
}
