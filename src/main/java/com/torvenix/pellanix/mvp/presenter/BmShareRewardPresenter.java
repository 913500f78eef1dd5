/*
 * Presenter for the share-reward screen. It sends three Retrofit requests through
 * BmShareRewardModel and reports each result to the view from enqueue callbacks. getRewardInfo and
 * getRewardComment unwrap a DataObject envelope: on status 1 they flag the content bean with
 * setReqResult(true), and otherwise they send a new bean built with false. userReward receives its
 * bean without an envelope and reuses it for both outcomes, changing only its request flag.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.mvp.contract.BmShareRewardContract;
import com.torvenix.pellanix.mvp.model.BmShareRewardModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmShareRewardPresenter extends BasePresenter implements BmShareRewardContract.Presenter {


    private BmShareRewardContract.View mView;
    private BmShareRewardContract.Model mModel;

    public BmShareRewardPresenter(BmShareRewardContract.View view) {

        mView = view;
        mModel = new BmShareRewardModel();
    }

    /**
     * 获取当前用户奖励信息
     *
     * @param params
     */
    @Override
    public void getRewardInfo(Map<String, Object> params) {

        mModel.getRewardInfo(params).enqueue(new Callback<DataObject<RewardInformationBean>>() {
            @Override
            public void onResponse(Call<DataObject<RewardInformationBean>> call, Response<DataObject<RewardInformationBean>> response) {

                // Status 1 with a non-null body marks success. The content bean is flagged before
                // it is passed on, so the view can tell it from the false placeholder sent in
                // every other case.
                if (response.body() != null && response.body().getStatus() == 1) {
                    RewardInformationBean bean = response.body().getContent();
                    bean.setReqResult(true);
                    mView.rewardInfo(bean);
                } else {
                    mView.rewardInfo(new RewardInformationBean(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<RewardInformationBean>> call, Throwable t) {
                // Transport failures also produce a RewardInformationBean(false), so the view
                // handles them exactly like a bad status.
                mView.rewardInfo(new RewardInformationBean(false));
            }
        });
    }

    /**
     * 获取奖励评价项
     *
     * @param params
     */
    @Override
    public void getRewardComment(Map<String, Object> params) {

        mModel.getRewardComment(params).enqueue(new Callback<DataObject<ARewardBean>>() {
            @Override
            public void onResponse(Call<DataObject<ARewardBean>> call, Response<DataObject<ARewardBean>> response) {
                // Same rule as getRewardInfo: status 1 sends the flagged content, and anything
                // else sends an ARewardBean(false).
                if (response.body() != null && response.body().getStatus() == 1) {
                    ARewardBean bean = response.body().getContent();
                    bean.setReqResult(true);
                    mView.rewardComment(bean);
                } else {
                    mView.rewardComment(new ARewardBean(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<ARewardBean>> call, Throwable t) {
                mView.rewardComment(new ARewardBean(false));
            }
        });
    }

    /**
     * 用户奖励分享
     *
     * @param params
     */
    @Override
    public void userReward(Map<String, Object> params) {


        mModel.userReward(params).enqueue(new Callback<CommonSuccessBean>() {
            @Override
            public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {

                CommonSuccessBean bean = response.body();
                // A null body or a null view skips the callback entirely. Otherwise the view
                // always receives the server's own bean, with its flag set to whether the status
                // equals 1.
                if (bean != null && mView != null) {
                    if (bean.getStatus() == 1) {
                        bean.setReqResult(true);
                        mView.userReward(bean);
                    } else {
                        bean.setReqResult(false);
                        mView.userReward(bean);
                    }
                }

            }

            @Override
            public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                // A transport failure has no body to reuse, so a new CommonSuccessBean(false) is
                // built instead.
                mView.userReward(new CommonSuccessBean(false));

            }
        });
    }
}
