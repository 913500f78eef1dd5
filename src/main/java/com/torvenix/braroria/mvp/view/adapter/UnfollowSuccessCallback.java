/*
 * Applies a successful unfollow to local state. It records the owner's id in the adapter's
 * unfollowed map, drops it from the followed map, resets the bean to typeNone, shows the follow
 * icon with the unfollowed drawable and announces the change through dispatchGzEvent with false. A
 * failure changes nothing.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.view.View;

import com.torvenix.pellanix.braroria.R;

import app.callback4.ResultCallback;
import braroria.constant.BraroRiaConstants;

public class UnfollowSuccessCallback implements ResultCallback {
    public final FollowConsumer consumer;

    public UnfollowSuccessCallback(FollowConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onSuccess(Object obj) {


        // The id goes into the unfollowed map before it is removed from the followed map, so it is
        // never absent from both.
        consumer.adapter.unfollowedUserIds.put(consumer.bean.getVideo_user_id(), "");
        if (consumer.adapter.followedUserIds.containsKey(consumer.bean.getVideo_user_id())) {
            consumer.adapter.followedUserIds.remove(consumer.bean.getVideo_user_id());
        }


        consumer.bean.setIs_follow(BraroRiaConstants.typeNone);
        // The icon must be made visible again because a successful follow hid it.
        consumer.holder.followIcon.setVisibility(View.VISIBLE);
        consumer.holder.followIcon.setImageResource(R.drawable.braroria_home_gz);

        VideoDetailsAdapter.dispatchGzEvent(consumer.adapter,false, consumer.bean.getVideo_user_id(), consumer.position);
    }

    @Override
    public void onFailure(String msg) {

    }
}
