/*
 * Applies a successful follow to local state. It moves the owner's id from the adapter's
 * unfollowed map to its followed map, marks the bean FLAG_ON, hides the follow icon and announces
 * the change through dispatchGzEvent with true. A failure changes nothing.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.view.View;

import com.torvenix.pellanix.braroria.R;

import app.callback4.ResultCallback;
import braroria.constant.BraroRiaConstants;

public class FollowSuccessCallback implements ResultCallback {

    public final FollowConsumer consumer;

    public FollowSuccessCallback(FollowConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onSuccess(Object obj) {

        if (consumer.adapter.unfollowedUserIds.containsKey(consumer.bean.getVideo_user_id())) {
            consumer.adapter.unfollowedUserIds.remove(consumer.bean.getVideo_user_id());
        }
        // Only the key matters here; the empty string is a placeholder value.
        consumer.adapter.followedUserIds.put(consumer.bean.getVideo_user_id(), "");
        consumer.bean.setIs_follow(BraroRiaConstants.FLAG_ON);
        consumer.holder.followIcon.setVisibility(View.GONE);
        // The icon is hidden, but it gets the followed drawable so it is correct if it is shown
        // again.
        consumer.holder.followIcon.setImageResource(R.drawable.braroria_home_gz_ed);
        VideoDetailsAdapter.dispatchGzEvent(consumer.adapter,true, consumer.bean.getVideo_user_id(), consumer.position);


    }

    @Override
    public void onFailure(String msg) {

    }
}
