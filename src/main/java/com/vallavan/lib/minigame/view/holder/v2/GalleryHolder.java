/*
 * Shows a horizontal strip of games from one GameCenterData item and coordinates inline video
 * playback across the strip. The holder serves two roles. As a VideoTagProvider it returns the
 * fixed tag "gallery_video". As a VideoPlayable, startPlay and stopPlay delegate to a
 * VideoScrollManager built over the inner RecyclerView, and getPlayableHolder rescans for the most
 * visible inner child that is itself VideoPlayable. Bind installs or swaps the inner adapter and
 * then asks the manager, through MainHandler, to play the visible video.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.vallavan.lib.minigame.view.video.VideoPlayable;
import com.vallavan.lib.minigame.view.video.VideoTagProvider;
import com.vallavan.lib.minigame.view.video.VideoScrollManager;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.MainHandler;

public class GalleryHolder extends CommonViewHolder<GameCenterData> implements VideoTagProvider, VideoPlayable {
    public GameCenterData data;
    public IGameSwitchListener listener;

    public String videoTag;
    /**
     * Result of the last findMostVisibleVideoHolder scan; null when no visible child is
     * VideoPlayable.
     */
    public VideoPlayable currentVideoHolder;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public VideoScrollManager videoManager;

    public GalleryHolder(View view, IGameSwitchListener listener) {
        super(view, listener);
        this.listener = listener;

        this.videoTag = "gallery_video";
        Context context = view.getContext();
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.list"));
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to five off-screen children cached for reuse without rebinding while the strip
        // is scrolled.
        recyclerView.setItemViewCacheSize(5);
        videoManager = new VideoScrollManager(recyclerView, this);
    }

    public static GalleryHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_gallery_v2"), parent, false);
        return new GalleryHolder(itemView, switchListener);
    }

    @Override
    public void bind(GameCenterData item, int position) {
        // Identity check: rebinding the very same object returns early, leaving the adapter,
        // scroll position and playing video untouched. An equal but different object still
        // rebuilds everything.
        if(data == item) return;
        this.data = item;
        // extendInfo comes from CommonViewHolder; when present it is updated to describe the newly
        // bound item.
        if(extendInfo != null) {
            extendInfo.setCompact(item.getCompact());
            extendInfo.setCompact_id(item.getId());
        }
        Context context = itemView.getContext();
        if(recyclerView.getAdapter() == null) {
            // The adapter is first built from the first item's game list. Later binds swap in an
            // adapter built from the new item's list.
            recyclerView.setAdapter(new SingleGameListAdapter(context, this.data.getGameList(), this.data.getCompact(), listener));
        } else {
            // Passing false leaves the existing child views to normal recycling instead of having
            // RecyclerView recycle them all at once.
            recyclerView.swapAdapter(new SingleGameListAdapter(context, this.data.getGameList(), this.data.getCompact(), listener), false);
        }

        // Starts playback of whichever inner video is visible now that the new adapter is set.
        MainHandler.runOnUIThread(() -> checkVideoOnLayout());
    }

    @Override
    public void startPlay() {
        videoManager.playVisibleVideo();
    }

    @Override
    public String getVideoTag() {
        return videoTag;
    }

    @Override
    public VideoPlayable getPlayableHolder() {
        // Recomputed on every call, because the answer changes whenever the strip scrolls.
        findMostVisibleVideoHolder();
        return currentVideoHolder;
    }

    @Override
    public void stopPlay() {
        videoManager.stopVideo();
    }

    private void checkVideoOnLayout() {
        videoManager.playVisibleVideo();
    }

    // picks the video holder whose visible width on screen is the largest
    public final void findMostVisibleVideoHolder() {
        // Cleared first, so the method leaves null when no visible child qualifies.
        currentVideoHolder = null;
        Context context = itemView.getContext();
        if(context == null) return;
        // The last 18dp of each child's right edge is not counted as visible.
        float roundedRadio = DensityUtil.dip2px(context, 18);
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        float maxVisibleWidth = 0.f;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Walks the inclusive range of visible adapter positions; positions without an attached
        // view are skipped.
        for(int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View childView = layoutManager.findViewByPosition(i);
            if(childView == null) continue;
            float viewVisibleWidth = 0.f;
            float childLeft = childView.getX();
            float childRight = childView.getWidth() + childLeft - roundedRadio;
            // Three cases on a 1080px screen with an 18dp cut of 54px. Child at x=-100 with width
            // 600: right = 446, visible = 446 - 0 = 446. Child at x=900 with width 600: right =
            // 1446 ≥ 1080, visible = 1080 - 900 = 180. So the first child wins. A right edge below
            // 0 counts as fully off screen.
            if(childRight < 0) {
                viewVisibleWidth = 0.f;
            } else if(childRight < dm.widthPixels) {
                viewVisibleWidth = childRight - Math.max(0.f, childLeft);
            } else {
                viewVisibleWidth = Math.max(0.f, dm.widthPixels - childLeft);
            }
            // Strict comparison, so the earlier child wins a tie. Only VideoPlayable children
            // raise the maximum, so a wider non-video child cannot hide a video one.
            if(viewVisibleWidth > maxVisibleWidth) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                if(vh != null && vh instanceof VideoPlayable) {
                    currentVideoHolder = (VideoPlayable) vh;
                    maxVisibleWidth = viewVisibleWidth;
                }
            }
        }
    }
}
