/*
 * Declares roles for checking a captcha for a user id; the Model returns a Retrofit Call, which
 * sends nothing until executed or enqueued, and the View gets a DataObjectEvent.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.events.DataObjectEvent;

import retrofit2.Call;

public interface FindPasswordByEmailContract {

    interface Model {

        Call<DataObject> checkIdentifyingCode(String userId, String captcha);

    }

    interface View {
        void findPasswordCallBack(DataObjectEvent dataObjectEvent);
    }

    interface Presenter {
        void checkIdentifyingCode(String userId, String captcha);
    }

}
