/*
 * Drives the released-videos screen: it loads the user's released list and follow list, toggles
 * likes and reports watch time, all through one GVReleasedModel. Requests start on a new thread,
 * and results reach the view on the main thread, except play-time reports, which are only logged.
 * The three view callbacks treat failure differently: the released list forwards data on any
 * non-null reply, the follow list gets null unless the state is "1", and alterLike forwards any
 * non-null reply unchecked.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.mvp.contract.GVMyReleasedContract;
import com.torvenix.braroria.mvp.model.GVReleasedModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVRleasedListPresenter implements GVMyReleasedContract.Presenter {
    private GVMyReleasedContract.View mView;
    private GVMyReleasedContract.Model mModel;
    /**
     * Needed only for the common request parameters of the play-time report.
     */
    private Context mContext;

    public GVRleasedListPresenter(Context context,GVMyReleasedContract.View view){
        mView = view;
        mModel = new GVReleasedModel();
        mContext = context;
    }

    /**
     * Same report as on the home screen: for videoId 8 and 30 seconds it sends video_id "8" and
     * video_second_watched "30", and the reply only goes to the debug log.
     */
    @Override
    public void videoPlayTime(int videoId, long seconds) {
        Map<String,String> map = GVHttpUtils.getPublicParams(mContext);
        map.put("video_id",String.valueOf(videoId));
        map.put("video_second_watched",String.valueOf(seconds));

        mModel.videoPlayTime(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject response) {
                        if (response != null){
                            BmLogUtils.d(response.getMsg()+" "+response.getState());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getReleasedList(Map<String, String> params) {
        mModel.getReleasedList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVReleasedBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVReleasedBean>> o) {
                        // Data is forwarded for any non-null response regardless of state; a null
                        // response leaves the view uncalled, and an error passes null.
                        if (o != null && o.getState().equals(String.valueOf(1))){
                            mView.getReleasedList(o.getData());
                        } else if (o != null){
                            mView.getReleasedList(o.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            mView.getReleasedList(null);
                    }
                });
    }

    @Override
    public void alterLike(Map<String, String> params) {
        mModel.alterLike(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject o) {
                        // The view receives the raw response and must check its state itself; a
                        // null response produces no call, while an error passes null.
                        if (o != null){
                            mView.alterLike(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            mView.alterLike(null);
                    }
                });
    }

    @Override
    public void getFollowList(Map<String, String> params) {
        mModel.getFollowList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVFollowBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVFollowBean>> o) {
                        // This is stricter than the released list: only state "1" passes data, and
                        // every other reply and any error gives the view null.
                        if (o != null && o.getState().equals(String.valueOf(1))){
                            mView.getFollowList(o.getData());
                        } else {
                            mView.getFollowList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getFollowList(null);
                    }
                });
    }
}
