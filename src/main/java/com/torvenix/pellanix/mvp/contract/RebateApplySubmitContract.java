/*
 * Declares the roles for loading rebate game info and submitting or resubmitting a rebate
 * application. The Model returns a Flowable for each request map, and each Presenter method has
 * the same name and argument but returns void. The View gets the results and a pair of
 * loading-dialog toggles.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface RebateApplySubmitContract {
    interface Model {

        Flowable<RebateApplyGameInfosBean> getRebateApplyGameInfo(Map<String, Object> requestPathMap);

        Flowable<RebateRecordGameInfosBean> getRebateRecordGameInfo(Map<String, Object> requestPathMap);

        /**
         * First-time submission and resubmission both yield a Message, so the View keeps them
         * apart only through separate callbacks.
         */
        Flowable<Message> requestApplySubmit( Map<String, Object> requestPathMap);
        /***
         * 重新申请返利
         * @param requestPathMap
         * @return
         */
        Flowable<Message> requestReApplySubmit(Map<String, Object> requestPathMap);
    }

    interface View {

        /**
         * Pairs with showLoadingDialog below; whoever shows the dialog around a request needs to
         * dismiss it on every outcome.
         */
        void dismissLoadingDialog();

        void showLoadingDialog();

        /**
         * Gets only the ContentBean part, not the full bean the Model stream emits.
         */
        void getRebateApplyGameInfo(RebateApplyGameInfosBean.ContentBean data);

        void getRebateRecordGameInfo(RebateRecordGameInfosBean.ContentBean data);

        void getApplySubmitResult(Message message);
        /***
         * 重新申请返利
         * @param data
         */
        void getReApplySubmitResult(Message data);
    }

    interface Presenter{

        void getRebateApplyGameInfo(Map<String, Object> requestPathMap);

        void getRebateRecordGameInfo(Map<String, Object> requestPathMap);

        void requestApplySubmit( Map<String, Object> requestPathMap);

        void requestReApplySubmit(Map<String, Object> requestPathMap);
    }
}
