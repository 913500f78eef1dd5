/*
 * Stateless model that forwards the module user-authentication call to the shared BmCommonModule;
 * the first call anywhere creates that singleton and its HTTP client.
 */
package com.pellanix.basecommonlib.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.http.BmCommonModule;
import com.pellanix.basecommonlib.mvp.contract.ModuleRealNameContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ModuleRealNameModel implements ModuleRealNameContract.Model {

    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> params) {
        // The params map becomes query parameters, which the interceptor chain then signs.
        return BmCommonModule.getInstance().moduleUserAuthentication(params);
    }
}
