/*
 * Groups the view, presenter and model roles for three calls: third-party configuration, WeChat
 * authentication and module user authentication. The Model methods match BmCommonModule's
 * signatures one for one, and the View has a callback for the configuration result, a bare
 * success() and one for the authentication bean with a message.
 */
package com.pellanix.basecommonlib.mvp.contract;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface RewardRealNameContract {
    interface View {
        void configuration(ConfigurationInformationInfo configurationInformation);

        void success();

        void getModuleUserAuthentication(ModuleUserAuthenBean userAuthenInfo, String msg);

    }
    interface Presenter {
        void configuration(String id, Map<String,Object> paramsMap);

        void weChatAuthentication(Map<String,Object> paramsMap);
         void moduleUserAuthentication(Map<String,Object> paramsMap);

    }
    interface Model {
         Flowable<DataObject<ConfigurationInformationInfo>> configuration(String id, Map<String,Object> paramsMap);
         Flowable<DataObject> weChatAuthentication(Map<String,Object> paramsMap);
        Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> params);

    }
}
