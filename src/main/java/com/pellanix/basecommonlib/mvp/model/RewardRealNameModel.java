/*
 * Stateless model that forwards each of the three calls unchanged to the shared BmCommonModule, so
 * the returned Flowables run on the io scheduler and pass through the same interceptor chain.
 */
package com.pellanix.basecommonlib.mvp.model;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.http.BmCommonModule;
import com.pellanix.basecommonlib.mvp.contract.RewardRealNameContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RewardRealNameModel implements RewardRealNameContract.Model {

    @Override
    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String identityType, Map<String, Object> paramsMap) {
        return BmCommonModule.getInstance().configuration(identityType, paramsMap);
    }

    @Override
    public Flowable<DataObject> weChatAuthentication(Map<String, Object> paramsMap) {
        return BmCommonModule.getInstance().weChatAuthentication(paramsMap);
    }

    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> params) {
        return BmCommonModule.getInstance().moduleUserAuthentication(params);
    }
}
