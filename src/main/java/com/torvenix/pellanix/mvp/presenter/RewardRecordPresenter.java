/*
 * Loads the share reward record list through a Retrofit callback and passes it to the view. null
 * stands for a missing body, a status other than 1, or a network error. All three failure paths
 * end in the same view call, so the view has only one method to handle.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.mvp.contract.RewardRecordContract;
import com.torvenix.pellanix.mvp.model.RewardRecordModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardRecordPresenter extends BasePresenter implements RewardRecordContract.Presenter {

    private RewardRecordContract.Model mModel;
    private RewardRecordContract.View mView;

    public RewardRecordPresenter(RewardRecordContract.View mView) {
        this.mView = mView;
        this.mModel = new RewardRecordModel();
    }

    @Override
    public void listRewardRecord(Map<String, Object> params) {
        mModel.listRewardRecord(params).enqueue(new Callback<DataObject<List<ShareRewardBean>>>() {
            @Override
            public void onResponse(Call<DataObject<List<ShareRewardBean>>> call, Response<DataObject<List<ShareRewardBean>>> response) {
                // A status 1 body with null content also passes null, so the view cannot tell an
                // empty server list from a failure by the argument alone.
                if (response.body() != null && response.body().getStatus() == 1) {
                    List<ShareRewardBean> rewardBeans = response.body().getContent();
                    mView.rewardRecord(rewardBeans);
                } else {
                    mView.rewardRecord(null);
                }
            }

            @Override
            public void onFailure(Call<DataObject<List<ShareRewardBean>>> call, Throwable t) {
                mView.rewardRecord(null);
            }
        });
    }

}
