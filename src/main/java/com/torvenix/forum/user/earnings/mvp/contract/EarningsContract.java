/*
 * Defines the MVP roles for the earnings screen. The presenter pulls Observables from the model
 * and reports outcomes to the view, and the view is linked to its presenter through BaseView. The
 * model returns raw streams, and the presenter decides between the data, empty, error and
 * pagination outcomes.
 */
package com.torvenix.forum.user.earnings.mvp.contract;

import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface EarningsContract {

    interface View extends BaseView<Presenter> {

        void showData(EarningsData data);

        /**
         * isRefresh is true for the first page, which is the request whose page_start is "0", and
         * false for any later page.
         */
        void showVideoEarningsListData(boolean isRefresh, VideoEarningsEntity data);

        void showIncomeListData(boolean isRefresh, RewardData data);

        void showExpensesListData(boolean isRefresh, RewardData data);

        void showLoadingView();

        void showNoDataView();

        void showErrorView();

        /**
         * loadMoreFail and loadMoreEnd are used only for pages after the first. On the first page,
         * a failure goes to showErrorView and an empty result goes to showNoDataView.
         */
        void loadMoreFail();

        void loadMoreEnd();
    }

    interface Model {

        Observable<EarningsData> getEarningsAmount(Map<String, String> map);

        Observable<VideoEarningsEntity> getVideoEarningsList(Map<String, String> map);

        Observable<RewardData> getIncomeList(Map<String, String> map);

        Observable<RewardData> getExpensesList(Map<String, String> map);
    }

    interface Presenter extends BasePresenter {

        void getEarningsAmount(Map<String, String> map);


        void getVideoEarningsList(Map<String, String> map);

        void getIncomeList(Map<String, String> map);

        void getExpensesList(Map<String, String> map);
    }
}
