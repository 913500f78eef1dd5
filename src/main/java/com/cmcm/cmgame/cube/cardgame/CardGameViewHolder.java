/*
 * Renders one cube card that shows a titled vertical list of games, with an optional right-hand
 * text link or image link. The constructor binds the header views and builds the RecyclerView and
 * its GameListAdapter. onBind stores the layout entry, hides the header views, and attaches the
 * adapter with the host and layout id. The GameListPresenter created here then fills the card
 * through showGames, showTitle, showRightText, showRightImage and hideTitleContainer. A tap on
 * either right-hand view opens its Uri and then sends the card's action report.
 */
package com.cmcm.cmgame.cube.cardgame;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.cube.gamelist.GameListPresenter;
import com.cmcm.cmgame.cube.gamelist.GameListView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;
import com.cmcm.cmgame.report.CubeActionReport;
import com.cmcm.cmgame.utils.SpaceItemDecoration;
import com.cmcm.cmgame.utils.ViewUtils;

import java.util.List;

/**
 * 游戏列表里面的卡片游戏
 */
public class CardGameViewHolder extends BaseCubeViewHolder<GameListPresenter> implements GameListView {

    public TextView title;
    public TextView rightText;
    public ImageView rightImage;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public GameListAdapter adapter;
    /**
     * Set in onBind. reportCardExposure reads its id, so that report can only run after the first
     * bind.
     */
    public CubeLayoutInfo layoutInfo;
    public View titleContainer;

    public CardGameViewHolder(@NonNull View itemView) {
        super(itemView);
        bindViews();
        setupRecycler();
    }

    private void bindViews() {
        title = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        rightText = itemView.findViewById(R.id.cmgame_sdk_right_text);
        rightImage = itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }

    /**
     * Sends action code 21 with an empty second argument, the cube id from the presenter's
     * CubeContext and the current layout id. Both right-hand click listeners call it after opening
     * their Uri.
     */
    private void reportCardExposure() {
        CubeContext host = getPresenter().getCubeContext();
        new CubeActionReport().reportAction(
                21,
                "",
                host.getCubeId(),
                layoutInfo.getId()
        );
    }

    /**
     * Also hides the title, so a recycled card shows none of its previous header. Each view stays
     * hidden until the presenter calls showTitle or a show-right method again.
     */
    private void hideRightViews() {
        title.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
    }

    /**
     * Static entry points for the click listeners in this package. The image and text Uri variants
     * both forward to the same inherited openUri.
     */
    public static void reportCardShow(CardGameViewHolder holder) {
        holder.reportCardExposure();
    }

    public static void openUri(CardGameViewHolder holder, Uri uri) {
        holder.openUri(uri);
    }

    public static void openImageUri(CardGameViewHolder holder, Uri uri) {
        holder.openUri(uri);
    }

    /**
     * The adapter is created here but attached only in onBind, so the list stays empty until the
     * card is bound.
     */
    private void setupRecycler() {
        Context context = itemView.getContext();

        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Each item gets the video-card margin as spacing through SpaceItemDecoration, with 0 as
        // the second argument.
        int gap = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        recyclerView.addItemDecoration(new SpaceItemDecoration(gap, 0));

        adapter = new GameListAdapter();
    }

    @Override
    public void releasePresenter() {
        super.releasePresenter();
        // Detaches the adapter once the presenter is released. onBind attaches it again on the
        // next binding.
        recyclerView.setAdapter(null);
    }

    @Override
    public boolean isVisible() {
        // Visibility is decided by ViewUtils.isVisible with a 0.1f threshold.
        return ViewUtils.isVisible(itemView, 0.1f);
    }

    @Override
    public GameListPresenter createPresenter() {
        return new GameListPresenter(this);
    }

    @Override
    public void showGames(List<GameInfo> games) {
        // Replaces the adapter's whole list. A null list is ignored by setGames, so the previous
        // games stay on screen.
        adapter.setGames(games);
    }

    @Override
    public void onBind(CubeLayoutInfo layoutInfo, final CubeContext host, int position) {
        this.layoutInfo = layoutInfo;

        // 隐藏右边的内容
        hideRightViews();
        // Restores the title container, which hideTitleContainer may have hidden during an earlier
        // binding of this recycled holder.
        titleContainer.setVisibility(View.VISIBLE);

        // Host and layout id are set before the adapter is attached, because row binding copies
        // them into every row and reports with them.
        adapter.setHost(host);
        adapter.setPageTag(layoutInfo.getId());

        // 填充数据
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showRightText(String btnText, Uri uri) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(btnText);
        // Each call makes a new listener capturing this holder and the Uri, replacing any earlier
        // listener on the view.
        rightText.setOnClickListener(new TextUriClickListener(this, uri));
    }

    @Override
    public void hideTitleContainer() {
        // Only a container that is currently VISIBLE is changed; one that is GONE or INVISIBLE is
        // left as it is.
        if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(String content) {
        title.setVisibility(View.VISIBLE);
        title.setText(content);
    }

    @Override
    public void showRightImage(String icon, Uri uri) {
        rightImage.setVisibility(View.VISIBLE);
        // The icon string is loaded into rightImage through ImageLoader, using the item view's
        // context.
        ImageLoader.load(itemView.getContext(), icon, rightImage);
        rightImage.setOnClickListener(new ImageUriClickListener(this, uri));
    }

}
