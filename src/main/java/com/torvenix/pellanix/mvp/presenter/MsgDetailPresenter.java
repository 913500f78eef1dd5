/*
 * Sends one update of a push message's read status and reports the outcome to the view as a raw
 * DataObject. The model builds the Retrofit call from the push id, user id and isRead value; the
 * presenter only enqueues it and interprets the reply.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.mvp.contract.MsgDetailContract;
import com.torvenix.pellanix.mvp.model.MsgDetailModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgDetailPresenter extends BasePresenter implements MsgDetailContract.Presenter {
    private MsgDetailContract.Model mModel;
    private MsgDetailContract.View mView;


    public MsgDetailPresenter(MsgDetailContract.View view) {
        this.mView = view;
        this.mModel = new MsgDetailModel();
    }

    @Override
    public void updatePushMessageStatus(String pushId, long userId, int isRead) {
        Call<DataObject> objectCall = mModel.updatePushMessageStatus(pushId, userId, isRead);
        objectCall.enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                DataObject dataObject = response.body();
                //判断token是否过期
                if (dataObject != null) {
                    int status = dataObject.getStatus();
                    String msg = dataObject.getMsg();
                    if (checkTokenFail(status, msg)) {
                        // After a token failure the view gets no callback for this update.
                        return;
                    }
                }

                if (dataObject != null) {
                    // A body counts as success whatever its status; this flag is what separates it
                    // from the placeholder objects built with false.
                    dataObject.setReqResult(true);
                    mView.updatePushMessageStatus(dataObject);
                } else {
                    dataObject = new DataObject(false);
                    mView.updatePushMessageStatus(dataObject);
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // Network failures give the view the same failed placeholder as a missing body.
                DataObject dataObject = new DataObject(false);
                mView.updatePushMessageStatus(dataObject);
            }
        });
    }
}
