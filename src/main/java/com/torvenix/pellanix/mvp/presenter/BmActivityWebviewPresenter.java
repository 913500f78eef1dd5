/*
 * Backs an activity web page screen: it resolves the H5 address to load, fetches activity details
 * and share content, and reports shares. getH5Url and getActivity use enqueued Retrofit Calls.
 * shareReport and getContent use RxJava observables run on io and observed on the main thread.
 * getH5Url first passes the body's status and message to the inherited checkTokenFail. The view
 * receives H5UrlInfo flagged true or false, activity content only on success, and share content or
 * null; shareReport only logs its outcome.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;
import com.torvenix.pellanix.mvp.contract.BmActivityWebviewContract;
import com.torvenix.pellanix.mvp.model.BmActivityWebviewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmActivityWebviewPresenter extends BasePresenter implements BmActivityWebviewContract.Presenter{
    private BmActivityWebviewContract.View mView;

    private BmActivityWebviewContract.Model mModel;


    public BmActivityWebviewPresenter(BmActivityWebviewContract.View mView) {
        this.mView = mView;
        mModel = new BmActivityWebviewModel();
    }

    @Override
    public void getH5Url(String envType, String outerId, String nickName, Context context) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("urlPrefix", envType);
        params.put("outId", outerId);//上报的id
        params.put("username", nickName);//上报的玩家昵称
        params.put("avatar", "avatar");//上报的玩家头像
        mModel.getH5Url(params).enqueue(new Callback<DataObject<String>>() {
            @Override
            public void onResponse(Call<DataObject<String>> call, Response<DataObject<String>> response) {
                // When checkTokenFail returns true, the callback returns without calling the view,
                // so the view receives no H5 result at all in that case.
                if(response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())){
                    return;
                }
                // Only a body with a success status and a non-null content is treated as success.
                if (response.body() != null && response.body().getStatus() == 1 && response.body().getContent() != null) {
                    // The success path uses the two-argument constructor with the returned content
                    // and also marks the request as successful.
                    H5UrlInfo url = new H5UrlInfo(true, response.body().getContent());
                    url.setRequestSuccess(true);
                    mView.getH5Url(url);
                }else {
                    // This branch covers a null body (for example a non-2xx response), a status
                    // other than 1, or null content.
                    mView.getH5Url(new H5UrlInfo(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<String>> call, Throwable t) {
                mView.getH5Url(new H5UrlInfo(false));
            }
        });
    }

    @Override
    public void getActivity(int activityId) {
        mModel.getActivity(activityId).enqueue(new Callback<DataObject<ActivityInfo.ContentBean>>() {
            @Override
            public void onResponse(Call<DataObject<ActivityInfo.ContentBean>> call, Response<DataObject<ActivityInfo.ContentBean>> response) {
                // A null body returns silently, and a network failure is only logged below. The
                // view is notified only on success, so it must not block waiting for this call.
                if (response.body() == null) {
                    return;
                }
                ActivityInfo.ContentBean content = response.body().getContent();
                // A status other than 1 or null content is also dropped without a view callback.
                if(content != null && response.body().getStatus() == 1){
                    mView.getActivity(content);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ActivityInfo.ContentBean>> call, Throwable t) {
                BmLogUtils.i("获取活动失败"+t.getMessage());
            }
        });
    }

    @Override
    public void shareReport(Map<String, Object> map) {
        mModel.shareReport(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<H5Info>() {
            @Override
            public void onNext(H5Info h5Info) {
                BmLogUtils.i("上报成功"+h5Info.getMsg());
            }

            @Override
            public void onError(Throwable t) {
                BmLogUtils.i("上报失败"+t.getMessage());
            }
        });
    }

    @Override
    public void getContent(String id) {
        mModel.getContent(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<ActivityShareInfo>>() {
            @Override
            public void onNext(DataObject<ActivityShareInfo> object) {
                // Status 1 with non-null content is passed on; anything else, including an error,
                // reaches the view as null.
                if (object != null && object.getContent() != null && object.getStatus() == 1) {
                    mView.getContent(object.getContent());
                } else {
                    mView.getContent(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.getContent(null);
            }
        });
    }
}
