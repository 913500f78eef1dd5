package com.torvenix.braroria.mvp.view.activity;

import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.weiget.PlayTextureView;
import com.torvenix.pellanix.braroria.R;

import app.braroria.feed.VideoFeedHolder;
import braroria.constant.BraroRiaConstants;

/**
 * Plays one video full screen: the url, size and start position that IntentUtils hands over
 * (intent_play_url, intent_is_width, intent_is_height, last_position), looping until the page is
 * left.
 */
public class VideoPlayOnlyActivity extends BaseBraroRiaActivity {

    public VideoFeedHolder player;
    public PlayTextureView textureView;

    @Override
    public String getClassName() {
        return "VideoPlayOnlyActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_video_play_only;
    }

    @Override
    public void initView() {
        textureView = findViewById(R.id.gv_play_only_texture);
        textureView.setVideoSize(getIntent().getIntExtra(BraroRiaConstants.EXTRA_IS_WIDTH, 0),
                getIntent().getIntExtra(BraroRiaConstants.EXTRA_IS_HEIGHT, 0));
    }

    @Override
    public void initData() {
        final long lastPosition = getIntent().getLongExtra(BraroRiaConstants.EXTRA_LAST_POSITION, 0);
        player = VideoFeedHolder.newInstance();
        player.initPlayer();
        player.setLooping(true);
        player.setListener(new VideoFeedHolder.PlayerListener() {
            @Override
            public void onPrepared2() {
                if (lastPosition > 0) {
                    player.seekTo(lastPosition);
                }
            }
        });
        player.setDataSource(getIntent().getStringExtra(BraroRiaConstants.EXTRA_PLAY_URL));
        textureView.resetTextureView();
        player.setTextureView(textureView);
        player.setSurfaceTexture(textureView.getSurfaceTexture());
        player.prepareAsync();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
