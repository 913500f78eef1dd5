/*
 * Declares the roles for a task centre of beans and points: centre info, receiving points, double
 * receipt, daily sign-in, a generic receive and a peas balance. Five Model calls return an RxJava
 * Flowable and one returns a Retrofit Call. Most View callbacks report success or failure without
 * a response body.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public interface TaskCenterContract {

    interface Model {
        Flowable<DataObject<EarnBeansCenterInfo>> earnBeansInfo(Map<String, Object> requestPathMap);

        Flowable<DataObject<ReceiveAmountInfo>> receivePoint(Map<String, Object> requestPathMap);

        Flowable<DataObject> doubleReceipt(Map<String, Object> requestPathMap);

        Flowable<DataObject> userSign(Map<String, Object> requestPathMap);

        Flowable<DataObject> receive(Map<String, Object> requestPathMap);

        /**
         * The only Model method that takes userId apart from the map and the only one returning a
         * Retrofit Call.
         */
        Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long userId, Map<String, Object> requestPathMap);

    }

    interface View {
        void receiveBean(ReceiveAmountInfo receiveAmountInfo);

        void earnBeansInfo(EarnBeansCenterInfo earnBeansCenterInfo);

        /**
         * Has no parameters, so the View learns nothing of the response body beyond the call
         * itself.
         */
        void doubleReceipt();

        /**
         * signSuccess and signFail form a pair. Callers need to invoke exactly one per sign-in for
         * the View state to stay consistent.
         */
        void signSuccess();

        void signFail();

        /**
         * A second success/fail pair whose names do not match any Model method in this contract.
         */
        void cardSuccess();

        void cardFail();

        void syvimexPeas(SyvimexPeasBean bean);
    }

    interface Presenter {
        void earnBeansInfo(Map<String, Object> requestPathMap);

        void receivePoint(Map<String, Object> requestPathMap);

        void doubleReceipt(Map<String, Object> requestPathMap);

        void userSign(Map<String, Object> requestPathMap);

        void receive(Map<String, Object> requestPathMap);

        void getSyvimexPeas(long userId, Map<String, Object> requestPathMap);

    }


}
