/*
 * Shows one game in a list and opens its detail screen when tapped. bind stores the game and fills
 * in the name, description, amount, round and icon. The click handler is installed once in the
 * constructor and reads the stored game, so it always opens the detail for the most recently bound
 * one.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.PPGameDetailActivity;
import com.vallavan.lib.minigame.bean.PPGame;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class PPGameHolder extends CommonViewHolder<PPGame> {
    public TextView nameText;
    public TextView descText;
    public TextView roundText;
    public TextView amountText;
    public ImageView iconView;

    /**
     * Set by bind and read by the click handler to get the game id.
     */
    public PPGame game;

    public PPGameHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);

        final Context context = itemView.getContext();
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        descText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_desc"));
        roundText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_round"));
        amountText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_amount"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Only the game id is passed on; the detail screen receives nothing else from this
                // row.
                PPGameDetailActivity.start(itemView.getContext(), game.getGame_id());
                return true;
            }
        });
    }

    public static PPGameHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_pp_list_item_game"), parent, false);
        return new PPGameHolder(view, listener);
    }

    @Override
    public void bind(PPGame bean, int position) {
        this.game = bean;

        nameText.setText(bean.getName());
        descText.setText(bean.getDesc());
        // amount and round are passed straight to setText as the bean returns them.
        amountText.setText(bean.getAmount());
        roundText.setText(bean.getRound());

        final Context context = itemView.getContext();
        // The default drawable id is resolved by name on every bind and passed as the last
        // argument, along with the icon URL and 11.
        GlideUtil.loadRoundedCorner(context, bean.getIcon(), iconView,11, MResource.getIdByName(context, "R.drawable.leto_minigame_default"));
    }
}
