/*
 * Marks a push message's status: Presenter and Model take the same token, user id and message id,
 * and the View gets the raw, untyped DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;

import retrofit2.Call;

public interface MsgDetailContract {

    public interface View {
        void updatePushMessageStatus(DataObject data);
    }

    public interface Model {
        Call<DataObject> updatePushMessageStatus(String token, long uid, int messageId);

    }

    public interface Presenter {



        void updatePushMessageStatus(String token, long uid, int messageId);

    }
}
