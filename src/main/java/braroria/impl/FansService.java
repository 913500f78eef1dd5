/*
 * Fans remote source: both methods pass the caller's map unchanged to the shared BraroRiaApi
 * instance and return its Flowable without subscribing.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.FansContract;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FansService implements FansContract.FansRemoteSource {
    @Override
    public Flowable<GVDataObject> followUserRemote(Map<String, String> data) {
        return BraroRiaApi.getInstance().followUser(data);
    }

    /**
     * Any paging or user filters must already be in the map; none are added here.
     */
    @Override
    public Flowable<GVDataObject<List<GVFansBean>>> loadFans(Map<String, String> data) {
        return BraroRiaApi.getInstance().getFans(data);
    }
}
