/*
 * Handles a tap on the follow control for one short video: it logs a statistics event, builds
 * authenticated request parameters carrying the video owner's id, and sends a follow or unfollow
 * request through the adapter's presenter. The current state is read from the bean. FLAG_ON sends
 * flag "2" with an UnfollowSuccessCallback, typeNone sends flag "1" with a FollowSuccessCallback,
 * and any other value sends nothing. The callbacks read this object's public fields to update the
 * adapter's id maps, the bean and the holder's icon.
 */
package com.torvenix.braroria.mvp.view.adapter;

import androidx.annotation.NonNull;

import com.torvenix.braroria.bean.GVUserBHInfo;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import io.reactivex.functions.Consumer;

import java.util.Map;

import app.util.StatisticsUtils;
import braroria.constant.BraroRiaConstants;
import app.braroria.feed.RequestParams;

public class FollowConsumer implements Consumer<Object> {
    public final VideoDetailsAdapter adapter;
    public final BraroRiaHomeBean bean;
    public final GVUserBHInfo userInfo;
    public final VideoDetailsAdapter.MyViewHolder holder;
    public final int position;

    public FollowConsumer(VideoDetailsAdapter adapter, BraroRiaHomeBean bean, GVUserBHInfo userInfo, VideoDetailsAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.userInfo = userInfo;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void accept(@NonNull Object o) throws Exception {

        StatisticsUtils.onEvent(adapter.context,"短视频页面","关注");
        String is_follow = bean.getIs_follow();
        Map<String, String> map = RequestParams.authParams(adapter.context);
        map.put("by_user_id", String.valueOf(bean.getVideo_user_id()));

        if (BraroRiaConstants.typeNone.equals(is_follow)) { //没关注时
            // userInfo changes before the request is sent. The bean's own flag changes only in the
            // success callback.
            userInfo.setIs_follow("1");
            map.put("flag", "1");

            FollowSuccessCallback callback = new FollowSuccessCallback(this);

            adapter.presenter.requestFollow(map,callback);


        }else if (BraroRiaConstants.FLAG_ON.equals(is_follow)) {//已经关注时，取消关注

            userInfo.setIs_follow("0");
            map.put("flag", "2");


            // The unfollow request goes through the same presenter method as follow and differs
            // only in the flag and the callback.
            UnfollowSuccessCallback callback = new UnfollowSuccessCallback(this);

            adapter.presenter.requestFollow(map,callback);


        }
    }

}
