/*
 * View holder for the ranking card. On construction it looks up the three top slots and the nested
 * list. bind stores the cube id and layout id as tabId and templateId and attaches the adapter.
 * The presenter then calls showTitle and showGames, and bindItems puts the first three games into
 * the slots and the rest into RankingAdapter. Slot clicks go through GameClickListener, which
 * launches the game and calls back onItemClicked to report it.
 */
package com.cmcm.cmgame.cubeitem.ranking;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.cubeitem.ranking.adapter.RankingAdapter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;
import com.cmcm.cmgame.report.RankCardReport;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingViewHolder extends BaseCubeViewHolder<RankingPresenter> implements RankingView {

    public RankCardReportLayout secondItem;
    public RankCardReportLayout firstItem;
    public RankCardReportLayout thirdItem;
    public ImageView secondIcon;
    public ImageView thirdIcon;
    public ImageView firstIcon;
    public TextView secondName;
    public TextView firstName;
    public TextView thirdName;
    public TextView secondOnlineNum;
    public TextView firstOnlineNum;
    public TextView thirdOnlineNum;
    public TextView titleView;
    public RecyclerView recyclerView;
    public RankingAdapter adapter;
    /**
     * Owned copy of the last shown list; showGames replaces its contents rather than keeping the
     * caller's list.
     */
    public List<GameInfo> games = new ArrayList<>();
    /**
     * tabId and templateId are set in bind and passed to each slot layout, the adapter and click
     * reports; before bind they are null.
     */
    public String tabId;
    public String templateId;

    public RankingViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViews also sets up the recycler, so all view fields and the adapter exist before
        // bind is called.
        findViews();
    }

    private void setupRecycler() {
        recyclerView = itemView.findViewById(R.id.rankingRecyclerView);
        // The layout manager is set here once, while the adapter is created now but attached to
        // the RecyclerView only in bind.
        recyclerView.setLayoutManager(new RankingLayoutManager(this, itemView.getContext()));

        createAdapter();
    }

    private void findViews() {
        secondItem = itemView.findViewById(R.id.cmgame_sdk_rank_rl_second_item);
        firstItem = itemView.findViewById(R.id.cmgame_sdk_rank_rl_first_item);
        thirdItem = itemView.findViewById(R.id.cmgame_sdk_rank_rl_third_item);
        secondIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_second);
        firstIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_first);
        thirdIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_circle_bg_third);
        secondName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_second);
        firstName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_first);
        thirdName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_third);
        secondOnlineNum = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_second);
        firstOnlineNum = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_first);
        thirdOnlineNum = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_third);
        titleView = itemView.findViewById(R.id.cmgame_sdk_rank_title_tv);

        setupRecycler();
    }

    private void bindItems() {
        // An empty list hides the whole card with GONE, while a non-empty one makes it visible
        // again.
        if (games == null || games.size() == 0) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
            List<GameInfo> games2 = new ArrayList<>();
            // The four arrays share one index: slot 0 is the first game, 1 the second and 2 the
            // third.
            RankCardReportLayout[] reportLayouts = new RankCardReportLayout[]{firstItem, secondItem, thirdItem};
            ImageView[] gameIcons = new ImageView[]{firstIcon, secondIcon, thirdIcon};
            TextView[] gameNames = new TextView[]{firstName, secondName, thirdName};
            TextView[] onlineNums = new TextView[]{firstOnlineNum, secondOnlineNum, thirdOnlineNum};
            // the first three games fill the top slots, the rest go to the list below
            for (int i = 0; i < games.size(); i++) {
                GameInfo game = games.get(i);
                // From the fourth game on, games go to the nested list; with fewer than three
                // games the unused slots are hidden after this loop.
                if (i >= 3) {
                    games2.add(game);
                    continue;
                }
                // The default loading drawable is passed as the placeholder for the square icon.
                ImageLoader.load(gameIcons[i].getContext(), game.getIconUrlSquare(), gameIcons[i], R.drawable.cmgame_sdk_default_loading_game);
                gameNames[i].setText(game.getName());

                bindOnlineNum(game, onlineNums[i]);

                RankCardReportLayout itemLayout = reportLayouts[i];
                itemLayout.setGameInfo(game);
                // Each slot receives the game and both ids and is made visible, which undoes
                // INVISIBLE left by an earlier bind with fewer games.
                itemLayout.setTabId(tabId);
                itemLayout.setTemplateId(templateId);
                itemLayout.setVisibility(View.VISIBLE);
                bindClick(itemLayout, game);
            }
            // Example: with two games i starts at 2, so only the third slot goes INVISIBLE and
            // keeps its space, where GONE would collapse it.
            for (int i = games.size(); i < reportLayouts.length; i++) {
                reportLayouts[i].setVisibility(View.INVISIBLE);
            }
            adapter.setTabId(tabId);
            adapter.setTemplateId(templateId);
            // With three or fewer games games2 is empty, so the nested list is cleared; with five
            // games it holds the fourth and fifth.
            adapter.setGames(games2);
        }
    }

    private void bindClick(RelativeLayout rl, GameInfo game) {
        // A new listener on each bind replaces the previous one, so a reused slot launches its
        // current game.
        rl.setOnClickListener(new GameClickListener(this, game));
    }

    private void createAdapter() {
        adapter = new RankingAdapter();
    }

    @Override public void bind(CubeLayoutInfo cubeListBean, CubeContext cmtryGameFragment, int pos) {
        // The ids are stored before super.bind, so later slot binding and click reports use this
        // card's values.
        tabId = cmtryGameFragment.getCubeId();
        templateId = cubeListBean.getId();
        recyclerView.setAdapter(adapter);
        super.bind(cubeListBean, cmtryGameFragment, pos);
    }

    @Override public void releasePresenter() {
        super.releasePresenter();
        // Detaching the adapter pairs with the setAdapter call in bind, which attaches it again on
        // the next bind.
        recyclerView.setAdapter(null);
    }

    /**
     * Static entry used by GameClickListener after a game has been started.
     */
    public static void onItemClicked(RankingViewHolder holder, String gameName) {
        holder.reportClick(gameName);
    }

    private void reportClick(String gameName) {
        new RankCardReport().report(gameName, tabId, templateId);
    }

    private void bindOnlineNum(GameInfo game, TextView num) {
        // The shown count is the stored int for this game id, or a random default between 10000
        // and 20000, plus a random offset below 50. For example, a stored 15000 with offset 7
        // shows 15007, so the number changes on each bind.
        int base = PreferencesUtils.getInt(game.getGameId(), RandomUtils.randomBetween(10000, 20000));
        base += RandomUtils.randomBelow(50);

        num.setText(String.format(num.getResources().getString(R.string.cmgame_sdk_format_online_num), base));
    }

    @Override public void showGames(List<GameInfo> games) {
        // Empty input is ignored, leaving the previous games and the card's visibility as they
        // were.
        if (CollectionUtils.isEmpty(games)) {
            return;
        }

        this.games.clear();
        this.games.addAll(games);
        bindItems();
    }

    @Override public RankingPresenter createPresenter() {
        return new RankingPresenter(this);
    }

    @Override public void showTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The title view is made visible only when a non-empty title arrives; an empty title
        // leaves it as it was.
        if (titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
    }
}
