/*
 * Applies a successful follow request to local state: the adapter's two id maps, the item's follow
 * flag and the row's follow image. It then reports the change through
 * VideoNewDetailsAdapter.postFollowChange, and UnfollowSuccessCallback performs the mirror-image
 * steps.
 */
package forum.concerns.callback;

import android.view.View;

import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import app.callback4.ResultCallback;
import braroria.constant.BraroRiaConstants;

public class FollowSuccessCallback implements ResultCallback {
    public final VideoNewDetailsAdapter adapter;
    public final BraroRiaHomeBean bean;
    public final VideoNewDetailsAdapter.MyViewHolder holder;
    public final int position;

    public FollowSuccessCallback(VideoNewDetailsAdapter adapter, BraroRiaHomeBean bean, VideoNewDetailsAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFailure(String str) {

    }

    @Override
    public void onSuccess(Object t) {
        // Both maps act as sets keyed by video user id with an empty-string value. Moving the id
        // out of unfollowedUserIds and into followedUserIds leaves it in only one of them.
        if (adapter.unfollowedUserIds.containsKey(bean.getVideo_user_id())) {
            adapter.unfollowedUserIds.remove(bean.getVideo_user_id());
        }
        adapter.followedUserIds.put(bean.getVideo_user_id(), "");
        bean.setIs_follow(BraroRiaConstants.typeOne);
        holder.authorFollowImage.setVisibility(View.GONE);
        holder.authorFollowImage.setImageResource(R.drawable.braroria_home_gz_ed);
        // Runs last, after the maps and the bean already show the followed state; true marks a
        // follow.
        VideoNewDetailsAdapter.postFollowChange(adapter, true, bean.getVideo_user_id(), position);
    }
}
