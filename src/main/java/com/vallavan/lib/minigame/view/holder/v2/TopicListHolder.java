/*
 * Shows one topic's picture as a card whose width is a fixed share of the screen width. A tap
 * opens TopicListActivity with the whole data set, the card's index and the switch listener.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.TopicListActivity;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Topic;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class TopicListHolder extends CommonViewHolder<GameCenterData> {

    public ImageView picView;

    /**
     * Whole data set and index kept by bind so that the click can pass both; the index points into
     * the data's topic list.
     */
    public GameCenterData centerData;
    public int position;

    public TopicListHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();

        picView = itemView.findViewById(MResource.getIdByName(context, "R.id.pic"));

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Starts the activity from the picture view's context, passing the data and
                // position from the last bind.
                TopicListActivity.start(picView.getContext(),centerData, position, switchListener);
                return true;
            }
        });
    }

    public static TopicListHolder create(Context context, ViewGroup parent, IGameSwitchListener l) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_topic"), parent, false);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // each topic card takes a fixed share of the screen width
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int)(dm.widthPixels * 0.806);

        return new TopicListHolder(view, l);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        centerData = data;
        this.position = position;
        // position must be a valid index into getTopicList(), and the entry there must be a
        // GameCenterData_Topic for the cast to succeed.
        GlideUtil.loadRoundedCorner(itemView.getContext(), ((GameCenterData_Topic) data.getTopicList().get(position)).getIcon(), picView, 20);
    }
}
