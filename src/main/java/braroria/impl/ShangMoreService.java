/*
 * Loads the ShangMore records list by passing the caller's map unchanged to the BraroRiaApi
 * singleton and returning its Flowable of GVShangMoreBean lists, with no subscription or error
 * mapping.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangMoreBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.ShangMoreContract;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ShangMoreService implements ShangMoreContract.ShangMoreRemoteSource {
    @Override
    public Flowable<GVDataObject<List<GVShangMoreBean>>> loadShangMoreRemote(Map<String, String> data) {
        return BraroRiaApi.getInstance().getRewardRecords(data);
    }
}
