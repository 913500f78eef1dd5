/*
 * Loads a fan list and sends follow requests through a FansService. Each request runs on a new
 * thread, and its result reaches the FansView on the main thread. The response state does not
 * decide what the view is shown for fans; a non-null response's data is passed on either way.
 */
package braroria.presenter;

import app.common.util.BaseObserver;
import app.braroria.api2.FansContract;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;
import braroria.impl.FansService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FansPresenterImpl implements FansContract.FansPresenter {

    public FansContract.FansView view;

    public FansContract.FansRemoteSource api;

    public FansPresenterImpl(FansContract.FansView fansView) {
        this.view = fansView;
        api = new FansService();
    }

    @Override
    public void followUser(Map<String, String> params) {
        api.followUserRemote(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver< GVDataObject>() {
            @Override
            public void onNext(GVDataObject bean) {
                if (bean != null) {
                    view.showFollowResult(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showFollowResult(null);
            }
        });
    }

    @Override
    public void requestFans(Map<String, String> params) {

        api.loadFans(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<GVFansBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVFansBean>> objs) {
                // Both branches pass getData() to the view, so a state other than "1" still shows
                // its data. Only a null response skips the view entirely.
                if (objs != null && objs.getState().equals(String.valueOf(1))) {

                    view.showFans(objs.getData());

                }else if(objs!=null){
                    view.showFans(objs.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach the view as a null list.
                view.showFans(null);
            }
        });
    }
}
