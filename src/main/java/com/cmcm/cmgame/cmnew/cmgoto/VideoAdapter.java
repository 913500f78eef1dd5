/*
 * Feeds the two-column grid inside a video group card. setItems replaces the rows and redraws
 * them. Each bind fills the title, subtitle and icon, and builds a fresh VideoPlayer in the row's
 * container. It tags the player with the game id cut from the item target plus the tab and
 * template ids, starts it when a video URL exists, and attaches an ItemClickListener. The tab,
 * template id and ratio are shared by every row and are set by the owning card.
 */
package com.cmcm.cmgame.cmnew.cmgoto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.RatioFrameLayout;
import com.cmcm.cmgame.core.image.ImageLoader;
import com.cmcm.cmgame.cube.CubeTab;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Rows in display order, replaced wholesale by setItems.
     */
    public ArrayList<VideoGroupInfo.VideoItemInfo> items = new ArrayList<>();
    /**
     * Width-to-height ratio for each row's container; 0 means unset, so onBindViewHolder leaves
     * the container's ratio alone.
     */
    public float ratio = 0;
    /**
     * 卡片所属的 templateId
     */
    public String templateId;
    /**
     * Must be non-null before any row binds or is clicked, since both read its tab id.
     */
    public CubeTab tab;

    public static String getTemplateId(VideoAdapter adapter) {
        return adapter.templateId;
    }

    public static CubeTab getTab(VideoAdapter adapter) {
        return adapter.tab;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.cmgame_sdk_item_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Returns the text after the first '=': "id=abc" gives "abc" and "a=b=c" gives "b=c". With no
     * '=' indexOf gives -1, so the whole string comes back; null gives "".
     */
    private String valueAfterEquals(String string) {
        if (string == null) {
            return "";
        }

        int firstEqual = string.indexOf('=');

        return string.substring(firstEqual + 1, string.length());
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        // A zero ratio is skipped, so a recycled holder keeps whatever ratio it was last given.
        if (ratio != 0) {
            holder.setRatio(ratio);
        }

        VideoGroupInfo.VideoItemInfo item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getDesc());

        ImageLoader.loadImage(context, item.getIcon(), holder.icon);


        // Each bind makes a new player; once the player is attached to a window, its own
        // visibility loop plays or pauses it.
        VideoPlayer videoPlayer = new VideoPlayer(context);
        // The same game id is reused by the click report attached below.
        String gameId = valueAfterEquals(item.getTarget());
        videoPlayer.setGameId(gameId);
        videoPlayer.setTabId(tab.getTabId());
        videoPlayer.setTemplateId(templateId);

        videoPlayer.setRootView(holder.container);
        // 预览图设置
        if (Build.VERSION.SDK_INT >= 21) {
            videoPlayer.setPreviewImage(context.getDrawable(R.drawable.cmgame_sdk_bg_rectangle_gray));
        }
        // Without a video URL the player is neither given a source nor started.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            videoPlayer.setVideoUrl(item.getVideoUrl());
            videoPlayer.start();
        }

        holder.itemView.setOnClickListener(new ItemClickListener(this, item, gameId));
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the list's items are copied in
     * and the whole grid is redrawn.
     */
    public void setItems(List<VideoGroupInfo.VideoItemInfo> body) {
        if (body == null) {
            return;
        }

        items.clear();
        items.addAll(body);
        notifyDataSetChanged();
    }

    /**
     * Stores numerator/denominator as a float, so 16 and 9 give about 1.78. A zero denominator is
     * ignored and the previous ratio stays.
     */
    public void setRatio(int numerator, int denominator) {
        if (denominator != 0) {
            ratio = 1.0f * numerator / denominator;
        }
    }

    public void setTab(CubeTab tab) {
        this.tab = tab;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }


    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public RatioFrameLayout container;
        public TextView title;
        public TextView subtitle;
        public ImageView icon;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.video_player_container);
            title = itemView.findViewById(R.id.title_tv);
            subtitle = itemView.findViewById(R.id.subtitle_tv);
            icon = itemView.findViewById(R.id.icon_img);

            // Outline clipping needs API 21. The radius dimension is cast to whole pixels before
            // the VideoOutlineProvider is built from it.
            if (Build.VERSION.SDK_INT >= 21) {
                int radius = (int) itemView.getContext().getResources().getDimension(R.dimen.cmgame_sdk_video_card_radius);
                itemView.setOutlineProvider(new VideoOutlineProvider(this, radius));
                itemView.setClipToOutline(true);
            }
        }

        public void setRatio(float ratio) {
            container.setRatio(ratio);
        }
    }
}
