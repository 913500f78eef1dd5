/*
 * Looks up a user by name or phone number for password recovery through a Retrofit callback and
 * reports a SysUserEvent to the view. Status 1 carries the SysUser content, 0 the server message,
 * -1 an empty body and 2 a failed call. Responses for which checkTokenFail returns true produce no
 * event.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.SysUser;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.mvp.contract.ForFindPasswordContract;
import com.torvenix.pellanix.mvp.model.ForFindPasswordModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForFindPasswordPresenter extends BasePresenter implements ForFindPasswordContract.Presenter {
    private ForFindPasswordContract.View mView;
    private ForFindPasswordContract.Model mModel;

    public ForFindPasswordPresenter(ForFindPasswordContract.View view) {
        mView = view;
        mModel = new ForFindPasswordModel();
    }

    @Override
    public void getUserInfoByNameOrTel(String nameOrTel) {
        mModel.getUserInfoByNameOrTel(nameOrTel).enqueue(new Callback<DataObject<SysUser>>() {
            @Override
            public void onResponse(Call<DataObject<SysUser>> call, Response<DataObject<SysUser>> response) {
                // Only a non-null body is offered to checkTokenFail. When it returns true, the
                // view receives no event for this lookup.
                if (response.body() != null && checkTokenFail(response.body().getStatus(),response.body().getMsg()))return;
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        mView.getUserInfoByNameOrTel(new SysUserEvent(1, response.body().getContent(), null));
                    } else {
                        mView.getUserInfoByNameOrTel(new SysUserEvent(0, null, response.body().getMsg()));
                    }

                } else {
                    // A response that Retrofit could not give a body, such as a non-2xx HTTP
                    // status, lands here as -1.
                    mView.getUserInfoByNameOrTel(new SysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SysUser>> call, Throwable t) {
                // Transport or conversion failures reach onFailure and carry neither a user nor a
                // message.
                mView.getUserInfoByNameOrTel(new SysUserEvent(2, null, null));
            }
        });
    }
}
