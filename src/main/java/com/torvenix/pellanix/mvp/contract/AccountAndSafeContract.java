/*
 * Defines the account-and-security screen contract: the Presenter takes request parameters as
 * maps, asks the Model for Flowable responses, and reports back through the View callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface AccountAndSafeContract {
    interface View{
        void  success();
        void  bindSuccess(String subscriptionInformationInfo);
        void  configuration(ConfigurationInformationInfo configurationInformationInfo);
    }

    interface Presenter{
        void userAuthentication(Map<String,Object> queryParam);
        /**
         * The presenter's bind and configuration methods take a name alongside the map, while the
         * model's bind methods take only the map.
         */
        void bindSINA(String name, Map<String,Object> queryParam);
        void bindQQ(String name,Map<String,Object> queryParam);
        void configuration(String name,Map<String,Object> queryParam);
    }

    interface Model{
        /**
         * Raw DataObject is used where no typed payload is read.
         */
        Flowable<DataObject> userAuthentication(Map<String,Object> queryParam);
        Flowable<DataObject> bindQQ(Map<String,Object> queryParam);
        Flowable<DataObject> bindSINA(Map<String,Object> queryParam);
        Flowable<DataObject<ConfigurationInformationInfo>> configuration(String name, Map<String,Object> queryParam);
    }
}
