/*
 * Posts a sign task through SignsModel and answers the view once the server replies, marking the
 * DoTask with requestSuccess true or false. The view is reached only from the enqueued callback. A
 * reply flagged by checkTokenFail stops there, and a network failure in onFailure reports nothing.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.mvp.contract.SignsContract;
import com.torvenix.pellanix.mvp.model.SignsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignsPresenter extends BasePresenter implements SignsContract.Presenter {

    private SignsContract.View mView;
    private SignsContract.Model mModel;

    public SignsPresenter(SignsContract.View view){
        this.mView = view;
        mModel=new SignsModel();
    }

    @Override
    public void doTask(String userId, String taskCode) {
        mModel.doTask(userId,taskCode).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                if (response.body()!=null&&checkTokenFail(response.body().getStatus(),response.body().getMsg())){
                    return;
                }
                // Status 1 passes the server's DoTask on with requestSuccess set. A null body or
                // any other status builds new DoTask(false) instead, so the view still receives a
                // DoTask carrying the taskCode that was sent.
                if (response.body()!=null&&response.body().getStatus()==1){
                    DoTask doTask = response.body().getContent();
                    doTask.setTaskCode(taskCode);
                    doTask.setRequestSuccess(true);
                    mView.doTask(doTask);
                }else {
                    DoTask doTask = new DoTask(false);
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
