package app.search.api;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.DataSet;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 搜索 API
 * 封装了所有与搜索相关的网络请求。
 */
public interface SearchApi {

    /**
     * 搜索获取App列表
     */
    @GET("api/app/v1/app/search")
    Call<BmHomeTabListData> searchApps(@QueryMap Map<String, Object> params);

    /**
     * 获取页面词汇
     */
    @GET("api/app-new/v1/search-hot-word/page-words")
    Flowable<DataObject<List<HotWordsInfo>>> getHotWords(@QueryMap Map<String, Object> params);

    /**
     * 模糊搜索
     */
    @GET("api/search/v1/app/fuzzySearch")
    Call<DataSet<FuzzySearchInfo>> fuzzySearch(@QueryMap Map<String, Object> params);
}
