/*
 * Checks a password-recovery verification code with a Retrofit callback and reports the outcome to
 * the view as a DataObjectEvent. A non-null body first goes to BasePresenter.checkTokenFail, and
 * when that returns true the view hears nothing more. postResponse turns every other outcome into
 * one status, always tagged with request code 2.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.mvp.contract.FindPasswordByEmailContract;
import com.torvenix.pellanix.mvp.model.FindPasswordByEmailModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindPasswordByEmaiPresenter extends BasePresenter implements FindPasswordByEmailContract.Presenter {
    private FindPasswordByEmailContract.View mView;
    private FindPasswordByEmailContract.Model mModel;

    public FindPasswordByEmaiPresenter(FindPasswordByEmailContract.View view) {
        mView = view;
        mModel = new FindPasswordByEmailModel();
    }

    @Override
    public void checkIdentifyingCode(String mobile, String validCode) {
        mModel.checkIdentifyingCode(mobile, validCode).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // A null body skips checkTokenFail and reaches postResponse, where it becomes the
                // empty-body case.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg()))
                    return;
                postResponse(true, response.body(), 2);

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // A failed call carries no DataObject, so the isSuccess flag alone selects the
                // failure status.
                postResponse(false, null, 2);
            }
        });
    }

    // Event status: 1 ok, 0 rejected, -1 empty body, 2 request failed
    private void postResponse(boolean isSuccess, DataObject dataObject, int code) {
        if (isSuccess) {
            if (dataObject != null) {
                if (dataObject.getStatus() == 1) {
                    mView.findPasswordCallBack(new DataObjectEvent(1, null, code));
                } else {
                    // Only a rejection carries the server's message; every other status passes a
                    // null message.
                    mView.findPasswordCallBack(new DataObjectEvent(0, dataObject.getMsg(), code));
                }
            } else {
                mView.findPasswordCallBack(new DataObjectEvent(-1, null, code));
            }
        } else {
            mView.findPasswordCallBack(new DataObjectEvent(2, null, code));
        }

    }
}
