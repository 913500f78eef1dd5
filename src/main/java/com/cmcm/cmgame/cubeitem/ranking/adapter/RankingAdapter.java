/*
 * RecyclerView adapter for the ranking card list. setGames replaces the list and refreshes it, and
 * each row is bound from its GameInfo plus the adapter's shared tab and template ids. Binding
 * fills the rank number, title, joined tags and slogan, shows a placeholder icon, installs a click
 * listener and registers the row's exposure listener with EventNotifier. The real icon is loaded
 * later by RankCardExposure when the row is visible. Recycling unregisters that listener and
 * clears the icon.
 */
package com.cmcm.cmgame.cubeitem.ranking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.event.EventNotifier;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 排行卡片中的数据适配器
 * - 作用：依据游戏数据给排行榜的每一个item位置填充数据，包括图标、标题、描述、类型标签等
 */
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    /**
     * The adapter owns this list: setGames copies entries into it, so later changes to the
     * caller's list are not shown here.
     */
    public ArrayList<GameInfo> games = new ArrayList<>();

    /**
     * Rows read this at bind time; setting it does not rebind rows already shown.
     */
    public String templateId;
    public String tabId;

    /**
     * 添加集合数据
     * @param gameInfos 游戏集合
     */
    public void setGames(List<GameInfo> gameInfos) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (gameInfos == null) {
            return;
        }
        games.clear();
        games.addAll(gameInfos);
        notifyDataSetChanged();
    }

    /**
     * 更新模板id
     * @param templateId 模板id
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
    public void setTabId(String tabId) { this.tabId = tabId;}

    @Override
    public int getItemCount() {
        return games.size();
    }

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new RankingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_ranking_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder holder, int position) {
        // The item count is passed so the row can tell whether it is last and hide its divider.
        holder.bind(games.get(position), position, tabId, templateId, getItemCount());
    }

    @Override
    public void onViewRecycled(@NonNull RankingViewHolder holder) {
        super.onViewRecycled(holder);
        // Drops the exposure listener and the icon, so a recycled row neither stays registered nor
        // keeps the old game's image.
        holder.recycle();
    }


    /**
     * 排行榜卡片中需要展示具体数据的视图
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {

        public RankCardReportLayout reportLayout; // 排行卡片上报视图

        public TextView rankNumView;              // 排行榜排序数字视图

        public ImageView iconView;                // 游戏图标视图
        public TextView titleView;                // 游戏标题视图
        public TextView tagView;                  // 游戏类型标签
        public TextView descView;                 // 游戏描述
        public final View divider;                // 分隔线

        public GameInfo gameInfo; // 当前位置游戏数据
        public boolean bound = true; // 为 true 时图标尚未加载

        /**
         * One listener is created per holder, so the add in bind and the remove in recycle refer
         * to the same instance.
         */
        public EventNotifier.Listener exposure = new RankCardExposure(this);// 排行卡片曝光任务

        public RankingViewHolder(@NonNull View itemView) {
            super(itemView);
            reportLayout = itemView.findViewById(R.id.root_view);// 排行卡片上报视图
            rankNumView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_ranking_num);

            iconView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_icon_img);
            titleView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_title_tv);
            tagView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_tag_tv);
            descView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_desc_tv);
            divider = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_divide_line);
        }

        /**
         * 绑定具体数据
         * @param gameInfo 游戏具体数据
         * @param position 位置
         */
        public void bind(GameInfo gameInfo, int position, String tabId, String templateId, int ranksize) {
            this.gameInfo = gameInfo;
            // Reset so that RankCardExposure loads the new game's icon on the next notification in
            // which the row is visible.
            bound = true;

            // 排行卡片上报视图
            reportLayout.setGameInfo(gameInfo);
            reportLayout.setTabId(tabId);
            reportLayout.setTemplateId(templateId);

            // The placeholder stays until RankCardExposure loads the real icon.
            iconView.setImageResource(R.drawable.cmgame_sdk_default_loading_game); // 加载中图标
            titleView.setText(gameInfo.getName()); //游戏名称

            // 处理游戏标签数据，用「|」分割
            StringBuilder tagsText = new StringBuilder();
            // Tags are joined with " | " only between entries, e.g. ["Puzzle","Casual"] gives
            // "Puzzle | Casual"; an empty list gives empty text.
            for (int i = 0; i < gameInfo.getTypeTagList().size(); i++) {
                tagsText.append(gameInfo.getTypeTagList().get(i));
                if (i < gameInfo.getTypeTagList().size() - 1) {
                    tagsText.append(" | ");
                }
            }

            // 位置从0开始，排序数字从 position + 4 开始显示
            rankNumView.setText(String.format(Locale.getDefault(), "%d", position + 4));
            tagView.setText(tagsText);
            descView.setText(gameInfo.getSlogan());// 游戏描述

            // A new listener on each bind captures this row's game and the current tab and
            // template ids.
            itemView.setOnClickListener(new ItemClickListener(this, gameInfo, tabId, templateId));

            // 最后一个分隔线设置为不显示
            divider.setVisibility(position == ranksize - 1 ? View.INVISIBLE : View.VISIBLE);
            // Registered last, after gameInfo and bound are set, because RankCardExposure checks
            // both.
            registerListener();
        }


        /**
         * 视图被回收时调用
         */
        public void recycle() {
            removeListener();

            // Clears the previous game's image; setting bound to true lets the next bind's
            // exposure load an icon again.
            iconView.setImageBitmap(null);
            bound = true;
        }

        /**
         * 注册监听器
         */
        private void registerListener() {
            EventNotifier.getInstance().addListener(exposure);
        }

        /**
         * 移除监听器
         */
        private void removeListener() {
            EventNotifier.getInstance().removeListener(exposure);
        }

        // ----------- 排行榜曝光任务相关数据 -----------
        public static GameInfo getGameInfo(RankingViewHolder holder) {
            return holder.gameInfo;
        }

        public static boolean isBound(RankingViewHolder holder) {
            return holder.bound;
        }

        public static ImageView getIconView(RankingViewHolder holder) {
            return holder.iconView;
        }

        /**
         * Returns the value it set.
         */
        public static boolean setBound(RankingViewHolder holder, boolean value) {
            holder.bound = value;
            return value;
        }
    }
}
