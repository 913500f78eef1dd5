/*
 * Declares the video search roles: a data source whose methods each return an Observable for one
 * request, a presenter driven by string parameter maps, and a view that shows result pages and
 * list states. Its shape matches the post search contract, with videos in place of posts.
 */
package app.search.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import app.download.callback.ResultCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchVideoContract {

    public interface VideoDataSource {
        Observable<PostVideoBrowseBean> fetchVideoBrowse(Map<String, String> params);
        Observable<PraiseBean> fetchPraise(Map<String, String> params);
        Observable<GVDataObject> fetchGvData(Map<String, String> params);
        Observable<ForumDataObject<List<SearchVideoBean>>> searchVideos(Map<String, String> params);
    }

    public interface SearchVideoPresenter {
        void searchVideos(Map<String, String> map);
        /**
         * The callback is given the praise response, or null when the request fails.
         */
        void praisePost(Map<String, String> map, ResultCallback<PraiseBean> callback);
        void recordBrowse(Map<String, String> map);
        void requestGvData(Map<String, String> map);
    }

    public interface SearchVideoView extends BaseView<SearchVideoPresenter>{
        /**
         * The flag first marks a page requested with page_start "0".
         */
        void showVideos(boolean first, List<SearchVideoBean> videos);
        void showNoMoreData();
        void showLoadMoreError();
        void showError(String error);
        void showLoadingView();
        void showNoDataView();
    }

}
