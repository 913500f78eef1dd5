/*
 * Sends home-feed requests through the model on RxJava's io scheduler and delivers results on the
 * Android main thread. appVideoList reports a video list to the view and passes null for every
 * failure, while alterLike reports through a caller-supplied HttpBack. Both treat a response whose
 * state string is "1" as success. The context is kept for toasts and string resources.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.interfaces.HttpBack;
import com.torvenix.braroria.mvp.contract.GVBraroRiaContract;
import com.torvenix.braroria.mvp.model.GVBraroRiaModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVBraroRiaPresenter implements GVBraroRiaContract.Presenter {

    private GVBraroRiaContract.Model mModel;
    private GVBraroRiaContract.View mView;
    private Context mContext;

    public GVBraroRiaPresenter(Context context, GVBraroRiaContract.View view) {
        mView = view;
        mContext = context;
        // The model is built here rather than passed in, so each presenter owns its own
        // GVBraroRiaModel.
        mModel = new GVBraroRiaModel();
    }

    @Override
    public void appVideoList(Map<String, String> params) {
        // The request runs on the io scheduler, and its result is observed on the main thread, so
        // the view call below touches UI on the thread Android requires.
        mModel.appVideoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<BraroRiaHomeBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error and a rejected response both end in
                        // appVideoList(null), so the view cannot tell them apart and must treat
                        // null as no data.
                        mView.appVideoList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<BraroRiaHomeBean>> result) {
                        // String.valueOf(1) yields "1". A response with state "1" but null data
                        // still goes to the null branch.
                        if (result != null && result.getData() != null && result.getState().equals(String.valueOf(1))) {
                            mView.appVideoList(result.getData());
                        } else {
                            mView.appVideoList(null);
                        }
                    }
                });
    }

    @Override
    public void alterLike(Map<String, String> params, final HttpBack back) {
        mModel.alterLike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // A toast is shown only if the network is down; in every case back gets
                        // fail with the error message.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, mContext.getString(R.string.network_err));
                        }
                        back.fail(e.getMessage());
                    }

                    @Override
                    public void onNext(GVDataObject result) {
                        // Success needs state "1". Any other state sends the server's message to
                        // back.fail instead of the result.
                        if (result != null && result.getState().equals(String.valueOf(1))) {
                            back.success(result);
                        } else {
                            back.fail(result.getMsg());
                        }
                    }
                });
    }
}
