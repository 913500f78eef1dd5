/*
 * Updates one push message's status through SyvimexApiModule, passing the access token, user id
 * and message id in that order, and returns the untyped Call.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.MsgDetailContract;

import retrofit2.Call;

public class MsgDetailModel implements MsgDetailContract.Model {

    @Override
    public Call<DataObject> updatePushMessageStatus(String accessToken, long userId, int msgId) {
        return SyvimexApiModule.getInstance().updatePushMessageStatus(accessToken, userId,msgId);
    }

}
