/*
 * Declares the roles for a paged rebate gift-code list. Results reach the View through one data
 * callback flagged by isRefresh, plus empty, error, loading and load-more states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface RebateGiftCodeContract {
    interface Model {

        /**
         * The list comes wrapped in a DataObject on an Observable, while the View receives the
         * bare List.
         */
        Observable<DataObject<List<RebateGiftCodeBean>>> getRebateGiftCodeData(Map<String, Object> requestPathMap);

    }

    interface View {

        //刷新数据
        void getRebateGiftCodeData(boolean isRefresh, List<RebateGiftCodeBean> data);

        //无数据
        void showNoDataView();

        //加载失败...
        void showErrorView(String msg);

        //正在加载
        void showLoadingView();

        //加载更多成功
        void loadMoreEnd();

        //加载更多失败
        void loadMoreFail();

    }

    interface Presenter {

        void getRebateGiftCodeData(Map<String, Object> requestPathMap);
    }
}
