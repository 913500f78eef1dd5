/*
 * Card holder for a video group, acting as the VideoGroupView its presenter fills. The constructor
 * sets up a two-column grid RecyclerView with a default item animator and equal spacing from the
 * card margin dimension. It also creates one VideoAdapter, which is reused on every bind. bind
 * hands the tab and the layout model's id to the adapter, and the presenter then pushes the scale,
 * items and title through setScale, setItems and setTitle.
 */
package com.cmcm.cmgame.cmnew.cmgoto;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.CubeTab;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardViewHolder;
import com.cmcm.cmgame.utils.SpacingItemDecoration;

import java.util.List;

public class VideoGroupViewHolder extends BaseCardViewHolder<VideoGroupPresenter> implements VideoGroupView {
    public TextView title;
    public ImageView rightImg;
    public TextView rightText;
    public View titleContainer;
    public RecyclerView recyclerView;

    public GridLayoutManager layoutManager;
    public VideoAdapter adapter;

    public VideoGroupViewHolder(@NonNull View itemView) {
        super(itemView);

        initViews();
        initRecycler();
    }

    private void initViews() {
        title = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        rightText = itemView.findViewById(R.id.cmgame_sdk_right_text);
        rightImg = itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }

    private void initRecycler() {
        Context context = itemView.getContext();

        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        int margin = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        // The same margin is passed for both spacing arguments.
        recyclerView.addItemDecoration(new SpacingItemDecoration(margin, margin));

        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(CubeLayoutInfo model, CubeTab tab, int position) {
        // The adapter reads the tab both when rows bind and when they are clicked, so it must be
        // set before items arrive.
        adapter.setTab(tab);
        // The adapter's template id is the layout model's id; this is the value its row reports
        // carry.
        adapter.setTemplateId(model.getId());
    }

    @Override
    public void setItems(List<VideoGroupInfo.VideoItemInfo> list) {
        adapter.setItems(list);
    }

    @Override
    public void setScale(int numerator, int denominator) {
        // A zero denominator leaves the adapter's current ratio in place.
        adapter.setRatio(numerator, denominator);
    }

    @Override
    public VideoGroupPresenter createPresenter() {
        return new VideoGroupPresenter(this);
    }

    @Override
    public void setTitle(String text) {
        // Shows the title view on every call, even for a null or empty name.
        title.setVisibility(View.VISIBLE);
        title.setText(text);
    }
}
