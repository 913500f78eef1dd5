/*
 * Backs a RecyclerView grid of games. setGames copies a new list in and redraws. Each bind hands
 * the holder the CubeContext and the card's layout id before binding the game.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.viewholder.GameHolder;

import java.util.ArrayList;
import java.util.List;

public class GamesAdapter extends RecyclerView.Adapter<GameHolder> {

    /**
     * List owned by the adapter. setGames copies into it and never keeps the caller's list.
     */
    public List<GameInfo> games = new ArrayList<>();
    public CubeContext listener;
    public String viewId;

    @Override
    public void onBindViewHolder(@NonNull GameHolder holder, int position) {
        GameInfo game = games.get(position);
        // Both setters run on every bind because a holder may be reused for a different position.
        holder.setTabProvider(listener);
        holder.setThemeName(viewId);
        holder.bind(game);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    @NonNull
    public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_item_game_classify_grid, parent, false);
        return new GameHolder(itemView);
    }

    public void setGames(List<GameInfo> games) {
        // A null or empty list is ignored, so the previous games stay on screen and this method
        // cannot clear the grid.
        if (games == null || games.size() == 0) {
            return;
        }
        this.games.clear();
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull GameHolder holder) {
        // Called by RecyclerView when the holder is recycled; it delegates to GameHolder.recycle.
        holder.recycle();
    }

    public void setListener(CubeContext listener) {
        this.listener = listener;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
}
