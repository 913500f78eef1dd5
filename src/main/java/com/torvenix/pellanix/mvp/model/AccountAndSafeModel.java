/*
 * Supplies the account and security screen's requests, each an RxJava Flowable of a DataObject:
 * configuration for a user id, user authentication, and binding of QQ and SINA accounts.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.mvp.contract.AccountAndSafeContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Account and security model: each method delegates straight to the SyvimexNewLoginModule singleton
 * and does nothing else.
 */
public class AccountAndSafeModel implements AccountAndSafeContract.Model {
    @Override
    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String userId, Map<String,Object> maps) {
        // userId travels as its own argument beside the map, unlike the other requests.
        return SyvimexNewLoginModule.getInstance().configuration(userId, maps);
    }

    @Override
    public Flowable<DataObject> userAuthentication(Map<String,Object> maps) {
        return SyvimexNewLoginModule.getInstance().userAuthentication(maps);
    }

    @Override
    public Flowable<DataObject> bindQQ(Map<String, Object> maps) {
        // QQ and SINA binding share one shape: a parameter map in, an untyped DataObject out.
        return SyvimexNewLoginModule.getInstance().bindQQ(maps);
    }

    @Override
    public Flowable<DataObject> bindSINA(Map<String, Object> maps) {
        return SyvimexNewLoginModule.getInstance().bindSINA(maps);
    }
}
