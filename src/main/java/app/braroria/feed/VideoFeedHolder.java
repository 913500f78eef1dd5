/*
 * Wraps one media player for a video feed and forwards its events to a PlayerListener. The
 * constructor tries to load the native player libraries; initPlayer then builds either the native
 * player or a fallback and registers this object for all five player callbacks. The caller sets a
 * data source and surface and calls prepareAsync; onPrepared starts playback, stores the duration
 * and starts a progress loop that reports the position every 100 ms. reset undoes everything: it
 * stops the loop, detaches the texture view, releases the SurfaceTexture, notifies and drops the
 * listener, and releases the player on a background task. A player error deletes the cache entry
 * and then resets.
 */
package app.braroria.feed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.torvenix.braroria.weiget.PlayTextureView;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Feed 流播放器持有者
 *
 * 职责：
 * 1) 持有 IjkMediaPlayer + 渲染用 PlayTextureView + SurfaceTexture
 * 2) 通过 PlayerListener 把 prepared / completion / progress 等事件回调给上层
 */
public class VideoFeedHolder implements IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener {

    /**
     * Message code for the progress loop; reset removes pending messages by this code, so it must
     * match what onPrepared and handleMessage post.
     */
    public static final int MSG_PROGRESS = 1;

    /**
     * Receives the forwarded events; reset calls onReset and then sets it to null, so a listener
     * must be set again after every reset.
     */
    public PlayerListener listener;
    /**
     * Set only in onPrepared from the player; reset does not clear it, so it keeps the last
     * video's duration until the next prepare.
     */
    public long duration;
    public IMediaPlayer player;
    /**
     * Updated only by setVolume while a player exists, so a call made before initPlayer leaves
     * this value unchanged.
     */
    public float volume;
    /**
     * When set, onError asks it to delete its cache entry before resetting; reset drops the
     * reference.
     */
    public VideoCacheDataSource errorListener;
    /**
     * 记录已交付释放的 player 的 hash，避免重复释放
     */
    public AtomicInteger playerHash = new AtomicInteger(0);
    /**
     * 当前 player 需要展示进的 TextureView，维护成 SoftReference 以防内存泄漏
     */
    public SoftReference<PlayTextureView> textureView;
    /**
     * 对应 TextureView 的 SurfaceTexture
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Surface built around surfaceTexture and given to the player; it is kept so it can be
     * released once a replacement has been set.
     */
    private Surface surface;
    /**
     * Set by the constructor; initPlayer uses it to choose which player to build, and release uses
     * it to decide whether to end native profiling.
     */
    public boolean nativeLoaded = false;
    /**
     * Last rotation reported through onInfo; it is updated only while a listener is attached.
     */
    public int videoRotation;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates this holder.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message reposts itself 100 ms later whether or not the video is playing, so the
            // loop keeps running while paused and stops only when reset removes MSG_PROGRESS.
            if (msg.what == MSG_PROGRESS) {
                if (listener != null && player != null && player.isPlaying()) {
                    listener.onProgress(player.getCurrentPosition());
                }
                //每100ms更新一次进度
                progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 100L);
            }
        }
    };

    /**
     * Binder that hands this same holder instance to in-process code that binds to it.
     */
    public class LocalBinder extends Binder {
        public VideoFeedHolder getService() {
            return VideoFeedHolder.this;
        }
    }

    /**
     * An UnsatisfiedLinkError is caught and leaves nativeLoaded false, so construction still
     * succeeds and initPlayer builds the fallback player.
     */
    public VideoFeedHolder() {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            nativeLoaded = false;
        }
    }

    /**
     * Resets the view but keeps the reference, unlike reset, which also clears and drops it.
     */
    private void clearTextureView() {
        if (textureView != null) {
            PlayTextureView playTextureView = textureView.get();
            if (playTextureView != null) {
                playTextureView.resetTextureView();
            }
        }
    }

    /**
     * All methods have empty bodies, so a subclass overrides only the events it needs.
     */
    public abstract static class PlayerListener {
        /**
         * 监听视频播放进度
         */
        public void onProgress(long timeMs) {
        }

        /**
         * 监听视频播放完毕
         */
        public void onCompletion2() {
        }

        /**
         * 播放器复位
         */
        public void onReset() {
        }

        /**
         * 监听视频缓冲进度
         */
        public void onBufferingUpdate2(int percent) {
        }

        /**
         * 监听视频加载完毕
         */
        public void onPrepared2() {
        }

        /**
         * 监听视频旋转角度
         */
        public void onVideoRotation(int rotation) {
        }

    }

    public float getVolume() {
        return volume;
    }

    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    public PlayerListener getListener() {
        return listener;
    }

    /**
     * Must run before setDataSource and setDataSourceUri, which use player directly.
     */
    public void initPlayer() {
        if (nativeLoaded) {
            // Turns on MediaCodec hardware decoding and lets the decoder apply the stream's
            // rotation.
            player = new IjkMediaPlayer();
            ((IjkMediaPlayer) player).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            ((IjkMediaPlayer) player).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        } else {
            player = new FallbackPlayer();
        }
        // support seek accurate
        ((IjkMediaPlayer) player).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        // Registers this holder for every callback so that events reach the overrides below and,
        // from there, the listener.
        try {
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public int getRotation() {
        return videoRotation;
    }

    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    public boolean isLooping() {
        return player != null && player.isLooping();
    }

    public boolean isPlaying2() {
        return player != null && player.isPlaying();
    }

    /**
     * Native profiling is ended only when the libraries loaded, because only then did the
     * constructor begin it.
     */
    public void release() {
        reset();
        if (nativeLoaded) {
            IjkMediaPlayer.native_profileEnd();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Preparation is asynchronous: onPrepared fires later and starts playback itself, so callers
     * do not need to call start.
     */
    public void prepareAsync() {
        try {
            if (player != null) {
                player.prepareAsync();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Teardown order: stop progress messages, detach the view and release the texture, notify the
     * listener, then hand the player off for release.
     */
    public void reset() {
        if (progressHandler.hasMessages(MSG_PROGRESS)) {
            progressHandler.removeMessages(MSG_PROGRESS);
        }

        // 清理绑定双方
        if (textureView != null) {
            PlayTextureView playTextureView = textureView.get();
            if (playTextureView != null) {
                playTextureView.resetTextureView();
            }
            textureView.clear();
            textureView = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (listener != null) {
            listener.onReset();
            listener = null;
        }

        if (errorListener != null) {
            errorListener = null;
        }

        // 清理player
        if (player != null && playerHash.get() != player.hashCode()) {
            playerHash.set(player.hashCode());
            // 交给 AsyncRunner 在后台执行释放操作
            final IMediaPlayer waitForReleasePlayer = player;
            player = null;
            // stop and release run off the calling thread; any failure goes to onError, which
            // ignores it.
            AsyncRunner.execute(new AsyncRunner.AsyncCallback<Object>() {
                @Override
                public Object doInBackground() {
                    waitForReleasePlayer.stop();
                    waitForReleasePlayer.release();
                    return null;
                }

                @Override
                public void onSuccess(Object res) {
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int percent) {
        if (listener != null) {
            listener.onBufferingUpdate2(percent);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        if (listener != null) {
            listener.onCompletion2();
        }
    }

    /**
     * The cache entry is deleted before reset because reset sets errorListener to null; returning
     * true marks the error as handled.
     */
    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        if (errorListener != null) {
            errorListener.deleteCacheEntry();
        }
        reset();
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            // For this info code, extra carries the rotation in degrees, which is stored and
            // passed on only while a listener is attached.
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                if (listener != null) {
                    videoRotation = extra;
                    listener.onVideoRotation(extra);
                }
                break;
        }
        return true;
    }

    /**
     * After a reset, player is null, so a late prepared callback from a player that was handed off
     * for release does nothing.
     */
    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        if (player != null) {
            player.start();
            duration = mediaPlayer.getDuration();
            progressHandler.sendEmptyMessage(MSG_PROGRESS);
            if (listener != null) {
                listener.onPrepared2();
            }
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void setLooping(boolean looping) {
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public long getCurrentPosition2() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The same level is applied to the left and right channels.
     */
    public void setVolume(float volume) {
        if (player != null) {
            this.volume = volume;
            player.setVolume(volume, volume);
        }
    }

    /**
     * The previous SoftReference is cleared and replaced, so the holder only ever points at the
     * most recent view.
     */
    public void setTextureView(PlayTextureView textureView) {
        if (this.textureView != null) {
            this.textureView.clear();
        }
        this.textureView = new SoftReference<>(textureView);
    }

    /**
     * 设置 SurfaceTexture，并尝试绑定到 player 上
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // The texture is stored even when no player exists, but the Surface is bound only when
        // there is a player; a call made before initPlayer must be repeated to bind it.
        this.surfaceTexture = surfaceTexture;
        if (player != null && surfaceTexture != null) {
            // The new Surface is set on the player before the old one is released, so the player
            // never points at a released Surface.
            Surface oldSurface = surface;
            surface = new Surface(surfaceTexture);
            player.setSurface(surface);
            if (oldSurface != null) {
                oldSurface.release();
            }
        }
    }

    /**
     * Reading this also resets the texture view on every call.
     */
    public SurfaceTexture getSurfaceTexture() {
        clearTextureView();
        return surfaceTexture;
    }

    public void seekTo(long i) {
        if (player != null) {
            player.seekTo(i);
        }
    }

    public void setDataSource(String path) {
        try {
            if (nativeLoaded) {
                player.setDataSource(path);
            } else {
                player.setDataSource(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataSourceUri(Context context, Uri uri) {
        try {
            player.setDataSource(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call builds a new holder; loadLibrariesOnce keeps the native libraries from being
     * loaded again for each new instance.
     */
    public static synchronized VideoFeedHolder newInstance() {
        return new VideoFeedHolder();
    }
}
