/*
 * A RecyclerView adapter for a grid of half-width cards. Each card shows a background and an
 * optional icon. When the card has a title, it also shows a text block with an optional button,
 * and tapping the card routes to its target. The owning holder sets the ratio, cube context and
 * card id before calling setItems. Both onBindViewHolder and CardClickListener read the context
 * and card id for their reports, so setCubeContext must come before the first bind. Each bind
 * reports action 14 and each click reports action 15.
 */
package com.cmcm.cmgame.cube.videogroup;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.common.view.RatioFrameLayout;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.report.CubeActionReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 新一代Cube卡片
 *
 */

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * Read on every bind and click to supply the report's page id, so it must be set before any
     * card is bound.
     */
    public CubeContext cubeContext;
    /**
     * The layout entry id of the card group, sent as the card id in every report.
     */
    public String targetId;

    /**
     * Looks up a card's child views once. On API 21 and above, it clips the card to an outline
     * that CardOutlineProvider builds from the card radius dimension.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        // 卡片顶部的 title / subtitle
        public TextView titleView;
        public TextView subtitleView;
        // 卡片底部的 button
        public TextView targetButton;
        public ImageView iconImg;
        public ImageView backgroundImg;
        public View contentLayout;
        public RatioFrameLayout rootLayout;

        public CardViewHolder(@NonNull final View view) {
            super(view);
            titleView = view.findViewById(R.id.title_tv);
            subtitleView = view.findViewById(R.id.subtitle_tv);
            targetButton = view.findViewById(R.id.target_btn);
            iconImg = view.findViewById(R.id.icon_img);
            backgroundImg = view.findViewById(R.id.background_img);
            contentLayout = view.findViewById(R.id.content_layout);
            rootLayout = view.findViewById(R.id.game_card_root);

            // Outline clipping needs API 21, so older versions skip it.
            if (Build.VERSION.SDK_INT >= 21) {
                int id = R.dimen.cmgame_sdk_video_card_radius;
                final int radius = (int) view.getContext().getResources().getDimension(id);
                ViewOutlineProvider provider = new CardOutlineProvider(this, radius);
                view.setOutlineProvider(provider);
                view.setClipToOutline(true);
            }
        }

        public void setRatio(float ratio) {
            rootLayout.setRatio(ratio);
        }
    }

    /**
     * The rows the adapter shows; setItems replaces them as a whole.
     */
    public ArrayList<CardDescInfo.CardItem> cardItems = new ArrayList<>();
    /**
     * Width over height, applied to every card. A value of 0 means unset, and then bind leaves
     * each card's ratio as it was.
     */
    public float ratio = 0f;

    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        final CardDescInfo.CardItem item = cardItems.get(position);
        // A null entry binds nothing and sends no report.
        if (item == null) {
            return;
        }

        // The same ratio goes to every card. For example, a scale of 3:4 makes each card 0.75
        // times as wide as it is tall.
        if (ratio != 0f) {
            holder.setRatio(ratio);
        }

        // Without a title the whole text block is hidden and the click listener is cleared on this
        // bind.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getSubtitle());
            holder.targetButton.setText(item.getButtonText());
            // The text is set before the visibility check, so an empty button text just hides the
            // button.
            if (TextUtils.isEmpty(item.getButtonText())) {
                holder.targetButton.setVisibility(View.GONE);
            } else {
                holder.targetButton.setVisibility(View.VISIBLE);
            }
            // A new listener is made on each bind and captures the current item, so a recycled
            // holder routes to the new card's target.
            holder.itemView.setOnClickListener(new CardClickListener(this, item));
        }

        // The background is loaded on every bind, but the icon is loaded only when an icon is
        // given.
        ImageLoader.load(holder.itemView.getContext(), item.getBackgroundUrl(), holder.backgroundImg);
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.load(holder.itemView.getContext(), item.getIcon(), holder.iconImg);
        }

        // Reports action 14 every time a card is bound, so a card scrolled back into view reports
        // again. cubeContext must be non-null here.
        new CubeActionReport()
                .setAction(14).setTarget(item.getTarget()).setPageId(cubeContext.getCubeId()).setCardId(targetId).report();
    }

    @NonNull
    @Override
    public CardAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View itemView = inflater.inflate(R.layout.cmgame_sdk_item_half_card, parent, false);
        return new CardViewHolder(itemView);
    }

    public void setItems(List<CardDescInfo.CardItem> items) {
        // A null list is ignored and the current cards stay. An empty list clears them, and
        // notifyDataSetChanged rebinds everything.
        if (items == null) {
            return;
        }

        cardItems.clear();
        cardItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setRatioFromScale(int w, int h) {
        // A height of 0 leaves the previous ratio in place: 3 and 4 give 0.75, while 3 and 0
        // change nothing.
        if (h != 0) {
            ratio = w * 1.0f / h;
        }
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setTargetId(String id) {
        this.targetId = id;
    }

    /**
     * Static accessors that CardClickListener uses to read the adapter's current context and card
     * id when a click happens.
     */
    public static CubeContext getCubeContext(CardAdapter adapter) {
        return adapter.cubeContext;
    }

    public static String getTargetId(CardAdapter adapter) {
        return adapter.targetId;
    }
}
