/*
 * Home-screen remote source that hands the caller's map straight to the BraroRiaApi singleton and
 * returns its Flowable, with no subscription, caching or error handling.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.BraroRiaHomeContract;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class HomeService implements BraroRiaHomeContract.BraroRiaHomeRemoteSource {
    /**
     * Yields an untyped GVDataObject, so any banner content must be read without a generic payload
     * type.
     */
    @Override
    public Flowable<GVDataObject> loadHomeBanners(Map<String, String> data) {
        return BraroRiaApi.getInstance().likeVideo(data);
    }

    @Override
    public Flowable<GVDataObject<List<BraroRiaHomeBean>>> loadHomeVideos(Map<String, String> data) {
        // The list payload type must stay in step with the BraroRiaHomeContract signature.
        return BraroRiaApi.getInstance().getVideoHome(data);
    }
}
