/*
 * Binds a looping banner carousel of games for one game-center section. The holder owns a games
 * list that its inner BannerAdapter reads directly, so bind refills that list and notifies the
 * adapter. A BannerLayoutManager and a looping BannerPageSnapHelper, set up once in the
 * constructor, handle the paging. Each banner holder receives the section's extendInfo and
 * game-switch listener.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.banner.BannerLayoutManager;
import com.vallavan.lib.minigame.view.banner.BannerPageSnapHelper;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.MResource;

import java.util.ArrayList;
import java.util.List;

public class GameCenterRotationChartHolder extends CommonViewHolder<GameCenterData> {
    public GameCenterData centerData;
    public ScrollRecyclerView bannerList;
    /**
     * Owned by the holder and read directly by BannerAdapter, so it is refilled in place rather
     * than replaced.
     */
    public List<GameCenterData_Game> games = new ArrayList<>();

    public int currentPage = 1;
    public IGameSwitchListener gameSwitchListener;

    public GameCenterRotationChartHolder(View itemView, IGameSwitchListener gameSwitchListener) {
        super(itemView, gameSwitchListener);
        this.gameSwitchListener = gameSwitchListener;
        bannerList = (ScrollRecyclerView) itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_bannerRecyclerView"));
        BannerLayoutManager layoutManager = new BannerLayoutManager();
        bannerList.setLayoutManager(layoutManager);
        bannerList.setAdapter(new BannerAdapter());
        BannerPageSnapHelper pagerSnapHelper = new BannerPageSnapHelper();
        pagerSnapHelper.setLooping(true);
        pagerSnapHelper.attachToRecyclerView(bannerList);
    }

    public static GameCenterRotationChartHolder create(Context context, ViewGroup parent, IGameSwitchListener gameSwitchListener) {
        View itemView = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_gamecenter_item_rotation_chart"), parent, false);
        GameCenterRotationChartHolder holder = new GameCenterRotationChartHolder(itemView, gameSwitchListener);
        return holder;
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // The same data instance is not rebound, so the list is neither refilled nor re-notified.
        if (this.centerData == data) {
            return;
        }
        this.centerData = data;

        // Created here when the base holder has none, so every banner gets a non-null section
        // context.
        if (extendInfo == null) {
            extendInfo = new GameExtendInfo();
        }
        extendInfo.setCompact_id(data.getId());
        extendInfo.setCompact(data.getCompact());
        // The list is cleared and refilled in place, because the adapter reads this list directly.
        // A section without a game list shows no banners.
        games.clear();
        if (data.getGameList() != null) {
            games.addAll(data.getGameList());
        }

        bannerList.getAdapter().notifyDataSetChanged();
    }

    public class BannerAdapter extends RecyclerView.Adapter<BannerHolder> {

        @Override
        public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // New banner holders get the extendInfo as it stands when they are created.
            // onBindViewHolder sets it again on every bind, so recycled banners carry the current
            // section.
            return BannerHolder.create(itemView.getContext(), parent, extendInfo, gameSwitchListener);
        }

        @Override
        public int getItemCount() {
            return games == null ? 0 : games.size();
        }

        @Override
        public void onBindViewHolder(BannerHolder holder, final int position) {
            holder.setExtendInfo(extendInfo);
            holder.bind(games.get(position), position);
        }
    }
}
