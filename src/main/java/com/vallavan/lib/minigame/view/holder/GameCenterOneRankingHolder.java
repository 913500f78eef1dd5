/*
 * Binds a game-center item that shows one ranking: a titled header with an icon, a single tab, a
 * more button and a vertical list of that ranking's games. The constructor styles the tab layout
 * and sets up the RecyclerView and its SingleGameListAdapter once. Each bind then refills the
 * icon, tab and adapter from the first ranking, or shows a placeholder tab, hides the more button
 * and empties the list when there is none. The selected flag given at construction turns off the
 * divider, the split space and the tab split line.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.FavoriteActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Rank;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.HorizontalDividerItemDecoration;
import com.galrenex.leto.game.base.view.tablayout.CommonTabLayout;
import com.galrenex.leto.game.base.view.tablayout.entity.TabEntity;
import com.galrenex.leto.game.base.view.tablayout.listener.CustomTabEntity;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单：一栏
 * 1.列表头，格式：榜单名称 + 更多按钮，无榜单时显示暂未配置
 * 2.展示第一个榜单
 *
 */
public class GameCenterOneRankingHolder extends CommonViewHolder<GameCenterData> {
    public GameCenterData data;
    public View splitSpace;
    public TextView titleText,moreText;
    public View tabSplit;
    public CommonTabLayout tabLayout;
    public RecyclerView recyclerView;
    public SingleGameListAdapter adapter;
    public List<String> tabNames;

    /**
     * Always builds the variant that is not selected, so dividers and split lines are shown.
     */
    public static GameCenterOneRankingHolder create(Context context, ViewGroup parent, IGameSwitchListener l) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"R.layout.leto_gamecenter_item_one_ranking"), parent, false);
        return new GameCenterOneRankingHolder(itemView,l,false);
    }

    public GameCenterOneRankingHolder(View itemView, IGameSwitchListener l, boolean selected) {
        super(itemView,l);
        // selected is a base-holder field; it must be set before the divider decision below reads
        // it.
        this.selected = selected;
        tabNames = new ArrayList<>();
        Context cxt = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_split_space"));
        tabLayout = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_tabs"));
        recyclerView = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_list"));
        moreText = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_more"));
        titleText =  itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_title"));
        tabSplit = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_tab_split"));
        // 配置tablayout
        tabLayout.setTabPadding(7f);
        tabLayout.setIndicatorMargin(7F, 0f, 7F, 0f);
        tabLayout.setIconVisible(false);
        tabLayout.setIndicatorColor(Color.parseColor("#2475f8"));
        tabLayout.setIndicatorHeight(2f);
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setTextBold(1);
        tabLayout.setTextSelectColor(Color.parseColor("#333333"));
        tabLayout.setTextUnselectColor(Color.parseColor("#666666"));
        tabLayout.setTextsize(15);
        // 配置recyclerView
        float paddingLeft = 15F;
        // The 15dp value becomes the left and right margin of each divider.
        int padding = DensityUtil.dip2px(cxt, paddingLeft);
        recyclerView.setLayoutManager(new LinearLayoutManager(cxt));
        // Nested scrolling is off, so the list does not take part in nested scrolling with the
        // enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        if(!selected){
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(cxt).margin(padding, padding).color(ColorUtil.parseColor("#f2f2f2")).build());
        }

        // Starts with no games; each bind fills it.
        adapter = new SingleGameListAdapter(cxt, null, 9, l);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void bind(GameCenterData data, int position) {
        // The check compares references, so the same object is never rebound, and changes made
        // inside it show only once a different object is bound.
        if(this.data == data) return;
        this.data = data;
        Context context = itemView.getContext();
        if(TextUtils.isEmpty(data.getIcon())){
            Drawable drawable = context.getResources().getDrawable(MResource.getIdByName(context,"R.drawable.leto_mgc_paihang"));
            drawable.setBounds(0,0, DensityUtil.dip2px(context,20),DensityUtil.dip2px(context,20));
            titleText.setCompoundDrawables(drawable,null,null,null);
        }else{
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // The holder may have been rebound while the image loaded; an icon for an
                    // earlier item is dropped.
                    if (GameCenterOneRankingHolder.this.data != data) {
                        return;
                    }
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
                    titleText.setCompoundDrawables(resource, null, null, null);
                }
            });
        }

        // The gap is hidden for the first row and always hidden in the selected variant.
        splitSpace.setVisibility(position == 0 || selected ? View.GONE : View.VISIBLE);
        tabSplit.setVisibility(selected ? View.GONE : View.VISIBLE);
        // 榜单
        List<String> tabTitles = new ArrayList<>();

        // With no ranking, a single placeholder tab is shown, the more button is hidden and the
        // list below is left empty.
        if(data.getRankList() == null || data.getRankList().isEmpty()){
            tabTitles.add("暂未配置");
            moreText.setVisibility(View.INVISIBLE);
        } else{
            // 一栏显示标题，只取第一个榜单
            GameCenterData_Rank rank = data.getRankList().get(0);
            String title = rank.getName();
            tabNames.add(title);
            tabTitles.add(title);
            // 更多按钮是否可见
            moreText.setVisibility(data.isShowMore() ? View.VISIBLE :  View.INVISIBLE);
            // The listener is replaced on each bind that has a ranking; it reads data when clicked
            // but uses the rank captured in this bind.
            moreText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked()  {
                    // 打开更多游戏列表
                    Context context = moreText.getContext();
                    GameCenterData current = GameCenterOneRankingHolder.this.data;
                    // An item whose name matches the localized recently-played string, ignoring
                    // case, opens the favorites screen instead of the ranking list.
                    if(current.getName().equalsIgnoreCase(context.getResources().getString(MResource.getIdByName(context,"R.string.leto_recently_played")))){
                        //打开最近玩过页面
                        FavoriteActivity.start(moreText.getContext(),"","",1);
                    }else {
                        SingleGameListActivity.start(moreText.getContext(), current, rank.getId(), -4, rank.getName(),firstText,secondText,thirdText);
                    }
                    // The more-click statistic is reported for both destinations.
                    GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                    return true;
                }
            });
        }

        ArrayList<CustomTabEntity> rankTabs = new ArrayList<>();
        for (String tabTitle : tabTitles) {
            rankTabs.add(new TabEntity(tabTitle, 0, 0));
        }
        // The tab layout always gets exactly one tab.
        tabLayout.setTabData(rankTabs);
        // 默认选中第一个
        tabLayout.setCurrentTab(0);
        // 只加载第一个榜单数据
        if(extendInfo == null){
            extendInfo = new GameExtendInfo();
        }
        extendInfo.setCompact_id(data.getId());
        extendInfo.setCompact(data.getCompact());
        adapter.setExtendInfo(extendInfo);
        // Cleared before adding, so games from an earlier bind never remain; only the first
        // ranking's games are listed.
        adapter.clearGames();
        if(this.data.getRankList() != null && data.getRankList().size() > 0){
            GameCenterData_Rank rank = this.data.getRankList().get(0);
            adapter.addGames(rank.getGameList());
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

}
