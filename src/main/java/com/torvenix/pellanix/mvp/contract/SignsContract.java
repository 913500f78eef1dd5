/*
 * Runs the sign task with a user id and a token, both given as strings, and hands the DoTask
 * result to the view.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.DoTask;

import retrofit2.Call;

/**
 * @Description 签到炫耀
 */
public interface SignsContract {
    interface Model {
        Call<DataObject<DoTask>> doTask(String userId, String token);
    }

    interface View{
        void doTask(DoTask data);
    }

    interface Presenter{
        void doTask(String userId, String token);
    }
}
