/*
 * Runs a result search by passing the title and topic id, as plain arguments rather than a map, to
 * the BraroRiaApi singleton and returning its Flowable of result lists.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchResultBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.SearchResultContract;
import io.reactivex.Flowable;

import java.util.List;

public class SearchResultService implements SearchResultContract.SearchResultRemoteSource {
    @Override
    public Flowable<GVDataObject<List<GVSearchResultBean>>> searchVideosRemote(String title, int topicId) {
        return BraroRiaApi.getInstance().searchApp(title, topicId);
    }
}
