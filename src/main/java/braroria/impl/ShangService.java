/*
 * One method loads the GVShangData payload and the other saves, each forwarding the caller's map
 * untouched to the BraroRiaApi singleton. The save call returns only a raw GVDataObject.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangData;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.ShangContract;
import io.reactivex.Flowable;

import java.util.Map;

public class ShangService implements ShangContract.ShangRemoteSource {
    @Override
    public Flowable<GVDataObject<GVShangData>> loadShangData(Map<String, String> data) {
        return BraroRiaApi.getInstance().getShangData(data);
    }

    @Override
    public Flowable<GVDataObject> saveShang(Map<String, String> data) {
        return BraroRiaApi.getInstance().giveSyvimexDou(data);
    }
}
