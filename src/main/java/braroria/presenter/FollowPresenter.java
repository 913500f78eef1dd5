/*
 * Drives follower lists, released-item lists and follow actions through FollowService. Each
 * request map comes either from the caller or from RequestParams.authParams plus extra keys. Every
 * call subscribes on a new thread and observes on the main thread. Results go to the view, except
 * for updateFollow, whose outcome is ignored. The context is used only to build the authenticated
 * parameters.
 */
package braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import app.common.util.BaseObserver;
import app.braroria.api2.FollowContract;
import braroria.impl.FollowService;
import app.braroria.feed.RequestParams;

public class FollowPresenter implements FollowContract.FollowPresenter {
    public FollowContract.FollowView view;
    public FollowContract.FollowRemoteSource model;
    public Context context;

    public FollowPresenter(Context context, FollowContract.FollowView view) {
        this.view = view;
        this.model = new FollowService();
        this.context = context;
    }

    @Override
    public void requestFollowers(Map<String, String> map) {
        model.loadFollowers(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<GVFollowBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVFollowBean>> gvFollowBeanGvDataObject) {
                // Followers follow a strict rule: a null response, or any state other than "1",
                // clears the view with null, the same as a stream error.
                if (gvFollowBeanGvDataObject != null && gvFollowBeanGvDataObject.getState().equals(String.valueOf(1))) {
                    view.showFollowers(gvFollowBeanGvDataObject.getData());

                } else {
                    view.showFollowers(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showFollowers(null);
            }
        });
    }

    @Override
    public void requestReleased(Map<String, String> map) {
        model.loadReleased(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<GVReleasedBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVReleasedBean>> listGvDataObject) {

                // Unlike followers, a non-null response with another state still shows its data;
                // only a null response leaves the view unchanged.
                if (listGvDataObject != null && listGvDataObject.getState().equals(String.valueOf(1))) {
                    view.showReleased(listGvDataObject.getData());

                } else {
                    if (null != listGvDataObject) {
                        view.showReleased(listGvDataObject.getData());
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                view.showReleased(null);
            }
        });
    }

    @Override
    public void updateFollow(int video_id, long second) {
        // Starts from the authentication parameters for this context and adds the video id and
        // watched seconds as strings, so video_id 42 and second 90 become "42" and "90". The map
        // goes to unfollowUser, and both the response and any error are discarded.
        Map<String, String> map = RequestParams.authParams(context);
        map.put("video_id", String.valueOf(video_id));
        map.put("video_second_watched", String.valueOf(second));
        model.unfollowUser(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void followUser(Map<String, String> map) {
        model.followUserRemote(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>(){

            @Override
            public void onNext(GVDataObject gvDataObject) {
               // Any non-null response is passed on whatever its state, so the view must judge the
               // state itself; a stream error passes null.
               if(gvDataObject!=null){
                   view.showResult(gvDataObject);
               }
            }

            @Override
            public void onError(Throwable e) {
               view.showResult(null);
            }
        });
    }
}
