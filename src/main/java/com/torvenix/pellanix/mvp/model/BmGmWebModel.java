/*
 * Obtains game login parameters for the web page's Model by passing both ids to the API module and
 * returning its Call.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.BmGmWebContract;

import retrofit2.Call;

public class BmGmWebModel implements BmGmWebContract.Model {

    @Override
    public Call<DataObject<GmGameBean>> gmLoginParam(long idInfo, long uId) {
        // The returned Call does nothing until the caller executes or enqueues it.
        return SyvimexApiModule.getInstance().gmLoginParam(idInfo, uId);
    }

}
