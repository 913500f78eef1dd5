/*
 * Shows a group card: a title row with an optional text or icon action above a three-column grid
 * of games. onBind resets the title row, sets the exposure flag and attaches the adapter; the
 * presenter then fills in the title, action and games through the GroupCardView methods. onAttach
 * registers CardVisibilityListener with EventNotifier, and releasePresenter removes it and
 * detaches the adapter. A click on either action view calls openUri with its uri and then
 * reportClick.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;
import com.cmcm.cmgame.report.CubeReporter;
import com.cmcm.cmgame.utils.SpaceItemDecoration;
import com.cmcm.cmgame.utils.ViewUtils;
import com.cmcm.cmgame.event.EventNotifier;

import java.util.List;

public class GroupCardViewHolder extends BaseCubeViewHolder<GroupCardPresenter> implements
        GroupCardView {

    public RecyclerView gamesView;
    public TextView titleView;
    public TextView actionTextView;
    public ImageView actionIconView;
    public View titleContainer;
    /**
     * One adapter per holder, kept across binds. onBind attaches it and releasePresenter detaches
     * it.
     */
    public GamesAdapter adapter = new GamesAdapter();
    public CubeLayoutInfo layoutInfo;
    // Set on bind; cleared once the exposure of the action views has been reported
    public boolean bound;
    /**
     * Created once, so onAttach and releasePresenter add and remove the same listener.
     */
    public EventNotifier.Listener visibilityListener = new CardVisibilityListener(this);

    public GroupCardViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
        // Views are looked up once here; the other methods expect these fields to be non-null.
        initRecycler();
    }

    private void initViews() {
        titleView = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        actionTextView = itemView.findViewById(R.id.cmgame_sdk_right_text);
        actionIconView = itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }

    private void hideContent() {
        // Hides the title and both action views so nothing from a previous card stays visible
        // until the presenter shows its own.
        titleView.setVisibility(View.GONE);
        actionTextView.setVisibility(View.GONE);
        actionIconView.setVisibility(View.GONE);
    }

    @Override
    public GroupCardPresenter createPresenter() {
        return new GroupCardPresenter(this);
    }

    @Override
    public void releasePresenter() {
        super.releasePresenter();
        EventNotifier.getInstance().removeListener(visibilityListener);
        // Detaching removes the game items from the grid; onBind attaches the adapter again.
        gamesView.setAdapter(null);
    }

    @Override
    public void onAttach(CubeLayoutInfo info, CubeContext context, int index) {
        super.onAttach(info, context, index);
        EventNotifier.getInstance().addListener(visibilityListener);
    }

    @Override
    public void onBind(CubeLayoutInfo info, CubeContext context, int index) {
        // Kept for the exposure report in CardVisibilityListener and for reportClick.
        layoutInfo = info;
        hideContent();
        // Set visible again because hideTitleContainer only ever hides it, and a reused holder may
        // still have it gone.
        titleContainer.setVisibility(View.VISIBLE);
        bound = true;
        adapter.setListener(context);
        adapter.setViewId(info.getId());
        // The adapter gets the context and card id before it is attached; the games arrive later
        // through setGames.
        gamesView.setAdapter(adapter);
    }

    private void initRecycler() {
        Context context = itemView.getContext();
        gamesView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        gamesView.setItemAnimator(new DefaultItemAnimator());
        // Three games per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gamesView.setLayoutManager(gridLayoutManager);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_game_card_margin);
        gamesView.addItemDecoration(new SpaceItemDecoration(margin, margin));
    }

    @Override
    public void setGames(List<GameInfo> games) {
        adapter.setGames(games);
    }

    @Override
    public void showTextAction(String text, Uri uri) {
        actionTextView.setVisibility(View.VISIBLE);
        actionTextView.setText(text);
        // Each call sets a new listener, replacing any listener and uri left by a previous card.
        actionTextView.setOnClickListener(new TextActionClickListener(this, uri));
    }

    @Override
    public void hideTitleContainer() {
        // Only a VISIBLE container is changed; onBind sets it visible again.
        if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void showIconAction(String icon, Uri uri) {
        actionIconView.setVisibility(View.VISIBLE);
        ImageLoader.load(itemView.getContext(), icon, actionIconView);
        actionIconView.setOnClickListener(new IconActionClickListener(this, uri));
    }

    @Override
    public boolean isVisible() {
        // Passes 0.1f for the whole item view, unlike the 0f used for the action views in
        // CardVisibilityListener. SceneUriListener refreshes only when this returns true.
        return ViewUtils.isVisible(this.itemView, 0.1f);
    }

    void reportClick() {
        // Sends report code 21 with the cube id and the last bound layout id. Both action click
        // listeners call it after openUri.
        CubeContext context = getPresenter().getCubeContext();
        CubeReporter logger = new CubeReporter();
        logger.report(21, "", context.getCubeId(), layoutInfo.getId());
    }
}
