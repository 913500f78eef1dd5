/*
 * Applies a successful unfollow request. The video user's id moves from the adapter's
 * followedUserIds map into unfollowedUserIds, the bean's follow flag is reset to typeNone, and the
 * row's follow image is shown again with the unfollowed drawable. Finally postFollowChange is
 * called with false.
 */
package forum.concerns.callback;

import android.view.View;

import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import app.callback4.ResultCallback;
import braroria.constant.BraroRiaConstants;

public class UnfollowSuccessCallback implements ResultCallback {
    public final VideoNewDetailsAdapter adapter;
    public final BraroRiaHomeBean bean;
    public final int position;
    public final VideoNewDetailsAdapter.MyViewHolder holder;

    public UnfollowSuccessCallback(VideoNewDetailsAdapter adapter, BraroRiaHomeBean bean, VideoNewDetailsAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    /**
     * A failed request leaves the maps, the bean and the row unchanged.
     */
    @Override
    public void onFailure(String str) {

    }

    @Override
    public void onSuccess(Object result) {
        adapter.unfollowedUserIds.put(bean.getVideo_user_id(), "");
        if (adapter.followedUserIds.containsKey(bean.getVideo_user_id())) {
            adapter.followedUserIds.remove(bean.getVideo_user_id());
        }
        bean.setIs_follow(BraroRiaConstants.typeNone);

        holder.authorFollowImage.setVisibility(View.VISIBLE);
        holder.authorFollowImage.setImageResource(R.drawable.braroria_home_gz);
        // Called after the maps and the bean are updated, so both already show the unfollowed
        // state when it runs.
        VideoNewDetailsAdapter.postFollowChange(adapter, false, bean.getVideo_user_id(), position);
    }
}
