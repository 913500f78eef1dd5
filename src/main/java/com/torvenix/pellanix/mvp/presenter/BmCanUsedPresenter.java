/*
 * Loads card vouchers for one list and hands the view a CardWrapBean tagged with the caller's
 * status string. The status is not part of the request. It is copied onto the bean in each path
 * that reaches the view. A network failure yields a bean built with false, and a status-1 reply
 * yields the server bean with its request flag set.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.mvp.contract.BmCanUsedContract;
import com.torvenix.pellanix.mvp.model.BmCanUsedModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmCanUsedPresenter extends BasePresenter implements BmCanUsedContract.Presenter {

    private BmCanUsedContract.Model mModel;
    private BmCanUsedContract.View mView;

    public BmCanUsedPresenter(BmCanUsedContract.View view) {

        this.mView = view;
        this.mModel = new BmCanUsedModel();
    }

    /**
     * The status argument only labels the result. The request itself carries just the params map.
     */
    @Override
    public void cardVoucher(Map<String, String> params, String status) {

        mModel.cardVoucher(params).enqueue(new Callback<DataObject<CardWrapBean>>() {
            @Override
            public void onResponse(Call<DataObject<CardWrapBean>> call, Response<DataObject<CardWrapBean>> response) {
                // A status-1 body with null content reaches the view as a bean built with
                // false. A null body or another status calls the view not at all.
                if (response.body() != null && response.body().getStatus() == 1) {
                    CardWrapBean data = response.body().getContent();
                    if (data == null) {
                        data = new CardWrapBean(false);
                    } else {
                        // Only a server-supplied bean is marked true. The bean built with false
                        // above keeps its failure value.
                        data.setRequestStatus(true);
                    }
                    // This runs after the null check, so both the fresh bean and the server bean
                    // carry the caller's status before the view sees them.
                    data.setStatus(status);
                    mView.cardVoucher(data);
                }
            }

            @Override
            public void onFailure(Call<DataObject<CardWrapBean>> call, Throwable t) {
                // A failed call still reaches the view, tagged with the same status as a good
                // reply would be.
                CardWrapBean data = new CardWrapBean(false);
                data.setStatus(status);
                mView.cardVoucher(data);
            }
        });
    }
}
