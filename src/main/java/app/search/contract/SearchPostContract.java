/*
 * Declares the three roles of the post search screen. A data source returns one RxJava Observable
 * per request: post search, praise, browse recording and GV data. A presenter takes its request
 * parameters as string maps. A view, tied to its presenter through BaseView, renders first and
 * appended pages and the empty, error and loading states.
 */
package app.search.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;

import app.download.callback.ResultCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchPostContract {

    public interface PostDataSource {
        Observable<PostVideoBrowseBean> fetchVideoBrowse(Map<String, String> params);
        Observable<PraiseBean> fetchPraise(Map<String, String> params);
        Observable<GVDataObject> fetchGvData(Map<String, String> params);
        Observable<ForumDataObject<List<SearchPostBean>>> fetchPosts(Map<String, String> params);
    }

    public interface SearchPostPresenter {
        void searchPosts(Map<String, String> map);
        void praisePost(Map<String, String> map, ResultCallback<PraiseBean> callback);
        void recordBrowse(Map<String, String> map);
        void requestGvData(Map<String, String> map);
    }

    public interface SearchPostView extends BaseView<SearchPostPresenter> {
        /**
         * The presenter passes true for first only on a page requested with page_start "0" that
         * returned items.
         */
        void showPosts(boolean first, List<SearchPostBean> posts);
        void showNoMoreData();
        void showLoadMoreError();
        void showError(String error);
        void showLoadingView();
        void showNoDataView();
    }

}
