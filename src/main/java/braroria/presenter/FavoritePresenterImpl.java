/*
 * Loads, adds and removes favorites through a FavoriteService. Each request runs on a new thread
 * and is observed on the main thread. Loaded lists and add results go to the FavoriteView. Removal
 * sends its request and ignores both the response and any error, so the view hears nothing from
 * it.
 */
package braroria.presenter;

import android.content.Context;

import app.common.util.BaseObserver;
import app.braroria.api2.FavoriteContract;
import app.braroria.feed.RequestParams;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFavoriteBean;
import braroria.impl.FavoriteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FavoritePresenterImpl implements FavoriteContract.FavoritePresenter {

    public FavoriteContract.FavoriteView view;

    public FavoriteContract.FavoriteRemoteSource api;
    /**
     * Read only by removeFavorite, to build base parameters; the other methods receive a ready
     * map.
     */
    public Context context;

    public FavoritePresenterImpl(Context context, FavoriteContract.FavoriteView view) {
        this.view = view;
        api = new FavoriteService();
        this.context = context;
    }

    @Override
    public void requestFavorites(Map<String, String> params) {

        api.loadFavorites(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<GVFavoriteBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVFavoriteBean>> objs) {
                // Both branches pass getData(), so a response with a state other than "1" still
                // shows its data. A null response leaves the view untouched.
                if (objs != null && objs.getState().equals(String.valueOf(1))) {

                    view.showFavorites(objs.getData());

                }else if(objs!=null){
                    view.showFavorites(objs.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                // A transport error is reported to the view as a null list, which it cannot tell
                // apart from null data in a response.
                view.showFavorites(null);
            }
        });
    }

    @Override
    public void removeFavorite(int videoId, long duration) {

        Map<String, String> params = RequestParams.baseParams(context);
        params.put("video_id", String.valueOf(videoId));
        params.put("video_second_watched", String.valueOf(duration));

        api.removeFavoriteRemote(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject bean) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void addFavorite(Map<String, String> params) {
        api.addFavoriteRemote(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject bean) {
                if (bean != null) {
                    view.showResult(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showResult(null);
            }
        });
    }
}
