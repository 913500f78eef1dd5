/*
 * Shows one titled card holding a horizontal strip of games, with the row content supplied by a
 * SingleGameListAdapter built from the bound GameCenterData. bind copies the card's compact fields
 * into extendInfo, sets the title and installs an adapter for the new data, so each card type
 * needs only this holder plus the adapter. The "more" link is hidden and its click does nothing.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.MResource;

@SuppressWarnings("all")
public class GameCenterGridListHolder extends CommonViewHolder<GameCenterData> {
    public TextView titleView, moreView;
    public RecyclerView listView;

    //data
    public GameCenterData data;
    public IGameSwitchListener listener;

    public GameCenterGridListHolder(View convertView, final IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        this.listener = switchListener;
        Context context = convertView.getContext();
        titleView = convertView.findViewById(MResource.getIdByName(context, "R.id.title"));
        moreView = convertView.findViewById(MResource.getIdByName(context, "R.id.more"));
        listView = convertView.findViewById(MResource.getIdByName(context, "R.id.list"));
        moreView.setVisibility(View.GONE);
        // Keeps up to five off-screen rows cached inside the horizontal list so short scrolls back
        // do not rebind them.
        listView.setItemViewCacheSize(5);

        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public static GameCenterGridListHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_list_item_single_grid_list_v2"),
                parent, false);

        return new GameCenterGridListHolder(view, switchListener);
    }

    @Override
    public void bind(final GameCenterData data, final int position) {
        // Reference equality: binding the same data object again skips all work, including
        // rebuilding the adapter; a different object with equal content is rebound.
        if (this.data == data) return;
        this.data = data;
        // Carries the card's compact value and id into extendInfo, which the click listeners pass
        // along with the game they open.
        if(extendInfo != null) {
            extendInfo.setCompact(data.getCompact());
            extendInfo.setCompact_id(data.getId());
        }
        titleView.setText(data.getName());
        Context context = itemView.getContext();
        // The adapter is built with the first data object. Later binds set a new adapter
        // built with the new data.
        if (listView.getAdapter() == null) {
            // The horizontal layout manager is needed only once per list view, so it is attached
            // only on the first bind.
            listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            listView.setAdapter(new SingleGameListAdapter(context, this.data, listener));
        } else {
            listView.setAdapter(new SingleGameListAdapter(context, this.data, listener));
        }
    }

}
