/*
 * Declares the model, view and presenter roles for a rebate-application record list. The Model
 * returns RxJava streams, and the Presenter methods take the same request maps but return nothing.
 * Results reach the View as list-state callbacks. The Model emits a whole RebateApplyRecordBean,
 * while showData receives only its ContentBean entries.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface RebateApplyRecordContract {
    interface Model {
        Observable<DataObject<CommonSingleConfig>> getCustomerService(String key);

        Flowable<RebateApplyRecordBean> getRebateRecordData(Map<String, Object> requestPathMap);
    }

    interface View {

        //刷新数据
        void showData(boolean isRefresh, List<RebateApplyRecordBean.ContentBean> data);

        //无数据
        void showNoDataView();

        //加载失败...
        void showErrorView();

        //正在加载
        void showLoadingView();

        //加载更多成功
        void loadMoreEnd();

        //加载更多失败
        void loadMoreFail();

        /**
         * Receives the whole DataObject wrapper rather than the unwrapped config, so the View
         * reads the payload out itself.
         */
        void getCustomerService(DataObject<CommonSingleConfig> data);
    }

    interface Presenter {

        void getRebateRecordData(Map<String, Object> requestPathMap);

        void getCustomerService(String key);
    }
}
