/*
 * Fetches the peas balance from BmTaskCenterModule as an unsent Retrofit Call, which the caller
 * must execute or enqueue once.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyAssetsContract;

import java.util.Map;

import retrofit2.Call;

public class MyAssetsModel implements MyAssetsContract.Model {
    @Override
    public Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long uid, Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getSyvimexPeas(maps);
    }
}
