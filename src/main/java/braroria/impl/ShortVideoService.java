/*
 * Loads short videos by handing the caller's map to the BraroRiaApi singleton and returning its
 * Flowable of a single GVShortVideoReturnBean payload, not a list.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.ShortVideoContract;
import io.reactivex.Flowable;

import java.util.Map;

public class ShortVideoService implements ShortVideoContract.ShortVideoRemoteSource {
    @Override
    public Flowable<GVDataObject<GVShortVideoReturnBean>> loadShortVideos(Map<String, String> data) {
        return BraroRiaApi.getInstance().getProfitList(data);
    }
}
