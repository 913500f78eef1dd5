/*
 * Binds one game to a gallery card and can play the game's preview video over the card. The card
 * shows a cover picture, icon, name, description, rating and category. Playback is driven from
 * outside through the VideoPlayable methods: startPlayback lazily adds a video view to
 * playerContainer and resumes from the position stored in VideoCacheManager under videoKey.
 * releaseVideo saves that position and detaches the view. bind releases any video left from the
 * previous game before taking the new one. A playback error resets the player and schedules a
 * retry one second later, skipped if the holder has since been bound to another game.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.cache.VideoCacheManager;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.vallavan.lib.minigame.view.video.TextureVideoView;
import com.vallavan.lib.minigame.view.video.VideoPlayable;
import com.vallavan.lib.minigame.view.video.VideoScrollManager;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameGalleryVideoHolder extends CommonViewHolder<GameCenterData_Game> implements VideoPlayable {

    public View coverView;
    public TextView nameText;
    public ImageView iconView;
    public ImageView picView;
    public TextView starText;
    public TextView categoryText;
    public View flashCover;
    public TextView descText;
    public Button playButton;
    public FrameLayout playerContainer;

    /**
     * Game shown by the card, set by bind and read by both click listeners. It stays null until
     * the first bind, so a tap before that passes null to the listener.
     */
    public GameCenterData_Game game;

    /**
     * Key for this card's stored playback position: "gallery_" plus the game id, e.g. id 42 gives
     * "gallery_42". It is null until the first bind, which lets bind skip releasing on its first
     * call.
     */
    public String videoKey;
    /**
     * Player currently attached to playerContainer, or null when there is none; startPlayback
     * creates it and releaseVideo removes it and clears this field.
     */
    public TextureVideoView videoView;

    public GameGalleryVideoHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        coverView = itemView.findViewById(MResource.getIdByName(context, "R.id.bg_cover"));
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        picView = itemView.findViewById(MResource.getIdByName(context, "R.id.pic"));
        starText = itemView.findViewById(MResource.getIdByName(context, "R.id.star"));
        categoryText = itemView.findViewById(MResource.getIdByName(context, "R.id.category"));
        flashCover = itemView.findViewById(MResource.getIdByName(context, "R.id.flash_cover"));
        descText = itemView.findViewById(MResource.getIdByName(context, "R.id.desc"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.play"));
        playerContainer = itemView.findViewById(MResource.getIdByName(context, "R.id.player_container"));

        // All three rounded surfaces use a 20 dp corner radius, computed from the view's current
        // size whenever the outline is requested. setClipToOutline is what makes the content
        // follow the rounded shape, not just the shadow.
        coverView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(itemView.getContext(), 20.0F));
            }
        });
        coverView.setClipToOutline(true);

        playerContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(itemView.getContext(), 20.0F));
            }
        });
        playerContainer.setClipToOutline(true);

        flashCover.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(itemView.getContext(), 20.0F));
            }
        });
        flashCover.setClipToOutline(true);

        // The card and the play button both hand the currently bound game to the listener, so both
        // stay correct after the holder is rebound.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (switchListener != null){
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
        playButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (switchListener != null){
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
    }

    @Override
    public String getVideoKey() {
        return videoKey;
    }

    @Override
    public void releaseVideo() {
        // With no player attached there is nothing to save or detach, so a second call returns
        // here.
        if (videoView == null) {
            return;
        }
        // The position is saved only while playing; a view that is paused or never started is
        // detached without touching the stored position.
        if (videoView.isPlaying()) {
            videoView.mediaPlayer();
            // remember where playback stopped so it can resume later
            VideoCacheManager.savePosition(videoKey, videoView.getCurrentPosition());
            videoView.playWhenReady();
        }
        // Dropping the reference means the next startPlayback builds a fresh view and registers
        // its listeners again.
        playerContainer.removeView(videoView);
        videoView = null;
    }

    /**
     * The parent only supplies layout params; the inflated view is not attached to it.
     */
    public static GameGalleryVideoHolder create(Context context, ViewGroup parent, IGameSwitchListener l) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_gallery_v2_video"), parent, false);
        return new GameGalleryVideoHolder(view, l);
    }

    /**
     * Stores the attached view's position under the current key. The MediaPlayer argument is not
     * read, and nothing is saved once the view has been released.
     */
    private void savePlaybackPosition(MediaPlayer mp) {
        if (videoView != null) {
            VideoCacheManager.savePosition(videoKey, videoView.getCurrentPosition());
        }
    }

    @Override
    public void bind(GameCenterData_Game data, int position) {
        // Releasing first saves the old game's position under the old key, before videoKey is
        // overwritten for the new game.
        if (!TextUtils.isEmpty(videoKey)) {
            releaseVideo();
        }
        game = data;
        videoKey = String.format("gallery_%d", data.getId());

        nameText.setText(game.getName());
        descText.setText(game.getPublicity());
        // One decimal place, e.g. 4.56 shows as "4.6".
        starText.setText(String.format("%.01f", game.getStar_cnt()));
        categoryText.setText(game.getMarker());

        Context context = itemView.getContext();

        // The result is not kept here; startPlayback asks VideoCacheManager for the file again to
        // get its path.
        if (!TextUtils.isEmpty(game.getVideoUrl())) {
            VideoCacheManager.getVideoFile(context, game.getVideoUrl());
        }
        GlideUtil.loadRoundedCorner(context, data.getPic(), picView, 20);
        GlideUtil.loadRoundedCorner(context, data.getIcon(), iconView, 9);
    }

    /**
     * Flashes the overlay: alpha goes 0 to 0.5 over 150 ms, then back to 0 over 150 ms, ending
     * invisible after 300 ms. onEnd, if non-null, runs when the whole set ends.
     */
    public final void fadeCover(Runnable onEnd) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(flashCover, "alpha", 0, 0.5f);
        animator1.setDuration(150);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(flashCover, "alpha", 0.5f, 0);
        animator2.setDuration(150);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        set.playSequentially(animator1, animator2);
        set.start();
    }

    @Override
    public void startPlayback() {
        // A view that is already playing is left alone, so repeated calls neither restart it nor
        // flash the card.
        if (videoView != null && videoView.isPlaying()) {
            return;
        }

        if (TextUtils.isEmpty(game.getVideoUrl())) {
            return;
        }

        Context context = itemView.getContext();

        // The flash runs on every start that passes the checks above, including restarts of an
        // existing paused view.
        fadeCover(null);

        // The view and its three listeners are built once and reused until releaseVideo clears
        // videoView.
        if (videoView == null) {
            videoView = VideoScrollManager.createVideoView(context);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    GameGalleryVideoHolder.this.onPrepared(mp);
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return onPlaybackError(context, mp, what, extra);
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    savePlaybackPosition(mp);
                }
            });
            // hidden until the player is prepared
            videoView.setAlpha(0);
            playerContainer.addView(videoView);
        }
        // Playback resumes from the position saved for this key. Any exception here detaches the
        // view through releaseVideo.
        try {
            videoView.setVideoPath(VideoCacheManager.getVideoFile(context, game.getVideoUrl()).getAbsolutePath());
            videoView.seekTo(VideoCacheManager.getPosition(videoKey));
            videoView.play();
        } catch (Exception ignored) {
            releaseVideo();
        }
    }

    /**
     * Runs once the player is ready: the preview is muted in both channels and set to loop. The
     * view, kept at alpha 0 until now, becomes visible.
     */
    private void onPrepared(MediaPlayer mp) {
        mp.setVolume(0, 0);
        mp.setLooping(true);
        if (videoView != null) {
            videoView.setAlpha(1);
        }
    }

    /**
     * The resume point is the larger of the player's position and the saved one; e.g. a player
     * reporting 0 after the failure with 12000 saved resumes at 12000. errorKey pins the game that
     * failed, so a holder rebound during the delay skips the retry. Returning true reports the
     * error as handled.
     */
    private boolean onPlaybackError(Context context, MediaPlayer mp, int what, int extra) {
        int position = Math.max(mp.getCurrentPosition(), VideoCacheManager.getPosition(videoKey));
        final String errorKey = videoKey;
        try {
            mp.reset();
            // retry from the furthest known position after a short delay
            MainHandler.runOnUIThread(() -> {
                if (TextUtils.equals(errorKey, videoKey)) {
                    resumePlayback(context, position);
                }
            }, 1000);
        } catch (Throwable e) {
        }
        return true;
    }

    /**
     * Runs after a 1 s delay, so the holder may have been released or rebound in the meantime. The
     * null checks skip the retry then, and the caller skips it for a holder rebound to another
     * game.
     */
    private void resumePlayback(Context context, int position) {
        try {
            // Unlike startPlayback, this ignores the stored position and seeks to the value
            // computed when the error happened. Exceptions are dropped, so a failed retry leaves
            // the view in place.
            if (videoView != null && game != null && !TextUtils.isEmpty(game.getVideoUrl())) {
                videoView.setVideoPath(VideoCacheManager.getVideoFile(context, game.getVideoUrl()).getAbsolutePath());
                videoView.seekTo(position);
                videoView.play();
            }
        } catch (Exception e) {
        }
    }
}
