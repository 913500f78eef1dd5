/*
 * Wraps one request whose parameter map is passed unchanged and whose Flowable result carries a
 * BmUserIDInfo inside a DataObject.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.mvp.contract.AuthenticationMsgContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Fetches the user's real-name information through SyvimexNewLoginModule.
 */
public class AuthenticationMsgModel implements AuthenticationMsgContract.Model {
    @Override
    public Flowable<DataObject<BmUserIDInfo>> getUserRealNameInfo(Map<String, Object> map) {
        // Nothing is cached in this class; each call goes back to getInstance().
        return SyvimexNewLoginModule.getInstance().getUserRealNameInfo(map);
    }
}
