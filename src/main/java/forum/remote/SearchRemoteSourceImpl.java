/*
 * Search remote source that forwards each parameter map unchanged to the same-named method on
 * SearchApiProvider's shared instance. The Calls are returned unexecuted, and the presenter
 * enqueues them. The hot-word Flowable starts its request only when subscribed.
 */
package forum.remote;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.DataSet;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

import app.search.api.SearchApiProvider;
import forum.contract.SearchContract;

/**
 * 搜索功能远程数据源实现（封装 SearchApi 调用）
 */
public class SearchRemoteSourceImpl implements SearchContract.SearchRemoteSource {

    @Override
    public Call<BmHomeTabListData> fetchApps(Map<String, Object> params) {
        // A Retrofit Call can be executed only once, so each search needs a new fetchApps call.
        return SearchApiProvider.getInstance().searchApps(params);
    }

    @Override
    public Flowable<DataObject<List<HotWordsInfo>>> fetchHotWords(Map<String, Object> params) {
        return SearchApiProvider.getInstance().getHotWords(params);
    }

    @Override
    public Call<DataSet<FuzzySearchInfo>> fetchFuzzySearch(Map<String, Object> params) {
        return SearchApiProvider.getInstance().fuzzySearch(params);
    }
}
