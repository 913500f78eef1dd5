/*
 * Reports watch time for a video, fetches the favorites list, and sends an alterLike request, each
 * through the model on a new thread with results observed on the main thread. The favorites list
 * and alterLike pass their results to the view, with null on a transport error and no call for a
 * null response. Watch-time reports never reach the view. They are only logged on success, and
 * their errors are ignored.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.torvenix.braroria.mvp.contract.GVMyFavoriteContract;
import com.torvenix.braroria.mvp.model.GVFavoriteModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVFavoritePresenter implements GVMyFavoriteContract.Presenter {

    private GVMyFavoriteContract.Model mModel;
    private GVMyFavoriteContract.View mView;
    private Context mContext;

    public GVFavoritePresenter(Context context, GVMyFavoriteContract.View view) {
        mView = view;
        mModel = new GVFavoriteModel();
        // The context is used only to build the common request parameters in videoPlayTime.
        mContext = context;
    }

    @Override
    public void videoPlayTime(int videoId, long playTiem) {
        Map<String, String> params = GVHttpUtils.getPublicParams(mContext);
        // Both values are sent as decimal strings. For example, videoId 42 and playTiem 95 become
        // video_id "42" and video_second_watched "95".
        params.put("video_id", String.valueOf(videoId));
        params.put("video_second_watched", String.valueOf(playTiem));
        mModel.videoPlayTime(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    // Errors are ignored, so a failed watch-time report leaves no trace in the
                    // view or the log.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GVDataObject result) {
                        // A non-null response is written to the debug log as its message followed
                        // by its state, and nothing else happens with it.
                        if (result != null)
                            BmLogUtils.d(result.getMsg() + " " + result.getState());
                    }
                });
    }

    @Override
    public void getFavoriteBeanList(Map<String, String> params) {
        mModel.getFavoriteBeanList(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVFavoriteBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.getFavoriteBeanList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVFavoriteBean>> result) {
                        // Both branches pass getData(), so a non-null response reaches the view
                        // whatever its state. A null response makes no call.
                        if (result != null && result.getState().equals(String.valueOf(1))) {
                            mView.getFavoriteBeanList(result.getData());
                        }else if (result!=null){
                            mView.getFavoriteBeanList(result.getData());
                        }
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
                    public void onError(Throwable e) {
                        mView.alterLike(null);
                    }

                    @Override
                    public void onNext(GVDataObject result) {
                        // A null response makes no view call, while onError passes null to
                        // alterLike.
                        if (result != null)
                            mView.alterLike(result);
                    }
                });
    }
}
