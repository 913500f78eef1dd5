package app.forum.callbacks;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * The inline player of a forum list row (the discover page's games and resources tabs, the post
 * search): while it plays, the row's cover, play mark and replay button are hidden; at the end
 * the replay button shows; stopped or failed, the cover and play mark come back.
 */
public class VideoStateListener implements BaseVideoView.OnStateChangeListener {

    public BaseViewHolder holder;

    public VideoStateListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case BaseVideoView.STATE_PLAYING:
                show(R.id.img_gv_common_item_cover, false);
                show(R.id.img_gv_common_item_play, false);
                show(R.id.tv_replay, false);
                break;
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                show(R.id.tv_replay, true);
                break;
            case BaseVideoView.STATE_IDLE:
            case BaseVideoView.STATE_ERROR:
                show(R.id.img_gv_common_item_cover, true);
                show(R.id.img_gv_common_item_play, true);
                show(R.id.tv_replay, false);
                break;
            default:
        }
    }

    private void show(int id, boolean visible) {
        View view = holder.getViewOrNull(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
