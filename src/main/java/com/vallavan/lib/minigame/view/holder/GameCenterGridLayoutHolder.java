/*
 * Binds a game-center section as a vertical grid of games with a title and a "more" link. create
 * inflates the triple-row layout with 10 dp padding and the given column count. The constructor
 * sets up the grid manager, padding and spacing decoration once. bind skips a model object that is
 * already bound, creates the adapter on first use or swaps its list afterwards, and wires the more
 * link to open SingleGameListActivity and report a statistic. In this layout the coin bar is
 * hidden on each bind.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.galrenex.leto.game.base.widget.ClickGuard;

/**
 * 平铺布局
 * Grid 多列
 */
public class GameCenterGridLayoutHolder extends CommonViewHolder<GameCenterData> {

        public View splitSpace;
        public TextView title;
        public ScrollRecyclerView recyclerView;
        public TextView moreText;

        public View titleCoinBar;
        public TextView coinText;
        public ImageView coinIcon;

        public GameCenterData centerData;

        public SingleGameListAdapter adapter;


    /**
     * columns sets both the grid span and the decoration; padding is in dp and applies to all four
     * sides of the list.
     */
    public GameCenterGridLayoutHolder(View itemView, int columns, int padding, IGameSwitchListener switchListener) {
            super(itemView, switchListener);
            Context mContext = itemView.getContext();
            splitSpace = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_split_space"));
            title = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_title"));
            recyclerView = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_recyclerView"));

            titleCoinBar = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_title_coin_bar"));
            coinText = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_coin"));
            coinIcon = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_coin_icon"));
            moreText = itemView.findViewById(MResource.getIdByName(mContext, "R.id.leto_more_textview"));

            // With no orientation given the grid is vertical, so each row holds columns games;
            // reverse layout off keeps the first game at the top left.
            LinearLayoutManager mLayoutManager = new GridLayoutManager(mContext, columns);
            mLayoutManager.setReverseLayout(false);
            recyclerView.setLayoutManager(mLayoutManager);

            // Converted from dp, e.g. padding 10 at a density of 2 gives 20 px on each side.
            int pad = DensityUtil.dip2px(mContext, padding);
            recyclerView.setPadding(pad, pad, pad, pad);
            // Added here rather than in bind because each addItemDecoration call stacks another
            // decoration. It uses the same column count as the manager, with 5 dp spacing.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(columns, 1, DensityUtil.dip2px(mContext, 5), false));
        }


        public static GameCenterGridLayoutHolder create(Context mContext, ViewGroup parent, int columns, IGameSwitchListener switchListener) {
            View itemView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
            return new GameCenterGridLayoutHolder(itemView, columns, 10, switchListener);
        }

        @Override
        public void bind(final GameCenterData model, int position) {
            if (this.centerData == model) {
                return;
            }
            // Set before the adapter work and the icon load so the async icon callback compares
            // against the newest model.
            this.centerData = model;

            //游戏列表摆放
            if (adapter == null) {
                // The first bind creates the adapter with this model's games and compact. Later
                // binds only replace the games, so the adapter keeps the compact of the first
                // model.
                adapter = new SingleGameListAdapter(itemView.getContext(), model.getGameList(), model.getCompact(), switchListener);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setGames(model.getGameList());
                adapter.notifyDataSetChanged();
            }
            // Extend info, if present, is refreshed on every bind, so its compact_id and compact
            // follow the current model.
            if (extendInfo != null) {
                extendInfo.setCompact_id(model.getId());
                extendInfo.setCompact(model.getCompact());
                adapter.setExtendInfo(extendInfo);
            }


            // A selected holder hides the split space whatever its position.
            if (this.selected) {
                splitSpace.setVisibility(View.GONE);
            } else {
                // 第一项遮罩层不展示
                splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            Context context = itemView.getContext();

            //游戏中心名称
            title.setText(model.getName());
            if (TextUtils.isEmpty(model.getIcon())) {
                title.setCompoundDrawables(null, null, null, null);
            } else {
                //静态资源
                GlideUtil.loadImageResource(context, model.getIcon(), new IGlideLoadListener() {
                    @Override
                    public void onResourceReady(Drawable drawable) {
                        // A late icon of an earlier model is dropped.
                        if (centerData != model) {
                            return;
                        }
                        // 19 dp square bounds, needed for setCompoundDrawables to draw the icon.
                        drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                        title.setCompoundDrawables(drawable, null, null, null);
                    }
                });
            }

            // Hidden on each bind, whatever SharedData says, so this layout never shows coins.
            titleCoinBar.setVisibility(View.GONE);

            //游戏更多
            moreText.setVisibility(model.isShowMore() ? View.VISIBLE : View.INVISIBLE);
            // A new listener is set on every bind so a click opens the current model, not the one
            // a recycled holder showed before.
            moreText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    // Compact 18 passes -6 as the fourth argument and any other compact passes -4;
                    // firstText, secondText and thirdText come from CommonViewHolder.
                    if (model.getCompact() == 18) {
                        SingleGameListActivity.start(itemView.getContext(), model, 0, -6, model.getName(), firstText, secondText, thirdText);
                    } else {
                        SingleGameListActivity.start(itemView.getContext(), model, 0, -4, model.getName(), firstText, secondText, thirdText);
                    }
                    // Reported after the activity start, using the LETO_GAME_CENTER_MORE ordinal
                    // and the app's channel id.
                    GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                    return true;
                }
            });
        }
    }
