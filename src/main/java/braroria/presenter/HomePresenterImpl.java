/*
 * Loads home-screen videos and banners through a HomeService. Requests run on the pooled io
 * scheduler rather than a new thread each, and are observed on the main thread. Videos go to the
 * BraroRiaHomeView as a list or null, while banner results go to a callback supplied with each
 * call.
 */
package braroria.presenter;

import android.content.Context;

import app.callback4.ResultCallback;
import app.common.util.BaseObserver;
import app.braroria.api2.BraroRiaHomeContract;
import app.util.ToastUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import braroria.impl.HomeService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class HomePresenterImpl implements BraroRiaHomeContract.BraroRiaHomePresenter {

    public BraroRiaHomeContract.BraroRiaHomeView view;

    public BraroRiaHomeContract.BraroRiaHomeRemoteSource api;
    public Context context;

    public HomePresenterImpl(Context context, BraroRiaHomeContract.BraroRiaHomeView view) {
        this.view = view;
        this.context = context;
        api = new HomeService();
    }

    @Override
    public void requestHomeVideos(Map<String, String> params) {
        api.loadHomeVideos(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<BraroRiaHomeBean>>>() {
            @Override
            public void onNext(GVDataObject<List<BraroRiaHomeBean>> objs) {
                // Success needs a non-null response, non-null data and state "1". When these hold,
                // the list goes to the view. Otherwise the view gets null, the same value a
                // transport error produces.
                if (objs != null && objs.getData() != null && objs.getState().equals(String.valueOf(1))) {

                    view.showHomeVideos(objs.getData());
                } else {
                    view.showHomeVideos(null);
                }

            }

            @Override
            public void onError(Throwable e) {

                view.showHomeVideos(null);
            }
        });
    }

    @Override
    public void requestHomeBanners(Map<String, String> params, ResultCallback callback) {
        api.loadHomeBanners(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject lebaoBean) {
                if (lebaoBean != null && lebaoBean.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(lebaoBean);
                } else {
                    callback.onFailure(lebaoBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // only show the network error toast when there is no connection
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.show(context, context.getString(R.string.network_err));
                }
                // The callback hears of every transport error, with the throwable's message,
                // whether or not the toast above was shown.
                callback.onFailure(e.getMessage());
            }
        });
    }
}
