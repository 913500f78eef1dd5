/*
 * Renders a large single-game card whose picture area can play a muted, looping preview video in
 * place, and implements VideoPlayable so an outside caller can start and stop playback and
 * identify the card by tag. bind fills the name, rating, star row, counters and images from the
 * first game in the card's data and derives cardTag from the card id. playVideo lazily attaches a
 * TextureVideoView from VideoScrollManager, resumes at the position VideoCache holds for cardTag,
 * and keeps the view transparent until the player is prepared. releaseVideo saves the position
 * while playing and detaches the view, and bind calls it first on a reused holder so no player
 * carries over from the previous card. Playback errors reset the player and schedule a retry one
 * second later, which runs only if the holder still shows the same card.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.cache.VideoCache;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.vallavan.lib.minigame.view.video.TextureVideoView;
import com.vallavan.lib.minigame.view.video.VideoPlayable;
import com.vallavan.lib.minigame.view.video.VideoScrollManager;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.List;

/** Big picture card with video playback */
@SuppressWarnings("all")
public class GameBigPicVideoHolder extends CommonViewHolder<GameCenterData> implements VideoPlayable {

    public TextView nameView;
    public FrameLayout picContainer;
    public ImageView picView;
    public TextView rateView;
    public ImageView blurPicView, iconView;
    public ImageView[] starViews;
    public TextView rankView, categoryView, downloadView;
    public Button playButton;

    /**
     * Key for VideoCache positions, built as "card_<id>" in bind; it stays empty until the first
     * bind, which is how bind tells a fresh holder from a reused one.
     */
    public String cardTag;
    /**
     * First game of the bound card; the click handlers and the video URL lookups all read it.
     */
    public GameCenterData_Game game;

    /**
     * Starts as the view from the layout, is set to null by releaseVideo and is then recreated
     * lazily by playVideo, so every use checks it for null.
     */
    public TextureVideoView videoView;
    public FrameLayout picWrapper, playerContainer;
    /**
     * Overlay whose alpha is pulsed by playFlashAnimation; it is clipped to the same 20dp rounded
     * rectangle as the background so the flash matches the card corners.
     */
    public View bgView, flashCoverView;

