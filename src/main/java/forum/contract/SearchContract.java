/*
 * Defines the search feature's view, presenter and remote source roles. App search and fuzzy
 * search are returned as Retrofit Calls that the caller must enqueue or execute. Hot words come
 * back as a Flowable that runs when subscribed. Each presenter load method matches one fetch
 * method and one view method.
 */
package forum.contract;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.DataSet;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 搜索功能 MVP 契约接口
 * 所有搜索相关接口集中在此类中
 */
public interface SearchContract {

    /**
     * 远程数据源（网络请求层抽象）
     */
    interface SearchRemoteSource {
        /** 搜索App */
        Call<BmHomeTabListData> fetchApps(Map<String, Object> params);
        /** 热词 */
        Flowable<DataObject<List<HotWordsInfo>>> fetchHotWords(Map<String, Object> params);
        /** 模糊搜索 */
        Call<DataSet<FuzzySearchInfo>> fetchFuzzySearch(Map<String, Object> params);
    }

    /**
     * 视图接口（View层）
     */
    interface SearchView {
        /**
         * Receives the whole response object, so the view can read its request-result flag as well
         * as the content.
         */
        void showApps(BmHomeTabListData data);
        void showHotWords(List<HotWordsInfo> list);
        void showFuzzyResults(List<FuzzySearchInfo> list);
    }

    /**
     * Presenter接口（业务逻辑层）
     */
    interface SearchPresenterContract {
        /**
         * All three load methods take loosely typed Object maps, which go unchanged to the remote
         * source.
         */
        void loadApps(Map<String, Object> params);
        void loadHotWords(Map<String, Object> params);
        void loadFuzzySearch(Map<String, Object> params);
    }
}
