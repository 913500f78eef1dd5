package com.vallavan.lib.minigame;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.vallavan.lib.minigame.view.holder.GameGridHolder;
import com.vallavan.lib.minigame.view.holder.GameRowHotHolder;
import com.vallavan.lib.minigame.view.holder.GameSimpleGridHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The games of one game-centre section or "more" page. The view type is the section's compact
 * style: -6 shows the games as a grid, the other "more" pages (negative styles) as rows with a
 * play button, and a section inside the game centre as simple icon cells.
 */
public class SingleGameListAdapter extends RecyclerView.Adapter<CommonViewHolder<GameCenterData_Game>> {
    public static final int STYLE_MORE_GRID = -6;

    private final Context context;
    private final List<GameCenterData_Game> games = new ArrayList<>();
    private final IGameSwitchListener switchListener;
    private int viewType;
    private GameExtendInfo extendInfo;

    public SingleGameListAdapter(Context context, List<GameCenterData_Game> games, int viewType, IGameSwitchListener switchListener) {
        this.context = context;
        this.viewType = viewType;
        this.switchListener = switchListener;
        setGames(games);
    }

    public SingleGameListAdapter(Context context, GameCenterData data, IGameSwitchListener switchListener) {
        this(context, data == null ? null : data.getGameList(), data == null ? 0 : data.getCompact(), switchListener);
    }

    public void setGames(List<GameCenterData_Game> list) {
        games.clear();
        addGames(list);
    }

    public void addGames(List<GameCenterData_Game> list) {
        if (list != null) {
            games.addAll(list);
        }
    }

    public void clearGames() {
        games.clear();
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setExtendInfo(GameExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public CommonViewHolder<GameCenterData_Game> onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        if (type == STYLE_MORE_GRID) {
            return GameGridHolder.create(context, parent, type, switchListener);
        } else if (type < 0) {
            return GameRowHotHolder.create(context, parent, 0, 0, type, 12, switchListener);
        }
        return GameSimpleGridHolder.create(context, parent, type, switchListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder<GameCenterData_Game> holder, int position) {
        if (extendInfo != null) {
            holder.setExtendInfo(extendInfo);
        }
        holder.extendInfo.setPosition(position);
        holder.bind(games.get(position), position);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