    public static GameBigPicVideoHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_list_item_big_pic_v2_video"),
                parent, false);
        return new GameBigPicVideoHolder(view, switchListener);
    }

    public GameBigPicVideoHolder(View convertView, final IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        Context context = convertView.getContext();

        nameView = (TextView) convertView.findViewById(MResource.getIdByName(context, "R.id.name"));
        picContainer = (FrameLayout) convertView.findViewById(MResource.getIdByName(context, "R.id.pic_container"));
        picView = (ImageView) convertView.findViewById(MResource.getIdByName(context, "R.id.pic"));
        rateView = (TextView) convertView.findViewById(MResource.getIdByName(context, "R.id.rate"));
        blurPicView = (ImageView) convertView.findViewById(MResource.getIdByName(context, "R.id.pic2"));
        iconView = (ImageView) convertView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        starViews = new ImageView[]{
                (ImageView) convertView.findViewById(MResource.getIdByName(context, "R.id.star1")),
                (ImageView) convertView.findViewById(MResource.getIdByName(context, "R.id.star2")),
                (ImageView) convertView.findViewById(MResource.getIdByName(context, "R.id.star3")),
                (ImageView) convertView.findViewById(MResource.getIdByName(context, "R.id.star4")),
                (ImageView) convertView.findViewById(MResource.getIdByName(context, "R.id.star5")),
        };
        rankView = (TextView) convertView.findViewById(MResource.getIdByName(context, "R.id.rank"));
        categoryView = (TextView) convertView.findViewById(MResource.getIdByName(context, "R.id.category"));
        downloadView = (TextView) convertView.findViewById(MResource.getIdByName(context, "R.id.download"));
        playButton = (Button) convertView.findViewById(MResource.getIdByName(context, "R.id.play"));

        bgView = convertView.findViewById(MResource.getIdByName(context, "R.id.bg"));
        flashCoverView = convertView.findViewById(MResource.getIdByName(context, "R.id.flash_cover"));
        videoView = (TextureVideoView) convertView.findViewById(MResource.getIdByName(context, "R.id.player"));
        picWrapper = (FrameLayout) convertView.findViewById(MResource.getIdByName(context, "R.id.pic_container"));
        playerContainer = (FrameLayout) convertView.findViewById(MResource.getIdByName(context, "R.id.player_container"));

        // The outline is recomputed from the view's current size, so the 20dp corners follow any
        // resize; clipToOutline makes the children clip to it.
        bgView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DensityUtil.dip2px(convertView.getContext(), 20f));
            }
        });
        bgView.setClipToOutline(true);

        flashCoverView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DensityUtil.dip2px(convertView.getContext(), 20f));
            }
        });
        flashCoverView.setClipToOutline(true);

        // The whole card and the play button both open the same game with the holder's extendInfo,
        // so either tap target gives the same jump.
        convertView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) {
                    gameSwitchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });

        playButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) {
                    gameSwitchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });

        // Resize pic container to designed aspect ratio: width:height = 207:329
        int gap = DensityUtil.dip2px(context, 13f);
        // The width is 207/334 of the screen width left after two 13dp gaps, and the height keeps
        // 207:329; for example, on a 1080px screen at density 3 the gap is 39px, the width is
        // (1080 - 78) * 207 / 334 = 621 and the height is 621 * 329 / 207 = 987.
        int valWidth = (DeviceInfo.getWidth(context) - 2 * gap) * 207 / 334;
        int valHeight = (valWidth * 329) / 207;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picContainer.getLayoutParams();
        params.height = valHeight;
        params.width = valWidth;
        picContainer.setLayoutParams(params);
    }

    @Override
    public String getCardTag() {
        return cardTag;
    }

    /**
     * Position is saved and the player stopped only when it is currently playing; the view is
     * removed and dropped in every case, so the next playVideo builds a fresh one.
     */
    @Override
    public void releaseVideo() {
        if (videoView == null) return;
        if (videoView.isPlaying()) {
            videoView.pause();
            // Save current position
            VideoCache.savePosition(cardTag, videoView.getCurrentPosition());
            videoView.stopPlayback();
        }
        playerContainer.removeView(videoView);
        videoView = null;
    }

    @Override
    public void bind(final GameCenterData data, int position) {
        // A non-empty tag means this holder was bound before and may still own a player for the
        // old card, so that player is released before the tag changes.
        if (!TextUtils.isEmpty(cardTag)) {
            releaseVideo();
        }
        List<GameCenterData_Game> listGames = data.getGameList();
        // Only the first game is shown; if it is null the method returns before cardTag and the
        // views change, leaving them as they were.
        game = listGames.get(0);
        if (game == null) return;

        cardTag = String.format("card_%d", data.getId());
        Context context = itemView.getContext();
        nameView.setText(game.getName());
        rateView.setText(String.format("%.01f", game.getStar_cnt()));
        // The 10-point score becomes five stars: for example, 7.0 gives 3.5, so num = 3 full
        // stars, and the 0.5 fraction sets more for a half star at index 3; a score of 10 or above
        // gives num = 5 and no partial star.
        int num = (int) Math.min(starViews.length, game.getStar_cnt() / 2);
        boolean more = game.getStar_cnt() / 2f % 1 >= 0.5f;
        int index = 0;
        while (index < num) {
            starViews[index].setImageResource(MResource.getIdByName(context, "R.mipmap.leto_star_full_yellow_v2"));
            ++index;
        }
        // The loop starts at num + 1 because index num gets the half-or-empty star below; the num
        // < length check keeps it in range when all five are full.
        index = num + 1;
        while (index < starViews.length) {
            starViews[index].setImageResource(MResource.getIdByName(context, "R.mipmap.leto_star_empty_v2"));
            ++index;
        }
        if (num < starViews.length) {
            index = more ?
                    MResource.getIdByName(context, "R.mipmap.leto_star_half_v2") :
                    MResource.getIdByName(context, "R.mipmap.leto_star_empty_v2");
            starViews[num].setImageResource(index);
        }

        categoryView.setText(game.getMarker());
        rankView.setText(game.getRank());
        downloadView.setText(game.getDownloadTimes());

        // Resolve the cached video file ahead of playback
        if (!TextUtils.isEmpty(game.getVideoUrl())) {
            VideoCache.getVideoFile(context, game.getVideoUrl());
        }

        // Icon, main picture and a blurred copy of the picture are loaded independently; the
        // picture uses a placeholder while loading.
        GlideUtil.loadRoundedCorner(context, game.getIcon(), iconView, 13);
        GlideUtil.loadRoundedCorner(context, game.getPic(), picView, 20,
                MResource.getIdByName(context, "R.mipmap.leto_big_pic_v2_placeholder"),
                true, false, true, false);
        GlideUtil.loadBlur(context, game.getPic(), blurPicView, 20, 4);
    }

    /** Plays flash animation on the flash_cover overlay, then invokes endAction */
    public final void playFlashAnimation(final Runnable endAction) {
        // Alpha goes 0 to 0.5 and back to 0 in two 200ms steps played one after the other, so
        // endAction runs about 400ms after the start, once both steps have ended.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(flashCoverView, "alpha", 0f, 0.5f);
        showAnim.setDuration(200);
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(flashCoverView, "alpha", 0.5f, 0f);
        hideAnim.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endAction != null) endAction.run();
            }
        });
        animatorSet.playSequentially(showAnim, hideAnim);
        animatorSet.start();
    }

    @Override
    public void playVideo() {
        // Returns early while already playing, so repeated calls neither restart the flash nor
        // seek back.
        if (videoView != null && videoView.isPlaying()) return;
        Context ctx = itemView.getContext();

        // Flash the cover overlay
        playFlashAnimation(null);

        // Create video view lazily
        if (videoView == null) {
            // Listeners are attached only when the view is created here; alpha 0 hides it until
            // onVideoPrepared makes it visible, so the still picture shows until frames are ready.
            videoView = VideoScrollManager.getVideoView(ctx);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    onVideoPrepared(mp);
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return onVideoError(ctx, mp, what, extra);
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Save position
                    savePlayPosition(mp);
                }
            });
            videoView.setAlpha(0f);
            playerContainer.addView(videoView);
        }

        // Set video path
        try {
            videoView.setVideoPath(VideoCache.getVideoFile(ctx, game.getVideoUrl()).getAbsolutePath());
            // Resumes from the position last saved for this card tag, so scrolling away and back
            // continues rather than restarting.
            int notRunPosition = VideoCache.getPosition(cardTag);
            videoView.seekTo(notRunPosition);
            videoView.play();
        } catch (Exception e) {
            // Any failure while setting the path or starting playback detaches the view, so the
            // next playVideo starts over with a new one.
            releaseVideo();
        }
    }

    /**
     * Preview videos are always muted and looped; alpha is restored only if the holder still has a
     * view, since releaseVideo may have cleared it before preparation finished.
     */
    private void onVideoPrepared(MediaPlayer mp) {
        mp.setVolume(0f, 0f);
        mp.setLooping(true);
        if (videoView != null) {
            videoView.setAlpha(1f);
        }
    }

    private boolean onVideoError(Context context, MediaPlayer mp, int what, int extra) {
        // The larger of the player's position and the saved one is used, so a reset player
        // reporting an earlier position does not lose progress.
        int currentPosition = Math.max(mp.getCurrentPosition(), VideoCache.getPosition(cardTag));
        final String errorTag = cardTag;
        try {
            mp.reset();
            MainHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The tag is captured when the error happens and compared one second later; if
                    // bind has moved the holder to another card, the retry is skipped.
                    if (TextUtils.equals(errorTag, cardTag)) {
                        resumeVideoAt(context, currentPosition);
                    }
                }
            }, 1000);
        } catch (Throwable ignored) {
        }
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener.
        return true;
    }

    private void resumeVideoAt(Context context, int currentPosition) {
        try {
            // Each value that may have been cleared during the one-second delay is checked again,
            // and failures are swallowed so a retry cannot crash the list.
            if (videoView != null && game != null && !TextUtils.isEmpty(game.getVideoUrl())) {
                videoView.setVideoPath(VideoCache.getVideoFile(context, game.getVideoUrl()).getAbsolutePath());
                videoView.seekTo(currentPosition);
                videoView.play();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Stores the current position under cardTag only while a view is attached, so the next
     * playVideo can seek back to it.
     */
    private void savePlayPosition(MediaPlayer mp) {
        if (videoView != null) {
            VideoCache.savePosition(cardTag, videoView.getCurrentPosition());
        }
    }
}
