/*
 * Shows one ladder award row: a title and a coin count written as "X" plus the number, with an
 * icon that loads asynchronously and is drawn above the coin text. The class extends the raw
 * CommonViewHolder, so bind takes an Object and picks the title source by runtime type: the rank
 * for LadderRankAwardInfo or the score for LadderSeasonAwardInfo. Any other object leaves the
 * views unchanged. create always passes a null switch listener, and the row sets no click
 * handling.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.LadderRankAwardInfo;
import com.vallavan.lib.minigame.bean.LadderSeasonAwardInfo;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class LadderAwardInfoHolder extends CommonViewHolder {
    public TextView titleText;
    public TextView coinText;

    public LadderAwardInfoHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        titleText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        coinText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
    }

    public static LadderAwardInfoHolder create(final Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_ladder_award_info"), parent, false);
        // No switch listener is passed, because nothing in this row reacts to taps.
        return new LadderAwardInfoHolder(view, null);
    }

    @Override
    public void bind(Object bean, int position) {
        Context context = itemView.getContext();

        if (bean instanceof LadderRankAwardInfo) {
            LadderRankAwardInfo info = (LadderRankAwardInfo) bean;
            titleText.setText(info.getRank());
            // A value of 50 coins is shown as "X50"; %d requires getCoins to return an integer
            // type, or String.format throws.
            coinText.setText(String.format("X%d", info.getCoins()));

            GlideUtil.loadImageResource(context, info.getIcon(),
                    new IGlideLoadListener() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            // setCompoundDrawables draws using the drawable's own bounds, so they
                            // must be set first. A 19 dp square is 57 px at density 3, and the
                            // icon goes in the top slot above the coin text.
                            drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19.0F),
                                    DensityUtil.dip2px(context, 19.0F));
                            coinText.setCompoundDrawables(null, drawable, null, null);
                        }
                    });
        } else if (bean instanceof LadderSeasonAwardInfo) {
            LadderSeasonAwardInfo info = (LadderSeasonAwardInfo) bean;
            titleText.setText(info.getScore());
            // Same layout as the rank case, except the title shows the season score.
            coinText.setText(String.format("X%d", info.getCoins()));

            GlideUtil.loadImageResource(context, info.getIcon(),
                    new IGlideLoadListener() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19.0F),
                                    DensityUtil.dip2px(context, 19.0F));
                            coinText.setCompoundDrawables(null, drawable, null, null);
                        }
                    });
        }
    }
}
