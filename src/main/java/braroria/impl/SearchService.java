/*
 * Search remote source whose three methods each return the BraroRiaApi singleton's Flowable
 * unchanged, passing the caller's map where one is taken.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.SearchContract;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class SearchService implements SearchContract.SearchRemoteSource {
    /**
     * Yields a raw GVDataObject, unlike the typed list from searchVideos below.
     */
    @Override
    public Flowable<GVDataObject> search(Map<String, String> data) {
        return BraroRiaApi.getInstance().likeVideo(data);
    }

    /**
     * Takes no arguments, so the hot-word request carries no caller parameters from this layer.
     */
    @Override
    public Flowable<GVDataObject<List<GVSearchWordBean>>> loadHotWords() {
        return BraroRiaApi.getInstance().getHotSearchWords();
    }

    @Override
    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideos(Map<String, String> data) {
        return BraroRiaApi.getInstance().searchVideo(data);
    }
}
