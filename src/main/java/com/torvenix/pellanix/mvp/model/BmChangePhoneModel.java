/*
 * Implements the two requests of the phone model contract and returns retrofit2 Calls, which the
 * caller must execute or enqueue before anything is sent.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.course.PhoneModel;
import com.torvenix.pellanix.data.model.course.PostPhoneModel;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.BmChangePhoneModelContract;

import java.util.Map;

import retrofit2.Call;

/**
 * Both requests go through the shared SyvimexApiModule singleton without changing their arguments.
 */
public class BmChangePhoneModel implements BmChangePhoneModelContract.Model {
    /**
     * The paging map goes on as given, so its keys must match what the API module expects.
     */
    @Override
    public Call<DataSet<PhoneModel>> getPhoneModelList(Map<String, Integer> map) {
        return SyvimexApiModule.getInstance().getPhoneModelList(map);
    }

    /**
     * No check runs on the JSON here, and any string reaches the API module as it is.
     */
    @Override
    public Call<DataObject<PostPhoneModel>> postPhoneModel(String json) {
        return SyvimexApiModule.getInstance().postPhoneModel(json);
    }
}
