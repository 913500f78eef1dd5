/*
 * Shows one leaderboard entry. The constructor finds the row's views, gives the rank number a 2 dp
 * stroke, and caches drawable ids in static fields shared by every instance. bind fills in the
 * name, avatar and score, then styles the row by its list position. The first three positions get
 * an icon and their own background, and every later one gets a numbered badge on the default
 * background. For that reason, the position passed to bind must be the entry's zero-based place in
 * the ranking.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.LadderRank;
import com.pelnefen.game.base.view.StrokeTextView;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class LadderRankHolder extends CommonViewHolder<LadderRank> {
    public StrokeTextView rankText;
    public TextView nameText;
    public TextView scoreText;
    public ImageView avatarView;
    public ImageView rankIconView;

    /**
     * Resource ids cached for all instances; 0 means they have not been looked up yet.
     */
    public static int firstRankBg, secondRankBg, thirdRankBg, defaultRankBg;
    public static int firstRankIcon, secondRankIcon, thirdRankIcon;
    public LadderRankHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);

        final Context context = itemView.getContext();
        rankText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank"));
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        scoreText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_score"));
        avatarView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_avatar"));
        rankIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_icon"));

        rankText.setStrokeWidth(DensityUtil.dip2px(context,2));
        rankText.setStrokeColor(0x4D000000);

        // defaultRankBg serves as the loaded flag. The lookups run on the first construction and
        // run again on each later one while it is still 0.
        if(defaultRankBg == 0) {
            firstRankBg = MResource.getIdByName(itemView.getContext(), "R.drawable.leto_mgc_ladder_rank_bg_first");
            secondRankBg = MResource.getIdByName(itemView.getContext(), "R.drawable.leto_mgc_ladder_rank_bg_second");
            thirdRankBg = MResource.getIdByName(itemView.getContext(), "R.drawable.leto_mgc_ladder_rank_bg_third");
            defaultRankBg = MResource.getIdByName(itemView.getContext(), "R.drawable.leto_mgc_ladder_rank_bg");

            firstRankIcon = MResource.getIdByName(itemView.getContext(), "R.drawable.leto_rank_first");
            secondRankIcon = MResource.getIdByName(itemView.getContext(), "R.drawable.leto_rank_second");
            thirdRankIcon = MResource.getIdByName(itemView.getContext(), "R.drawable.leto_rank_third");
        }
    }

    public static LadderRankHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_ladder_rank"), parent, false);
        return new LadderRankHolder(view, null);
    }

    @Override
    public void bind(LadderRank bean, int position) {
        final Context context = itemView.getContext();

        nameText.setText(bean.getNickname());
        GlideUtil.loadCircleWithBorder(context, bean.getAvatarUrl(), avatarView,1,Color.WHITE);
        scoreText.setText(bean.getScore());

        // Every case sets the icon's visibility, the text's visibility and the background, because
        // a recycled row may have shown a different rank before.
        switch (position) {
            case 0:
                rankIconView.setImageResource(firstRankIcon);
                // INVISIBLE rather than GONE keeps the number's space in the layout while the icon
                // is shown.
                rankText.setVisibility(View.INVISIBLE);
                rankIconView.setVisibility(View.VISIBLE);
                itemView.setBackgroundResource(firstRankBg);
                break;
            case 1:
                rankIconView.setImageResource(secondRankIcon);
                rankText.setVisibility(View.INVISIBLE);
                rankIconView.setVisibility(View.VISIBLE);
                itemView.setBackgroundResource(secondRankBg);
                break;
            case 2:
                rankIconView.setImageResource(thirdRankIcon);
                rankText.setVisibility(View.INVISIBLE);
                rankIconView.setVisibility(View.VISIBLE);
                itemView.setBackgroundResource(thirdRankBg);
                break;
            default:
                rankIconView.setVisibility(View.INVISIBLE);
                rankText.setVisibility(View.VISIBLE);
                // Positions are zero-based, so position 3 shows "4", the first rank drawn without
                // an icon.
                rankText.setText(String.valueOf(position + 1));

                itemView.setBackgroundResource(defaultRankBg);
                break;
        }
    }
}
