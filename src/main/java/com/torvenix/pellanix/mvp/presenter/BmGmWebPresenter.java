/*
 * Requests login parameters for a game on a given server by their ids and passes them to the view
 * as a GmGameBean. Each request ends in exactly one gmLoginParam call. The bean has its result
 * flag set to true on a good reply. Otherwise it is a new bean built with false.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.mvp.contract.BmGmWebContract;
import com.torvenix.pellanix.mvp.model.BmGmWebModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmGmWebPresenter extends BasePresenter implements BmGmWebContract.Presenter {
    
    private BmGmWebContract.Model mModel;
    private BmGmWebContract.View mView;
    
    public BmGmWebPresenter(BmGmWebContract.View view){
         
         this.mView = view;
         this.mModel = new BmGmWebModel();
    }
    @Override
    public void gmLoginParam(long gameId, long serverId) {

        mModel.gmLoginParam(gameId,serverId).enqueue(new Callback<DataObject<GmGameBean>>() {
            @Override
            public void onResponse(Call<DataObject<GmGameBean>> call, Response<DataObject<GmGameBean>> response) {

                // A good reply needs a body, non-null content and status 1. Any other combination
                // takes the else branch.
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1){
                    GmGameBean gmGameBean = response.body().getContent();
                    // The flag is set only on a bean that came from the server. Failure beans are
                    // constructed with false.
                    gmGameBean.setReqResult(true);
                    mView.gmLoginParam(gmGameBean);
                }else {
                    mView.gmLoginParam(new GmGameBean(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<GmGameBean>> call, Throwable t) {

                // Transport errors are reported the same way as a bad reply, so the view handles
                // one shape of result.
                mView.gmLoginParam(new GmGameBean(false));
            }
        });

    }
}
