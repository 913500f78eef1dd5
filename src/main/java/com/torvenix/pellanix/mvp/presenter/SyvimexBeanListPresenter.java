/*
 * Loads the user's SyvimexBean record pages and gift list for the view. The record query uses an
 * enqueued Retrofit Call whose body is first checked with the inherited checkTokenFail, and then
 * the whole page object is handed on. The gift list uses an RxJava observable run on io and
 * observed on the main thread, and hands on only content with status 1. Other failures reach the
 * view as null.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.mvp.contract.SyvimexBeanListContract;
import com.torvenix.pellanix.mvp.model.SyvimexBeanListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyvimexBeanListPresenter extends BasePresenter implements SyvimexBeanListContract.Presenter {
    private SyvimexBeanListContract.View mView;

    private SyvimexBeanListContract.Model mModel;


    public SyvimexBeanListPresenter(SyvimexBeanListContract.View mView) {
        this.mView = mView;
        mModel = new SyvimexBeanListModel();
    }

    @Override
    public void querySyvimexBeanRecord(long userId, String type, int pageNum) {
        mModel.querySyvimexBeanRecord(userId, type, pageNum).enqueue(new Callback<AtModelPageInfo<SyvimexBeanRecordInfo>>() {
            @Override
            public void onResponse(Call<AtModelPageInfo<SyvimexBeanRecordInfo>> call, Response<AtModelPageInfo<SyvimexBeanRecordInfo>> response) {
                AtModelPageInfo<SyvimexBeanRecordInfo> info = response.body();
                // When checkTokenFail returns true, the callback stops and the view receives
                // nothing, not even null.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                // Any non-null body is passed on whatever its status. A null body, as with a
                // non-2xx response, gives null.
                if (info != null) {
                    mView.querySyvimexBeanRecord(info);
                } else {
                    mView.querySyvimexBeanRecord(null);
                }
            }

            @Override
            public void onFailure(Call<AtModelPageInfo<SyvimexBeanRecordInfo>> call, Throwable t) {
                mView.querySyvimexBeanRecord(null);

            }
        });
    }

    @Override
    public void listUserGifts(Map<String, Object> map) {
        mModel.listUserGifts(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<List<UserGiftEntity>>>() {
            @Override
            public void onNext(DataObject<List<UserGiftEntity>> object) {
                // Only status 1 with non-null content counts as success; otherwise, and on error,
                // the view gets null.
                if (object != null && object.getContent() != null && object.getStatus() == 1) {
                    mView.listUserGifts(object.getContent());
                } else {
                    mView.listUserGifts(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.listUserGifts(null);
            }
        });
    }

}
