/*
 * Uses the two-argument doTask overload of SyvimexApiModule, not the three-argument one used for
 * scanned tasks, and passes the user id and token as strings.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.SignsContract;

import retrofit2.Call;

/**
 * Forwards the sign task to SyvimexApiModule.
 */
public class SignsModel implements SignsContract.Model {
    @Override
    public Call<DataObject<DoTask>> doTask(String userId, String token) {
        return SyvimexApiModule.getInstance().doTask(userId,token);
    }
}
