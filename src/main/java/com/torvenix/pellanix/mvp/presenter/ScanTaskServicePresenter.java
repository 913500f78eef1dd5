/*
 * Sends a "do task" request through ScanTaskServiceModel and hands a successful result back to its
 * view. The Retrofit call is enqueued, so the callback runs later, and the view is reached only
 * from there.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.mvp.contract.ScanTaskServiceContract;
import com.torvenix.pellanix.mvp.model.ScanTaskServiceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanTaskServicePresenter extends BasePresenter implements ScanTaskServiceContract.Presenter {
    private ScanTaskServiceContract.View mView;
    private ScanTaskServiceContract.Model mModel;

    public ScanTaskServicePresenter(ScanTaskServiceContract.View view) {
        mView = view;
        mModel = new ScanTaskServiceModel();
    }

    @Override
    public void doTask(String userId, String taskCode, String appId) {
        mModel.doTask(userId, taskCode, appId).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                // If checkTokenFail reports true for the body's status and message, nothing else
                // is done.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                // Only status 1 reaches the view; other statuses, a null body and a network
                // failure produce no view call. The response is given the app id that was passed
                // in, parsed as a long, so a non-numeric appId throws NumberFormatException inside
                // the callback.
                if (response.body() != null && response.body().getStatus() == 1) {
                    DoTask doTask = response.body().getContent();
                    doTask.setAppId(Long.parseLong(appId));
                    doTask.setTaskCode(taskCode);
                    mView.doTask(doTask);
                }
            }

            @Override
            public void onFailure(Call<DataObject<DoTask>> call, Throwable t) {
            }
        });
    }
}
