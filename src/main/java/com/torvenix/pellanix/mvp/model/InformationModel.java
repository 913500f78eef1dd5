/*
 * Loads the information list by handing the query parameter map to the shared API module and
 * returning its Flowable of InformationBean items.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.InformationContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class InformationModel implements InformationContract.Model {
    @Override
    public Flowable<List<InformationBean>> getInformationList(HashMap<String, String> params) {
        return SyvimexApiModule.getInstance().getInformationList(params);
    }
}
