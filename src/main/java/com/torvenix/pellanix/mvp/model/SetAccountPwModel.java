/*
 * Account-password model that sends both of its calls to SyvimexNewLoginModule with the caller's
 * params map.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.mvp.contract.SetAccountPwContract;

import io.reactivex.Flowable;

import java.util.Map;

public class SetAccountPwModel implements SetAccountPwContract.Model {
    @Override
    public Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> params) {
        // newLogin maps onto the module's login method and yields BmUserInfo inside the
        // DataObject, while modifyUsernamePassword returns a DataObject with no typed payload.
        return SyvimexNewLoginModule.getInstance().login(params);
    }

    @Override
    public Flowable<DataObject> modifyUsernamePassword(Map<String, Object> params) {
        return SyvimexNewLoginModule.getInstance().modifyUsernamePassword(params);
    }
}
