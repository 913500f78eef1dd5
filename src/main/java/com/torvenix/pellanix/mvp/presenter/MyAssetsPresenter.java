/*
 * Fetches SyvimexPeasBean content for a user id through the MyAssetsModel it creates itself, and
 * runs the model's Retrofit Call asynchronously. When the view is non-null, every outcome except a
 * token failure ends in one view.syvimexPeas call, with null meaning no data or failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.mvp.contract.MyAssetsContract;
import com.torvenix.pellanix.mvp.model.MyAssetsModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAssetsPresenter extends BasePresenter implements MyAssetsContract.Presenter {


    private MyAssetsContract.Model mModel;
    private MyAssetsContract.View  mView;


    public MyAssetsPresenter(MyAssetsContract.View mView){
        this.mView = mView;
        mModel = new MyAssetsModel();

    }


    @Override
    public void getSyvimexPeas(long uid, Map<String, Object> params) {

        mModel.getSyvimexPeas(uid, params).enqueue(new Callback<DataObject<SyvimexPeasBean>>() {
            @Override
            public void onResponse(Call<DataObject<SyvimexPeasBean>> call, Response<DataObject<SyvimexPeasBean>> response) {
                // When checkTokenFail returns true for the body's status and message, the callback
                // returns before touching the view, so the view gets no null either.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                // Retrofit leaves body() null for non-2xx HTTP replies, so those replies and
                // bodies without content both fall into the null branch.
                if (response.body() != null && response.body().getContent() != null && mView != null){
                    mView.syvimexPeas(response.body().getContent());
                }else {
                    if (mView != null) {
                        mView.syvimexPeas(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataObject<SyvimexPeasBean>> call, Throwable t) {
                // Network and conversion failures look the same to the view as an empty reply:
                // syvimexPeas(null).
                if (mView != null) {
                    mView.syvimexPeas(null);
                }
            }
        });
    }
}
