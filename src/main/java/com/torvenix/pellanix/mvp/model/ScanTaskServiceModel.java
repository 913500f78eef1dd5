/*
 * Forwards the task id, extra value and token, in that order, to SyvimexApiModule, and returns the
 * unsent Call for the caller to run.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.ScanTaskServiceContract;

import retrofit2.Call;

public class ScanTaskServiceModel implements ScanTaskServiceContract.Model {
    @Override
    public Call<DataObject<DoTask>> doTask(String taskId, String extValue, String token) {
        return SyvimexApiModule.getInstance().doTask(taskId,extValue,token);
    }
}
