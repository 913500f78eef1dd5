/*
 * Loads one page of apps for a tag and hands the view a ModelPageEntity whose request-success flag
 * tells server data apart from a failure placeholder. The presenter asks its model for a Retrofit
 * call and enqueues it. The view and model are both fixed in the constructor.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.mvp.contract.AppListByTagContract;
import com.torvenix.pellanix.mvp.model.AppListByTagModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppListByTagPresenter extends BasePresenter implements AppListByTagContract.Presenter {
    private AppListByTagContract.Model mModel;
    private AppListByTagContract.View mView;

    public AppListByTagPresenter (AppListByTagContract.View view){
        this.mView = view;
        mModel = new AppListByTagModel();
    }

    @Override
    public void getTagAppList(long tagId, int page) {
        Call<DataObject<ModelPageEntity>> appListCall = mModel.getTagAppList(tagId, page);
        appListCall.enqueue(new Callback<DataObject<ModelPageEntity>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageEntity>> call, Response<DataObject<ModelPageEntity>> response) {
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    //判断token是否过期
                    if (checkTokenFail(status, msg)) {
                            // If checkTokenFail accepts this status and message, the callback
                            // stops here and the view is told nothing for this request.
                            return;
                    }
                }
                if (response.body() != null && response.body().getContent() != null) {
                    ModelPageEntity result = response.body().getContent();
                    // The server's page is flagged as successful so the view can tell it apart
                    // from the placeholder built with false below.
                    result.setReqSuccess(true);
                    mView.getTagAppList(result);
                } else {
                    // A missing body or missing content both end here with an empty entity flagged
                    // as failed.
                    mView.getTagAppList(new ModelPageEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageEntity>> call, Throwable t) {
                // Network or conversion failures produce the same failed placeholder as a missing
                // body.
                mView.getTagAppList(new ModelPageEntity(false));
            }
        });
    }
}
