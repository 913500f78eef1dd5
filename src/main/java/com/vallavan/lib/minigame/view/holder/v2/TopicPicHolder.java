/*
 * Shows a single rounded picture in a list item. The string passed to bind goes straight to
 * GlideUtil as the image source. The holder keeps no bound state and sets no click handling.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class TopicPicHolder extends CommonViewHolder<String> {

    public ImageView picView;

    public TopicPicHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();

        picView = itemView.findViewById(MResource.getIdByName(context, "R.id.pic"));
    }

    /**
     * The parent only supplies layout params; the inflated view is not attached to it.
     */
    public static TopicPicHolder create(Context context, ViewGroup parent, IGameSwitchListener l) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_topic_pic"), parent, false);

        return new TopicPicHolder(view, l);
    }

    @Override
    public void bind(String data, int position) {
        // Each bind starts a new load into picView, with corner radius 22, replacing the picture
        // of any earlier item.
        GlideUtil.loadRoundedCorner(itemView.getContext(), data, picView, 22);
    }
}
